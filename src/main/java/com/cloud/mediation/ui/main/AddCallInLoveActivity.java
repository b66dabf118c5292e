/*
 * Screen for creating an appeal entry: the user fills in title, phone, end date and content, picks
 * up to two images, and submits everything as one multipart POST. Picking and previewing images
 * both replace mImageFiles, refresh the grid adapter, clear pramsImagePath and pass the chosen
 * paths to compress, whose listener adds each compressed File to pramsImagePath. submitInfo checks
 * the text fields in a fixed order, then sends them along with whatever files pramsImagePath holds
 * at that moment. A server returnCode of "1" closes the screen, while any other code keeps it open
 * and shows the server's message.
 */
package com.cloud.mediation.ui.main;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.cloud.mediation.R;
import com.cloud.mediation.adapter.main.Adapter;
import com.cloud.mediation.application.AppApplication;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.L;
import com.cloud.mediation.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddCallInLoveActivity extends BaseActivity {

    @BindView(R.id.tv_operation)
    TextView tvOperation;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_title)
    EditText edtTitle;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_date)
    EditText edtDate;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerImage;

    /**
     * Current image selection. It is handed back to the picker and gallery as their checked list
     * so earlier picks stay ticked, and each picker or gallery result replaces it as a whole.
     */
    private ArrayList<AlbumFile> mImageFiles = new ArrayList<>();
    private Adapter mImageAdapter;

    /**
     * Compressed files to upload as imgFile. The list is cleared whenever the selection changes
     * and is refilled one file at a time by the success callback in compress.
     */
    private List<File> pramsImagePath = new ArrayList<>();

    Calendar calendar = Calendar.getInstance(Locale.CHINA);


    @Override
    public void initView() {
        setContentView(R.layout.activity_callinlove_add);
        ButterKnife.bind(this);
        tvTitle.setText("添加爱心呼吁");
        tvOperation.setText("提交");

        // With focus turned off, the keyboard never opens on the date field. A tap goes to
        // onViewClicked instead, so the time picker is the only way to fill the field.
        edtDate.setCursorVisible(false);
        edtDate.setFocusable(false);
        edtDate.setFocusableInTouchMode(false);

        // Thumbnails are laid out three per row with transparent 10-unit gaps, and tapping one
        // opens the gallery preview at that position.
        recyclerImage.setLayoutManager(new GridLayoutManager(this, 3));
        Api21ItemDivider divider = new Api21ItemDivider(Color.TRANSPARENT, 10, 10);
        recyclerImage.addItemDecoration(divider);
        mImageAdapter = new Adapter(this, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                previewImage(position);
            }
        });
        recyclerImage.setAdapter(mImageAdapter);
    }

    @Override
    public void initData() {

    }

    /**
     * One click handler serves the date field, the back button, both add-image targets and the
     * submit text, and the switch chooses the action by view id.
     */
    @OnClick({R.id.edt_date, R.id.ib_back, R.id.img_add, R.id.img_add_lay,R.id.tv_operation})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.edt_date:
                // The picker has all six columns enabled, from year through second, which matches
                // the yyyy-MM-dd HH:mm:ss text written into the field.
                TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        edtDate.setText(DateFormat.format("yyyy-MM-dd HH:mm:ss", date));
                    }
                })
                        .setType(new boolean[]{true, true, true, true, true, true})
                        .setOutSideCancelable(true)
                        .build();
                pvTime.show();

                break;

            case R.id.ib_back:
                finish();
                break;

            case R.id.img_add:
            case R.id.img_add_lay:

                // Multi-select picker with the camera allowed and a cap of two images. checkedList
                // pre-ticks the current selection, so reopening the picker edits that selection
                // rather than starting over.
                Album.image(this)
                        .multipleChoice()
                        .camera(true)
                        .columnCount(2)
                        .selectCount(2)
                        .checkedList(mImageFiles)
                        .widget(
                                Widget.newDarkBuilder(this)
                                        .title("选择图片，最多可选2张")
                                        .build()
                        )
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(ArrayList<AlbumFile> result) {

                                // The result is the full new selection, not an addition to the old
                                // one. The old compressed files are therefore dropped and every
                                // chosen path is compressed again, and an empty result still
                                // reaches compress with an empty list.
                                List<String> stringList = new ArrayList<>();
                                for (int i=0;i<result.size();i++){
                                    stringList.add(result.get(i).getPath());
                                }
                                mImageFiles = result;
                                mImageAdapter.notifyDataSetChanged(mImageFiles);
                                pramsImagePath.clear();

                                compress(stringList);
                            }
                        })
                        .onCancel(new Action<String>() {
                            @Override
                            public void onAction(String result) {

                            }
                        }).start();
                break;
            case R.id.tv_operation:
                submitInfo();
                break;
        }
    }

    /**
     * Compresses the given paths asynchronously and appends each successful output file to
     * pramsImagePath. With two images, the list holds two entries only after both callbacks have
     * run. Paths that are empty or end in .gif (in any letter case) fail the filter and are
     * excluded from compression, and ignoreBy skips files under 100 KB.
     */
    private void compress(List<String> list) {
        Luban.with(this)
                .load(list)
                .ignoreBy(100)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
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
                        // A failure only shows a toast. The failed image adds nothing to
                        // pramsImagePath, so a later submit goes ahead with fewer files.
                        Toast.makeText(getContext(), "压缩图片出错！", Toast.LENGTH_SHORT).show();
                    }
                }).launch();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Checks title, date, content and phone in that order and stops at the first empty one, each
     * with its own toast. A phone shorter than 11 characters, such as a 10-digit number, is also
     * rejected. Only after these checks pass is the loading overlay shown and the request sent.
     */
    private void submitInfo() {
        if (edtTitle.getText().toString().equals("")) {
            ToastUtils.showShortToast("请输入标题！");
            return;
        }
        if (edtDate.getText().toString().equals("")) {
            ToastUtils.showShortToast("请选择日期！");
            return;
        }
        if (edtContent.getText().toString().equals("")) {
            ToastUtils.showShortToast("请输入内容！");
            return;
        }
        if (edtPhone.getText().toString().equals("")) {
            ToastUtils.showShortToast("请输入电话！");
            return;
        }

        if (edtPhone.getText().toString().length()<11){
            ToastUtils.showShortToast("请输入正确电话号码！");
            return;
        }


        SVProgressHUD loadingdialog = new SVProgressHUD(this);
        loadingdialog.showWithStatus("提交中...");
        loadingdialog.show();

        // The text fields are sent as trimmed form parameters, with addType fixed at 0, and the
        // request is tagged with this activity.
        PostRequest postRequest = new PostRequest<>(Api.getInstance().ADD_RENTING);
        postRequest.tag(this)
                .params("title", edtTitle.getText().toString().trim())
                .params("addType", "0")
                .params("content", edtContent.getText().toString().trim())
                .params("endTime", edtDate.getText().toString().trim())
                .params("phoneNumber", edtPhone.getText().toString().trim())
                .headers("Connection", "keep-alive");

        // imgFile is attached only when at least one compressed file is ready; with none, the post
        // carries text alone.
        if (pramsImagePath.size()>0){
            postRequest.addFileParams("imgFile",pramsImagePath);
        }

        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Set on every successful HTTP response, before the body is parsed or returnCode
                // is checked.
                AppApplication.refreshtype="callforlove";
                loadingdialog.dismiss();
                // Only returnCode "1" finishes the activity; otherwise returnMsg is shown and the
                // form stays open for correction. A body that is not valid JSON, or that lacks
                // either key, lands in the catch with no toast and leaves the screen open.
                try {
                    String result = response.body();
                    JSONObject json = new JSONObject(result);
                    if (new JSONObject(result).getString("returnCode").equals("1")) {
                        ToastUtils.showShortToast(json.getString("returnMsg") );
                        finish();
                    } else {
                        ToastUtils.showShortToast(json.getString("returnMsg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On a network or HTTP failure, the overlay is dismissed first and then a generic
                // failure toast is shown.
                loadingdialog.dismiss();
                super.onError(response);
                L.e("AddCallInLoveActivity", "error:" + response.body());
                ToastUtils.showShortToast("请求失败！");
            }

        });
    }

    /**
     * Opens a checkable gallery on the current selection at the tapped position, and the returned
     * list becomes the new selection and is compressed again. With nothing selected, a toast is
     * shown instead of the gallery.
     */
    private void previewImage(int position) {
        if (mImageFiles != null && mImageFiles.size() != 0) {
            Album.galleryAlbum(this)
                    .checkable(true)
                    .checkedList(mImageFiles)
                    .currentPosition(position)
                    .widget(
                            Widget.newDarkBuilder(this)
                                    .title("查看大图")
                                    .build()
                    )
                    .onResult(new Action<ArrayList<AlbumFile>>() {
                        @Override
                        public void onAction(ArrayList<AlbumFile> result) {
                            mImageFiles = result;
                            mImageAdapter.notifyDataSetChanged(mImageFiles);
                            List<String> stringList = new ArrayList<>();
                            for (int i = 0; i < result.size(); i++) {
                                stringList.add(result.get(i).getPath());
                            }
                            // Here compress is skipped when every image was unticked, which leaves
                            // pramsImagePath empty.
                            pramsImagePath.clear();
                            if (stringList.size() > 0) {
                                compress(stringList);
                            }
                        }
                    })
                    .start();
        } else {
            Toast.makeText(this, "Please select, first.", Toast.LENGTH_LONG).show();
        }
    }
}
