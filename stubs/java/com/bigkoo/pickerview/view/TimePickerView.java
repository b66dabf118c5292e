// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, not served): show() opens Android's
// DatePickerDialog (when year, month or day is picked), then its TimePickerDialog (when hour or minute
// is picked), and hands the chosen moment to the listener. Android's dialogs have no seconds, so the
// seconds are 0; parts not picked keep the current time's values.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Unlike the library's TimePickerView there is no setDate, dismiss or isShowing, and the dialogs
 * always start from the current time.
 */
public class TimePickerView {

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final boolean outSideCancelable;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, boolean outSideCancelable) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.outSideCancelable = outSideCancelable;
    }

    public void show() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // When only seconds are picked, no dialog opens and the listener is never called, whereas
        // the library shows its seconds wheel.
        if (picks(0) || picks(1) || picks(2)) {
            showDate(calendar);
        } else if (picks(3) || picks(4)) {
            showTime(calendar);
        }
    }

    private boolean picks(int index) {
        return type != null && index < type.length && type[index];
    }

    private void showDate(final Calendar calendar) {
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(year, month, dayOfMonth);
                if (picks(3) || picks(4)) {
                    showTime(calendar);
                } else {
                    report(calendar, view);
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        dialog.show();
    }

    private void showTime(final Calendar calendar) {
        TimePickerDialog dialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                report(calendar, view);
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        dialog.show();
    }

    private void report(Calendar calendar, View view) {
        if (listener != null) {
            listener.onTimeSelect(calendar.getTime(), view);
        }
    }
}
