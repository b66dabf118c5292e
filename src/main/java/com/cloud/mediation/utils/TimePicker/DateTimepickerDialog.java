/*
 * Date-and-time picker dialog. Its view is a scroll view holding a DatePicker above a 24-hour
 * TimePicker, both set from a millisecond time. The positive button formats the pickers' current
 * values with PATTERN and passes the string to the listener, then dismisses. The negative button
 * only dismisses. The listener is read when the button is clicked, so it can be set at any point
 * before that.
 */
package com.cloud.mediation.utils.TimePicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期加时间选择对话框。点确定时以 "yyyy-MM-dd HH:mm" 格式回调选中的时间。
 */
public class DateTimepickerDialog extends AlertDialog {

    /**
     * Four-digit year, two-digit month and day, and 24-hour hour and minute. Seconds are never
     * included.
     */
    public static final String PATTERN = "yyyy-MM-dd HH:mm";

    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private OnDateTimeSetListener onDateTimeSetListener;

    /**
     * @param initialMillis 初始选中的时间（毫秒）
     */
    public DateTimepickerDialog(Context context, long initialMillis) {
        super(context);
        // The calendar uses the default time zone and splits the millis into fields. Its month is
        // zero-based, and DatePicker.init takes the same zero-based month, so the value is passed
        // unchanged.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(initialMillis);

        datePicker = new DatePicker(context);
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null);
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        // setHour and setMinute require API level 23 or higher.
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(datePicker);
        content.addView(timePicker);
        // The scroll view keeps both pickers reachable when the screen is too short to show them
        // together.
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(content);
        setView(scrollView);

        setButton(BUTTON_POSITIVE, "确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With no listener, a click on the positive button only closes the dialog.
                if (onDateTimeSetListener != null) {
                    onDateTimeSetListener.OnDateTimeSet(dialog, getSelectedText());
                }
                dialog.dismiss();
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    public void setOnDateTimeSetListener(OnDateTimeSetListener listener) {
        this.onDateTimeSetListener = listener;
    }

    private String getSelectedText() {
        Calendar calendar = Calendar.getInstance();
        // Seconds are set to 0. The millisecond field left over from getInstance is not in
        // PATTERN, so it has no effect on the text.
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getHour(), timePicker.getMinute(), 0);
        return new SimpleDateFormat(PATTERN, Locale.getDefault()).format(calendar.getTime());
    }

    public interface OnDateTimeSetListener {
        /**
         * @param date 选中的时间，格式 "yyyy-MM-dd HH:mm"
         */
        void OnDateTimeSet(DialogInterface dialog, String date);
    }
}
