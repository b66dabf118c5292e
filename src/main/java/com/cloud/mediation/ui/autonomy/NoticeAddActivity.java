/*
 * Collects a notice title, a target department and body text, plus up to two images, and posts
 * them as a new notice. Images are picked through Album and shown in a three-column grid; each
 * change of selection replaces mImageFiles and starts a new Luban compression whose output files
 * collect in pramsImagePath. The department comes back from TreeCheckboxActivity through
 * onActivityResult as a name for display and an id kept in departid. Submitting checks the three
 * inputs, then sends them with whatever compressed files pramsImagePath holds at that moment, and
 * closes the screen when returnCode is "1".
 */
package com.cloud.mediation.ui.autonomy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.aliyuncs.utils.StringUtils;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.cloud.mediation.R;
import com.cloud.mediation.adapter.main.Adapter;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.ui.main.TreeCheckboxActivity;
import com.cloud.mediation.utils.SPUtils;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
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

public class NoticeAddActivity extends BaseActivity {
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerImage;
    @BindView(R.id.tv_operation)
    TextView tvOperation;
    @BindView(R.id.edt_title)
    EditText edtTitle;
    @BindView(R.id.edt_depart)
    EditText edtDepart;
    @BindView(R.id.edt_content)
    EditText edtContent;
    //选择发送范围返回的部门id
    private String departid = "";
    //上传照片的地址
    private List<File> pramsImagePath = new ArrayList<>();
    private Adapter mImageAdapter;
    //选择后返回的图片数据
    private ArrayList<AlbumFile> mImageFiles = new ArrayList<>();


    @Override
    public void initView() {
        setContentView(R.layout.activity_notice_add);
        ButterKnife.bind(this);
        tvTitle.setText("新增公告");
        tvOperation.setText("提交");
        //网格布局
        recyclerImage.setLayoutManager(new GridLayoutManager(this, 3));
        //间隔
        Api21ItemDivider divider = new Api21ItemDivider(Color.TRANSPARENT, 10, 10);
        recyclerImage.addItemDecoration(divider);
        //设置适配器，实例化
        mImageAdapter = new Adapter(this, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                previewImage(position);
            }
        });
        recyclerImage.setAdapter(mImageAdapter);
    }

    @OnClick({R.id.ib_back, R.id.img_add_lay, R.id.img_add, R.id.edt_depart, R.id.tv_operation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_operation:
                submitAnnouncement();
                break;
            case R.id.img_add_lay:
            case R.id.img_add:
                // The add layout and the add icon open the same picker, limited to two selections,
                // with camera capture allowed.
                Album.image(this)
                        .multipleChoice()
                        .camera(true)
                        .columnCount(2)
                        .selectCount(2)
                        .checkedList(mImageFiles)
                        .widget(Widget.newDarkBuilder(this).title("选择图片，最多可选2张").build())
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(ArrayList<AlbumFile> result) {
                                // Paths are collected as strings because compress hands them to
                                // Luban's load.
                                List<String> pramsImageList = new ArrayList<>();
                                for (int i = 0; i < result.size(); i++) {
                                    pramsImageList.add(result.get(i).getPath());
                                }
                                mImageFiles = result;
                                mImageAdapter.notifyDataSetChanged(mImageFiles);
                                //清空原路径，并重新压缩
                                pramsImagePath.clear();
                                compress(pramsImageList);
                            }
                        })
                        .onCancel(new Action<String>() {
                            @Override
                            public void onAction(String result) {

                            }
                        })
                        .start();
                break;
            case R.id.edt_depart:
                // Request code 100 is matched in onActivityResult to read back the chosen
                // department.
                startActivityForResult(new Intent(this, TreeCheckboxActivity.class), 100);
                break;
        }
    }

    //加载返回的部门id
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent leaves the shown department and departid as they were.
        if (data != null) {
            if (requestCode == 100) {
                System.out.println("获取到的数据" + data.getStringExtra("department"));

                System.out.println("获取到的数据" + data.getStringExtra("departid"));
                String department = data.getStringExtra("department");
                // departid is what the server receives as notice.dept_id; the department name is
                // only displayed in the field.
                departid = data.getStringExtra("departid");
                edtDepart.setText(department);
            }
        }
    }

    @Override
    public void initData() {

    }

    //压缩图片
    private void compress(List<String> selectList) {
        Luban.with(this)
                .load(selectList)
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
                        // Called once per compressed image, possibly after submit was pressed;
                        // only files added by then go into the upload.
                        pramsImagePath.add(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only shows a toast; that image is then absent from
                        // pramsImagePath.
                        ToastUtils.showShortToast("压缩图片出错！");
                    }
                }).launch();
    }

    //提交新增公告
    private void submitAnnouncement() {
        // Whitespace-only input counts as empty; checks run in the order title, department,
        // content and each returns after its toast, so only the first missing field is reported.
        if (edtTitle.getText().toString().trim().length() == 0) {
            ToastUtils.showShortToast("请输入标题！");
            return;
        }

        if (StringUtils.isEmpty(departid)) {
            ToastUtils.showShortToast("请选择发布范围！");
            return;
        }

        if (edtContent.getText().toString().trim().length() == 0) {
            ToastUtils.showShortToast("请输入内容！");
            return;
        }

        //上传服务器
        final SVProgressHUD loadingdialog = new SVProgressHUD(this);
        loadingdialog.showWithStatus("获取数据中...");
        loadingdialog.show();
        // Posts to NOTICE_ADD_APP; notice.type is always 1, and creator id and name come from
        // SPUtils, with empty strings as defaults.
        PostRequest postRequest = new PostRequest<>(Api.getInstance().NOTICE_ADD_APP);
        postRequest.tag(this)
                .params("notice.title", edtTitle.getText().toString())
                .params("notice.type", 1)
                .params("notice.createId", SPUtils.get("id", "").toString())
                .params("notice.createName", SPUtils.get("name", "").toString())
                .params("notice.dept_id", departid)
                .params("notice.disc", edtContent.getText().toString());
        // With no compressed files the request is sent without any file part.
        if (pramsImagePath.size() > 0) {
            postRequest.addFileParams("file", pramsImagePath);
        }
        postRequest.execute(new VerifyTokenStringCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                super.onSuccess(jsonObject);
                loadingdialog.dismiss();
                try {
                    // Only returnCode "1" shows the server message and closes the screen; any
                    // other code dismisses the spinner and leaves the form filled in.
                    if (jsonObject.getString("returnCode").equals("1")) {
                        ToastUtils.showShortToast(jsonObject.getString("returnMsg"));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Dismissing here keeps the spinner from staying up after a network or server
                // error.
                loadingdialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void previewImage(int position) {
        // With nothing selected there is nothing to preview, so only a toast is shown.
        if (mImageFiles == null || mImageFiles.size() == 0) {
            Toast.makeText(this, "Please select, first.", Toast.LENGTH_LONG).show();
            return;
        }

        // The preview is checkable, so images can be unticked; the returned list replaces the
        // selection, and compression restarts from the new list as after the picker.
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
                        List<String> pramsImageList = new ArrayList<>();
                        for (int i = 0; i < result.size(); i++) {
                            pramsImageList.add(result.get(i).getPath());
                        }
                        //清空原路径，并重新压缩
                        pramsImagePath.clear();
                        compress(pramsImageList);
                    }
                })
                .start();
    }
}
