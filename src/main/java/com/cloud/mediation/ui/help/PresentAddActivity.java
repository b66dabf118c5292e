package com.cloud.mediation.ui.help;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布赠送（赠送列表的浮动按钮进入，无 extra）：标题和内容。成功后关闭，赠送列表在 onResume 时重新加载。
 */
public class PresentAddActivity extends BaseActivity implements View.OnClickListener {
    /** 新增一条赠送，参数 title、cont */
    public static final String ADD_PATH = "huiming/html/addMatter.action";

    private EditText etTitle;
    private EditText etContent;

    @Override
    public void initView() {
        setContentView(R.layout.activity_present_add);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvOperation = findViewById(R.id.tv_operation);
        tvTitle.setText("发布赠送");
        tvOperation.setText("发布");
        etTitle = findViewById(R.id.et_title);
        etContent = findViewById(R.id.et_content);
        findViewById(R.id.ib_back).setOnClickListener(this);
        tvOperation.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    private void submit() {
        String title = etTitle.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        if (title.isEmpty()) {
            ToastUtils.showShortToast("请输入标题！");
            return;
        }
        if (content.isEmpty()) {
            ToastUtils.showShortToast("请输入内容！");
            return;
        }
        showProgressDialog("请稍后...");
        OkGo.<String>post(Api.getInstance().getServerUrl() + ADD_PATH)
                .tag(this)
                .params("title", title)
                .params("cont", content)
                .execute(new VerifyTokenStringCallBack() {
                    @Override
                    public void onSuccess(JSONObject object) throws JSONException {
                        super.onSuccess(object);
                        hideProgressDialog();
                        ToastUtils.showShortToast(object.getString("returnMsg"));
                        if (object.getInt("returnCode") == 1) {
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideProgressDialog();
                        ToastUtils.showShortToast("网络连接异常,请重试");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_operation:
                if (fastClick()) {
                    submit();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}
