/*
 * Collects a gift's title, text and optional picture and posts them as one form request. Handling
 * the picture is asynchronous: pickImage shows the thumbnail at once, but image is set only when
 * compression finishes. A submit made before then goes out without a file. SubmitCallBack handles
 * the reply.
 */
package com.cloud.mediation.ui.help;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.FormActivity;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.SubmitCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.util.ArrayList;


import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 发布赠送（赠送列表的浮动按钮进入，无 extra）：标题、内容和可选的一张图片（赠送详情显示它）。
 * 成功后关闭，赠送列表在 onResume 时重新加载。
 */
public class PresentAddActivity extends FormActivity {
    /** 新增一条赠送，参数 title、cont，图片为 file */
    public static final String ADD_PATH = "huiming/html/addMatter.action";

    private EditText etTitle;
    private EditText etContent;
    private ImageView ivImage;
    /** 压缩后的图片，未选时为 null */
    private File image;

    @Override
    public void initView() {
        setContentView(R.layout.activity_present_add);
        initTitleBar("发布赠送", "发布");
        etTitle = findViewById(R.id.et_title);
        etContent = findViewById(R.id.et_content);
        ivImage = findViewById(R.id.iv_image);
        ivImage.setOnClickListener(this);
    }

    @Override
    protected void submit() {
        // Both fields are trimmed, so input of only spaces counts as empty and stops the submit
        // with a toast.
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
        PostRequest<String> request = OkGo.<String>post(Api.getInstance().getServerUrl() + ADD_PATH)
                .tag(this)
                .params("title", title)
                .params("cont", content);
        // The file part is added only when a compressed picture exists; otherwise the form carries
        // just title and cont.
        if (image != null) {
            ArrayList<File> files = new ArrayList<>();
            files.add(image);
            request.addFileParams("file", files);
        }
        request.execute(new SubmitCallBack(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_image) {
            pickImage();
        } else {
            // Other clicks fall through to FormActivity.
            super.onClick(v);
        }
    }

    private void pickImage() {
        Album.image(this)
                .singleChoice()
                .camera(true)
                .widget(Widget.newDarkBuilder(this).title("选择图片，只能选择一张图片").build())
                .onResult(result -> {
                    // singleChoice means the result list has one entry, so index 0 is the picked
                    // file.
                    AlbumFile file = result.get(0);
                    Glide.with(this).load(new File(file.getThumbPath())).into(ivImage);
                    // ignoreBy(100) leaves pictures under roughly 100 KB uncompressed, and Luban
                    // passes them on as they are.
                    Luban.with(this).load(file.getPath()).ignoreBy(100).setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File compressed) {
                            image = compressed;
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure image is not updated, even though the thumbnail already
                            // shows the new pick.
                            ToastUtils.showShortToast("压缩图片出错！");
                        }
                    }).launch();
                })
                .start();
    }
}
