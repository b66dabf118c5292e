/*
 * Lets the user pick one skill from a list loaded from the server, describe it, attach one photo,
 * and submit it as a new personal skill or as an update to an existing one. Picking a skill
 * triggers a lookup that sets mIsUpdate and skillsId, and submitSkills later reads both to choose
 * the endpoint and parameters. Selected photos go into the grid and into Luban compression, whose
 * output files fill pramsImagePath asynchronously; submission sends only the first of these. A
 * single lazily created SVProgressHUD is shown around each request and dismissed in its success
 * and error callbacks.
 */
package com.cloud.mediation.ui.main;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.cloud.mediation.R;
import com.cloud.mediation.adapter.main.AlbumAdapter;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.bean.response.SkillsBean;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.album.impl.OnItemClickListener;
import com.yanzhenjie.album.widget.divider.Api21ItemDivider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Describe:技能表单
 */
public class MySkillsAvtivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_operation)
    TextView tvOperation;
    @BindView(R.id.tv_choice_skills)
    TextView tvChoiceSkills;
    @BindView(R.id.edt_description)
    EditText edtDescription;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.tv_add_photo)
    TextView tvAddPhoto;
    @BindView(R.id.recycler_image)
    RecyclerView recyclerImage;

    /**
     * Options for the skill picker, appended once the GET_SKILLS response succeeds; empty until
     * then, so the picker has nothing to show.
     */
    private List<SkillsBean.ContentBean> skillsList = new ArrayList<>();
    /**
     * True once checkSkill found an existing record for the chosen skill; decides between the
     * update and add endpoints and which parameters are sent.
     */
    private boolean mIsUpdate = false;
    /**
     * Server id of the existing skill record; sent only when mIsUpdate is true, so a leftover
     * value is ignored in add mode.
     */
    private String skillsId;
    /**
     * Value of the picked skill, sent as firstValue; stays 0 until a skill is picked, and that 0
     * is what an add request then sends.
     */
    private int mValue;

    private AlbumAdapter mImageAlbumAdapter;
    /**
     * Photos shown in the grid and passed back to the album screens as the checked list, so
     * reopening them keeps the current choice.
     */
    private ArrayList<AlbumFile> mImageFiles = new ArrayList<>();
    /**
     * Compressed output files filled by compress callbacks; only index 0 is uploaded.
     */
    private List<File> pramsImagePath = new ArrayList<>();
    /**
     * Created on first use by whichever request runs first and reused afterwards.
     */
    SVProgressHUD loadingdialog;

    @Override
    public void initView() {
        setContentView(R.layout.act_my_skills);
        ButterKnife.bind(this);

        tvTitle.setText("技能表单");
        tvOperation.setText("完成");

        // Three columns, matching the column count of the image picker.
        recyclerImage.setLayoutManager(new GridLayoutManager(this, 3));
        Api21ItemDivider itemDecoration = new Api21ItemDivider(Color.TRANSPARENT, 10, 10);
        recyclerImage.addItemDecoration(itemDecoration);
        // Tapping a thumbnail opens the full-screen gallery at that index.
        mImageAlbumAdapter = new AlbumAdapter(this, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                previewImage(position);
            }
        });
        recyclerImage.setAdapter(mImageAlbumAdapter);
    }

    @Override
    public void initData() {
        getSkliis();
    }

    /**
     * Opens a checkable gallery over mImageFiles; unchecking photos there shrinks the grid when
     * the gallery returns.
     */
    private void previewImage(int currentPosition) {
        if (mImageFiles == null || mImageFiles.size() == 0) {
            Toast.makeText(this, "Please select, first.", Toast.LENGTH_LONG).show();
            return;
        }

        Album.galleryAlbum(this)
                .checkable(true)
                .checkedList(mImageFiles)
                .currentPosition(currentPosition)
                .widget(
                        Widget.newDarkBuilder(this)
                                .title("查看大图")
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        // The grid now shows whatever is still checked in the gallery.
                        // pramsImagePath is cleared when no photo is left checked.
                        mImageFiles = result;
                        if (result.isEmpty()) {
                            pramsImagePath.clear();
                        }
                        mImageAlbumAdapter.notifyDataSetChanged(mImageFiles);
                    }
                })
                .start();
    }

    /**
     * Loads the skill options; the request is tagged with this activity so OkGo can identify it by
     * tag.
     */
    private void getSkliis() {
        if (loadingdialog==null){
            loadingdialog = new SVProgressHUD(this);
        }
        loadingdialog.showWithStatus("获取数据中...");
        loadingdialog.show();
        OkGo.<String>post(Api.getInstance().GET_SKILLS)
                .tag(this)
                .execute(new VerifyTokenStringCallBack() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) throws JSONException {
                        super.onSuccess(jsonObject);
                        loadingdialog.dismiss();
                        // Only returnCode "1" is a success; any other code shows the server's
                        // returnMsg and leaves skillsList unchanged.
                        if ((jsonObject.getString("returnCode")).equals("1")) {
                            // The whole response object is parsed as SkillsBean, and its rows
                            // become the picker options.
                            SkillsBean skillsBean = new Gson().fromJson(jsonObject.toString(), SkillsBean.class);
                            skillsList.addAll(skillsBean.getRows());
                        } else {
                            ToastUtils.showShortToast(jsonObject.getString("returnMsg"));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingdialog.dismiss();
                    }
                });
    }

    /**
     * Back closes the screen; the operation text submits; the skill text opens the picker; adding
     * a photo is guarded by fastClick so a quick repeat does not open the picker twice.
     */
    @OnClick({R.id.ib_back, R.id.tv_operation, R.id.tv_choice_skills, R.id.tv_add_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_operation:
                submitSkills();
                break;
            case R.id.tv_choice_skills:
                showPickerView(skillsList, tvChoiceSkills);
                break;
            case R.id.tv_add_photo:
                if (fastClick()) {
                    selectImage();
                }
                break;
        }
    }

    /**
     * Single-image picker with camera; selectCount(1) caps the choice at one photo even in
     * multiple-choice mode.
     */
    private void selectImage() {
        Album.image(this) // Image selection.
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .checkedList(mImageFiles)
                .widget(
                        Widget.newDarkBuilder(this)
                                .title("选择证件")
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        List<String> imagePath = new ArrayList<>();
                        // Collects the file paths in selection order as input for compression.
                        for (int i = 0; i < result.size(); i++) {
                            imagePath.add(result.get(i).getPath());
                        }
                        mImageFiles = result;
                        mImageAlbumAdapter.notifyDataSetChanged(mImageFiles);
                        // Cleared before compressing so files from an earlier selection are not
                        // uploaded alongside or instead of the new one.
                        pramsImagePath.clear();
                        compress(imagePath);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(String result) {
                    }
                })
                .start();
    }

    /**
     * Compresses each path and appends every successful output to pramsImagePath; results arrive
     * through the listener, not as a return value.
     */
    private void compress(List<String> imagePath) {
        // ignoreBy(100) is Luban's size threshold in kilobytes, below which a file is left
        // uncompressed.
        Luban.with(this)
                .load(imagePath)
                .ignoreBy(100)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIFs are excluded from compression; the check is
                        // case-insensitive, so "scan.GIF" is excluded too.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        pramsImagePath.add(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getContext(), "压缩图片出错！", Toast.LENGTH_SHORT).show();
                    }
                }).
                launch();
    }

    /**
     * 提交技能表单
     */
    private void submitSkills() {
        // A description is the only required input; without one, no request is sent.
        if (edtDescription.getText() == null || edtDescription.getText().length() == 0) {
            Toast.makeText(getContext(), "请输入技能描述", Toast.LENGTH_SHORT).show();
            return;
        }
        if (loadingdialog==null){
            loadingdialog = new SVProgressHUD(this);
        }
        loadingdialog.show();
        HttpParams params = new HttpParams();
        // In update mode the existing record's id identifies which skill to change.
        if (mIsUpdate) {// 更新
            params.put("id", skillsId);
        }
        params.put("describe", edtDescription.getText().toString());

        // The photo is optional; with none compressed, the request carries only text fields.
        if (pramsImagePath.size() > 0) {
            params.put("file", pramsImagePath.get(0));
            String pic = pramsImagePath.get(0).getName();
            // Sends the part after the last backslash; lastIndexOf returns -1 when there is none,
            // so "a.jpg" gives substring(0), the whole name.
            params.put("fileContentType", pic.substring(pic.lastIndexOf("\\") + 1));
        }

        // firstValue and flag are only sent when adding; an update sends id, describe and
        // optionally the file.
        if (!mIsUpdate) {
            params.put("firstValue", mValue);
            params.put("flag", 0);
        }

        PostRequest postRequest = OkGo.post(mIsUpdate ? Api.getInstance().UPDATE_PERSON_SKILLS : Api.getInstance().ADD_PERSON_SKILLS).params(params);
        postRequest.execute(new VerifyTokenStringCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                super.onSuccess(jsonObject);
                loadingdialog.dismiss();
                // On returnCode "1" the server message is shown and the screen closes; otherwise
                // the message is shown and the form stays open for another try.
                if ((jsonObject.getString("returnCode")).equals("1")) {
                    ToastUtils.showShortToast(jsonObject.getString("returnMsg"));
                    finish();
                } else {
                    ToastUtils.showShortToast(jsonObject.getString("returnMsg"));
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadingdialog.dismiss();
            }
        });
    }

    /**
     * Builds a one-level picker whose labels are in the same order as data, so options1 indexes
     * both lists.
     */
    private void showPickerView(final List<SkillsBean.ContentBean> data, final TextView textView) {
        final List<String> nameList = new ArrayList<>();
        for (int j = 0; j < data.size(); j++) {
            nameList.add(data.get(j).getName());
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Rejects an index outside data, for example when the list is still empty.
                if (options1 < 0 || options1 >= data.size()) {
                    return;
                }
                textView.setText(nameList.get(options1));
                mValue = data.get(options1).getValue();
                // Each new choice re-runs the lookup so the submit mode matches the skill now
                // selected.
                checkSkill();
            }
        })
                .setSelectOptions(-1)//设置选中项的 item。
                .setOutSideCancelable(true)//点击外部 dismiss, default true。
                .build();

        pvOptions.setPicker(nameList);//一级选择器
        pvOptions.show();
    }

    /**
     * Asks the server whether the user already has the skill with value mValue, switching the form
     * between update and add mode.
     */
    private void checkSkill() {
        if (loadingdialog==null){
            loadingdialog = new SVProgressHUD(this);
        }
        loadingdialog.show();
        OkGo.<String>post(Api.getInstance().GET_SKILL_INFO)
                .params("firstValue", mValue)
                .execute(new VerifyTokenStringCallBack() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) throws JSONException {
                        super.onSuccess(jsonObject);
                        loadingdialog.dismiss();
                        // A successful lookup means a record exists: its id is kept and later
                        // submits update it.
                        if ("1".equals(jsonObject.getString("returnCode"))) {
                            JSONObject content = jsonObject.getJSONObject("content");
                            skillsId = content.getString("id");
                            mIsUpdate = true;
                        } else {
                            // skillsId is not cleared here, but it is not sent while mIsUpdate is
                            // false.
                            mIsUpdate = false;
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingdialog.dismiss();
                        // A failed request falls back to add mode and drops any earlier id.
                        mIsUpdate = false;
                        skillsId = null;
                    }
                });
    }
}
