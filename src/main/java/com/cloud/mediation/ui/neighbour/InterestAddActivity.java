/*
 * Collects an interest activity post (title, category, end time, content and phone) and sends it
 * to the shared ADD_RENTING endpoint. initView binds the form and makes the activity the click
 * listener for the date field. onClick sends taps on that field to chooseDate, whose picker writes
 * the formatted time into tvDate, and submit later reads that text back as endTime. submit checks
 * each field in order and stops at the first failure with a toast; only a fully valid form starts
 * the request. SubmitCallBack's onDone hook then posts the list-refresh event.
 */
package com.cloud.mediation.ui.neighbour;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.FormActivity;
import com.cloud.mediation.bean.event.InterestEvent;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.SubmitCallBack;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布兴趣活动（兴趣部落列表的浮动按钮进入，无 extra）。与爱心呼唤、租房信息同一发布接口 ADD_RENTING，
 * addType 为 "1"，inerestType 为兴趣类别（"1" 钓鱼 … "11" 其他，与 InterestFragment 的页签一致）。
 * 发布成功后发出 what 为 100 的 InterestEvent 让列表刷新，并关闭本页。
 */
public class InterestAddActivity extends FormActivity {
    /**
     * Order matters: the selected spinner position plus one is sent as inerestType, so index 0
     * becomes "1" and index 10 becomes "11". Inserting or reordering entries would shift every
     * category code the server receives.
     */
    private static final String[] TYPES = {"钓鱼", "打牌", "跑步", "游泳", "瑜伽", "爬山", "野炊", "旅游", "健身", "高尔夫", "其他"};

    private EditText etTitle;
    private Spinner spType;
    private TextView tvDate;
    private EditText etContent;
    private EditText etPhone;

    @Override
    public void initView() {
        setContentView(R.layout.activity_interest_add);
        initTitleBar("发布兴趣活动", "发布");
        etTitle = findViewById(R.id.et_title);
        spType = findViewById(R.id.sp_type);
        tvDate = findViewById(R.id.tv_date);
        etContent = findViewById(R.id.et_content);
        etPhone = findViewById(R.id.et_phone);
        spType.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, TYPES));
        // The activity is its own listener, so taps on tv_date arrive in onClick below, which
        // hands every other id to FormActivity.
        tvDate.setOnClickListener(this);
    }

    /** The end time as InterestDetailsActivity and InterestItemAdapter read it: "yyyy-MM-dd HH:mm:ss". */
    private void chooseDate() {
        // All six picker columns (year through second) are enabled, so the text always fills the
        // whole pattern; tapping outside only dismisses the picker and leaves tvDate as it was.
        new TimePickerBuilder(this, (date, v) -> tvDate.setText(DateFormat.format("yyyy-MM-dd HH:mm:ss", date)))
                .setType(new boolean[]{true, true, true, true, true, true})
                .setOutSideCancelable(true)
                .build()
                .show();
    }

    @Override
    protected void submit() {
        String title = etTitle.getText().toString().trim();
        // The date is read from the TextView, so it stays empty until a time has been picked,
        // which is what the second check catches.
        String date = tvDate.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        if (title.isEmpty()) {
            ToastUtils.showShortToast("请输入标题！");
            return;
        }
        if (date.isEmpty()) {
            ToastUtils.showShortToast("请选择日期！");
            return;
        }
        if (content.isEmpty()) {
            ToastUtils.showShortToast("请输入内容！");
            return;
        }
        // Only the length is checked: "12345678901" passes, as does any longer text, while a
        // 10-character entry is rejected.
        if (phone.length() < 11) {
            ToastUtils.showShortToast("请输入正确电话号码！");
            return;
        }
        showProgressDialog("请稍后...");
        // tag(this) marks the request with this activity so it can be cancelled by tag; the
        // category code is derived from the spinner position at the moment of sending.
        OkGo.<String>post(Api.getInstance().ADD_RENTING)
                .tag(this)
                .params("title", title)
                .params("addType", "1")
                .params("inerestType", String.valueOf(spType.getSelectedItemPosition() + 1))
                .params("content", content)
                .params("endTime", date)
                .params("phoneNumber", phone)
                .execute(new SubmitCallBack(this) {
                    @Override
                    protected void onDone() {
                        InterestEvent event = new InterestEvent();
                        event.what = 100;
                        EventBus.getDefault().post(event);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Any other id, such as the title-bar buttons, falls through to FormActivity's handling.
        if (v.getId() == R.id.tv_date) {
            chooseDate();
        } else {
            super.onClick(v);
        }
    }
}
