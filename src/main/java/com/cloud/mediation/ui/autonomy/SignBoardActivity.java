/*
 * Collects a handwritten signature, uploads it as an image, asks for a score and then posts the
 * signature path, score and an agreement flag for a record. initData takes id and isAgree from the
 * launching intent. Tapping OK writes the drawing to external storage and calls submitSign. If the
 * upload succeeds, it stores the returned path in signAddress and opens the score wheel through
 * markScore. Confirming the wheel calls submit, which opens MyAplayActivity and finishes on
 * success. createChooseDialog builds a numeric-entry dialog that feeds the same submit.
 */
package com.cloud.mediation.ui.autonomy;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.ui.NewMedModel.MyAplayActivity;
import com.cloud.mediation.utils.SPUtils;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.cloud.mediation.view.LinePathView;
import com.cloud.mediation.weight.dialog.WheelDialogFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class SignBoardActivity extends BaseActivity implements View.OnClickListener {

    private Button btnOK;
    private Button btnClear;
    private LinePathView linePathView;
    private TextView tv_title;
    private ImageButton ib_back;

    /**
     * Written only by a successful upload, and empty until then; submit sends whatever value it
     * holds as autographPath.
     */
    private String signAddress = "";
    private String savePhotoDir = Environment.getExternalStorageDirectory() + "/hzfq_sign_board";
    /**
     * isAgree and id stay null when the launching intent lacks those extras.
     */
    private String isAgree;
    private String id;
    /**
     * Score choices for the wheel, listed from 10 down to 1; the chosen entry is passed on as the
     * score string unchanged.
     */
    public static String[] allTypeArray = {
            "10",
            "9",
            "8",
            "7",
            "6",
            "5",
            "4",
            "3",
            "2",
            "1"
    };


    @Override
    public void initView() {
        // The layout has to be set before the findViewById calls below can find its views.
        setContentView(R.layout.activity_signature_board);
        btnOK = findViewById(R.id.btn_ok);
        btnClear = findViewById(R.id.btn_clear);
        linePathView = findViewById(R.id.sign_board);
        ib_back = findViewById(R.id.ib_back);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("电子签名");
        btnOK.setOnClickListener(this);
        btnClear.setOnClickListener(this);
        ib_back.setOnClickListener(this);
    }

    @Override
    public void initData() {
        if (getIntent().hasExtra("id")) {
            id = getIntent().getStringExtra("id");
        }
        if (getIntent().hasExtra("isAgree")) {
            isAgree = getIntent().getStringExtra("isAgree");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                Bitmap bitmap = linePathView.saveToBitmap(true, 1);
                try {
                    // The file name joins the stored "name" preference and "Sign.jpg", so a stored
                    // name of abc gives hzfq_sign_board/abcSign.jpg, and each new signature for
                    // that name reuses the same file.
                    File file = new File(savePhotoDir + "/" + SPUtils.get("name", "") + "Sign.jpg");
                    File fileDir = new File(savePhotoDir);
                    // The directory is created first so that createNewFile has a parent to create
                    // the file in.
                    if (!fileDir.exists()) {
                        fileDir.mkdirs();
                    }
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    // A FileOutputStream opened without append truncates the file, so an earlier
                    // signature's bytes do not remain.
                    FileOutputStream fos = new FileOutputStream(file);
                    // PNG is lossless, so Android ignores the quality value of 100 here.
                    boolean compress = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    if (compress) {
                        fos.flush();
                        fos.close();
                    }
                    // Reached only when none of the file steps above threw; an exception skips the
                    // upload and only prints its stack trace.
                    submitSign(file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_clear:
                linePathView.clear();
                break;
            case R.id.ib_back:
                finish();
                break;
        }
    }

    /**
     * Posts the saved file under the "file" parameter to the upload action, tagging the request
     * with this activity.
     */
    private void submitSign(File file) {
        HttpParams params = new HttpParams();
        params.put("file", file);
        // A one-element array lets the anonymous callback store a value, since it can capture only
        // effectively final locals.
        String[] address = {""};
        OkGo.<String>post(Api.getInstance().getServerUrl() + "/huiming/html/upload" +
                ".action").tag(this).params(params).execute(new VerifyTokenStringCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                super.onSuccess(jsonObject);
                // The status sits inside a "result" object; if that key or resultCode is missing,
                // org.json throws JSONException.
                jsonObject = jsonObject.getJSONObject("result");
                int resultCode = jsonObject.getInt("resultCode");
                // Any code other than 200 does nothing: no toast and no score dialog.
                if (resultCode == 200) {
                    address[0] = jsonObject.getString("data");
                    signAddress = address[0];
                    ToastUtils.showShortToast("上传签名成功");
                    // The score dialog opens only after signAddress is filled, so submit goes out
                    // with the uploaded path.
                    markScore();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShortToast(response.getException().getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    private void markScore() {
        // These arguments are read by WheelDialogFragment: three flags all set to false, the left
        // and right button labels (Cancel and OK), and the score choices.
        Bundle args = new Bundle();
        args.putBoolean("dialog_back", false);
        args.putBoolean("dialog_cancelable", false);
        args.putBoolean("dialog_cancelable_touch_out_side", false);
        args.putString("dialog_left", "取消");
        args.putString("dialog_right", "确定");
        args.putStringArray("dialog_wheel", allTypeArray);
        WheelDialogFragment wheelDialogFragment = (WheelDialogFragment) WheelDialogFragment.newInstance(WheelDialogFragment.class, args);
        wheelDialogFragment.setWheelDialogListener(new WheelDialogFragment.OnWheelDialogListener() {
            @Override
            public void onClickLeft(DialogFragment fragment, String score) {
                // Cancel only closes the wheel; the signature already uploaded is not submitted.
                fragment.dismiss();
            }

            @Override
            public void onClickRight(DialogFragment fragment, String score) {
                fragment.dismiss();
                // Confirm sends the score selected on the wheel, together with the isAgree value
                // from the intent.
                submit(isAgree,score);
            }

            @Override
            public void onValueChanged(DialogFragment fragment, String score) {
                Log.i("", "current value: " + score);
            }
        });
        wheelDialogFragment.show(getSupportFragmentManager(), "");
    }

    private void submit(String isagree,String score) {
        HttpParams params = new HttpParams();
        // pid comes from the stored "id" preference, while contradictionId is the record id taken
        // from the intent.
        params.put("pid", SPUtils.get("id", "").toString(), new boolean[0]);
        params.put("contradictionId", id, new boolean[0]);
        params.put("autographPath", signAddress, new boolean[0]);
        params.put("isagree", isagree, new boolean[0]);
        params.put("score", score, new boolean[0]);
        OkGo.<String>post(Api.getInstance().getServerUrl() + "/huiming/html/updateContradictionUser" +
                ".action").tag(this).params(params).execute(new VerifyTokenStringCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                super.onSuccess(jsonObject);
                jsonObject = jsonObject.getJSONObject("result");
                int resultCode = jsonObject.getInt("resultCode");
                // On code 200 the user is sent to MyAplayActivity and this screen closes; any
                // other code leaves the user here with no message.
                if (resultCode == 200) {
                    ToastUtils.showShortToast("调解结果上传成功");
                    startActivity(MyAplayActivity.class);
                    finish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShortToast(response.getException().getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });

    }

    /**
     * Builds, but does not show, a dialog that takes a typed score and submits it with isAgree;
     * the caller has to show it.
     */
    public Dialog createChooseDialog(final Context ctx, String title) {
        final Dialog dialog = new Dialog(ctx, R.style.MyDialog);
        View view = LayoutInflater.from(ctx).inflate(R.layout.dialog_edit_text, null);
        final EditText et = (EditText) view.findViewById(R.id.dialog_confirm_message);
        // Brings up a number keyboard; the text is not compared with the 1 to 10 wheel range, so
        // any non-empty entry is sent as the score.
        et.setInputType(InputType.TYPE_CLASS_NUMBER);
        // A null title keeps whatever title the layout defines.
        if (title != null) {
            TextView tvTitle = (TextView)
                    view.findViewById(R.id.dialog_confirm_title);
            tvTitle.setText(title);
        }
        view.findViewById(R.id.dialog_confirm_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.dialog_confirm_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With empty input, OK does nothing and the dialog stays open.
                if (et.getText() != null && !et.getText().toString().isEmpty()) {
                    submit(isAgree, et.getText().toString());
                    dialog.dismiss();
                }

            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
