/*
 * Lets a user apply to offer a skill: they pick a skill from a dialog, write a description, may
 * attach one credential photo, and then post the form to the server. A single click handler routes
 * each tap. Picking a photo shows its thumbnail and starts compression, whose result is later
 * stored in compressSkillCredentialsImagePath. submitSkill reads the selected skill index, the
 * description and that stored file, so a photo is only sent if its compression has finished before
 * submit is pressed. A success code closes the screen; any other code shows the server's message.
 */
package com.cloud.mediation.ui.help;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.StringUtil;
import com.cloud.mediation.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ExpertAddActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_operation)
    TextView tvSubmit;
    @BindView(R.id.tv_person_skill)
    TextView tvPersonSkill;
    @BindView(R.id.edt_person_desc)
    EditText edtPersonDesc;
    @BindView(R.id.tv_skill_level)
    TextView tvSkillLevel;
    @BindView(R.id.tv_server_times)
    TextView tvServerTimes;
    @BindView(R.id.tv_skill_from)
    TextView tvSkillFrom;
    @BindView(R.id.tv_skill_credentials)
    TextView tvSkillCredentials;
    @BindView(R.id.tv_skill_credentials_image)
    ImageButton tvSkillCredentialsImage;

    /**
     * Position of the chosen entry in R.array.skill, sent as firstValue; -1 means nothing has been
     * chosen yet and blocks submitting.
     */
    private int skillID = -1;
    /**
     * Compressed credential image to upload; null when no photo is attached, while compression is
     * still running, or after the user removes the photo.
     */
    private File compressSkillCredentialsImagePath;


    public ExpertAddActivity() {

    }


    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views inside it.
        setContentView(R.layout.activity_skill_add);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("家政服务");
        tvSubmit.setText("提交");
    }

    /**
     * One handler serves all five clickable views; the switch on the view id picks the action.
     */
    @OnClick({R.id.ib_back, R.id.tv_operation, R.id.tv_person_skill,
            R.id.tv_skill_credentials, R.id.tv_skill_credentials_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_operation:
                submitSkill();
                break;
            case R.id.tv_person_skill:
                new MaterialDialog.Builder(this)
                        .title("选择技能")
                        .positiveText("确认")
                        .negativeText("取消")
                        .items(R.array.skill)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                // The label is read from the same array the dialog lists, so index
                                // which maps to the shown text; for example, choosing the third
                                // entry stores skillID = 2.
                                tvPersonSkill.setText(getResources().getStringArray(R.array.skill)[which]);
                                skillID = which;
                                return true;
                            }
                        })
                        .show();
                break;
            case R.id.tv_skill_credentials:
                Album.image(this) // Image selection.
                        .singleChoice()
                        .camera(true)
                        .widget(Widget.newDarkBuilder(this)
                                .title("选择图片，只能选择一张图片")
                                .build())
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(@NonNull ArrayList<AlbumFile> result) {
                                // singleChoice limits the pick to one image, which is read from
                                // index 0.
                                AlbumFile albumFile = result.get(0);
                                String path = albumFile.getPath();
                                //压缩图片
                                tvSkillCredentialsImage.setVisibility(View.VISIBLE);
                                // The preview uses the thumbnail path while the full-size path
                                // goes to compression, so the preview appears before compression
                                // finishes.
                                tvSkillCredentialsImage.setImageURI(Uri.fromFile(new File(albumFile.getThumbPath())));
                                compress(path);
                            }
                        })
                        .onCancel(new Action<String>() {
                            @Override
                            public void onAction(String s) {
                            }
                        })
                        .start();
                break;
            case R.id.tv_skill_credentials_image:
                // Tapping the preview removes the attachment; with the file cleared, submitSkill
                // sends no image. When nothing is attached, the tap does nothing.
                if (compressSkillCredentialsImagePath != null) {
                    compressSkillCredentialsImagePath = null;
                    tvSkillCredentialsImage.setImageURI(null);
                    tvSkillCredentialsImage.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hands the chosen image to Luban and returns at once; the listener stores the result later,
     * when compression ends.
     */
    private void compress(String path) {
        Luban.with(this)
                .load(path)
                .ignoreBy(100)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIF files are excluded from compression; for example,
                        // "a.GIF" is lowered to "a.gif" and rejected.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Only the latest successful result is kept; picking another photo
                        // replaces it once that photo's compression ends.
                        compressSkillCredentialsImagePath = file;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the field is not changed, and only a toast is shown.
                        Toast.makeText(getContext(), "压缩图片出错！", Toast.LENGTH_SHORT).show();
                    }
                }).launch();
    }


    private void submitSkill() {
        // The checks run in order and stop at the first problem: a skill must be chosen, then the
        // description must be non-empty.
        if (skillID < 0) {
            ToastUtils.showShortToast("请选择技能！");
            return;
        }
        if (edtPersonDesc.getText().length() == 0) {
            ToastUtils.showShortToast("请说明技能情况！");
            return;
        }

        // tag(this) groups the request under this activity in OkGo; flag is sent as the string
        // "0".
        PostRequest<String> url = OkGo.<String>post(Api.getInstance().URL_ADD_PERSON_SKILLS)
                .tag(this)
                .params("firstValue", skillID)
                .params("describe", edtPersonDesc.getText().toString())
                .params("flag", "0");
        // The file part and its content type are added only when a compressed image exists, so the
        // request is still sent without one.
        if (compressSkillCredentialsImagePath != null) {
            List<File> files = new ArrayList<>();
            files.add(compressSkillCredentialsImagePath);
            url.addFileParams("file", files);
            url.params("fileContentType", "图片");
        }
        url.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The raw body passes through StringUtil.StringProcessing before parsing, and the
                // result must be a JSON object with returnCode and returnMsg.
                String body = StringUtil.StringProcessing(response.body());
                try {
                    JSONObject jsonObject = new JSONObject(body);

                    // returnCode is compared as a string: "1" shows the notice and closes the
                    // screen, and any other value shows the server's returnMsg and keeps the form
                    // open.
                    if (jsonObject.getString("returnCode").equals("1")) {
                        ToastUtils.showShortToast("加入成功，请等待审核。");
                        finish();
                    } else {
                        ToastUtils.showShortToast(jsonObject.getString("returnMsg"));
                    }

                } catch (JSONException e) {
                    // A malformed body is only logged, and the user sees no message.
                    e.printStackTrace();
                }
            }
        });
    }
}
