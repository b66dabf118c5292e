/*
 * Form for one renting post: title, end date and time, content, phone and up to two images. Picked
 * images are kept as album entries for display. After Luban compression they are also kept as
 * files in pramsImagePath, which is rebuilt after every pick or preview change. RentingAddActivity
 * calls submitInfo, which validates the fields in order and posts them with the compressed files.
 * On returnCode 1 it closes that activity and posts a RentingEvent with code 100. The "type"
 * argument hides the group view when it is "2" and is sent as zflx.
 */
package com.cloud.mediation.ui.neighbour;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.cloud.mediation.R;
import com.cloud.mediation.adapter.main.Adapter;
import com.cloud.mediation.application.AppManager;
import com.cloud.mediation.base.ui.BaseFragment;
import com.cloud.mediation.bean.event.RentingEvent;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.album.impl.OnItemClickListener;
import com.yanzhenjie.album.widget.divider.Api21ItemDivider;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class RentingAddFragment extends BaseFragment {

    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerImage;
    @BindView(R.id.tv_date_detail)
    TextView tvDateDetail;
    @BindView(R.id.group)
    Group group;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_phone)
    EditText etPhone;
    /**
     * Current selection as album entries. It is passed back to the picker and the gallery as the
     * checked list, so they reopen with it ticked.
     */
    private ArrayList<AlbumFile> mImageFiles = new ArrayList<>();
    private Adapter mImageAdapter;
    /**
     * Compressed image files to upload. Compression runs asynchronously, so this fills one file at
     * a time after each pick, and submitInfo sends whatever it holds at that moment.
     */
    private List<File> pramsImagePath = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_renting_add, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        // Three-column grid with transparent 10 by 10 spacing between images.
        recyclerImage.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        Api21ItemDivider divider = new Api21ItemDivider(Color.TRANSPARENT, 10, 10);
        recyclerImage.addItemDecoration(divider);
        // Tapping an image opens the gallery preview at that position.
        mImageAdapter = new Adapter(getActivity(), new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                previewImage(position);
            }
        });
        recyclerImage.setAdapter(mImageAdapter);
    }

    @Override
    public void initData() {
        // A missing argument gives null, which is not "2", so the group is shown; only "2" hides
        // it.
        String type = getArguments().getString("type");
        if ("2".equals(type)) {
            group.setVisibility(View.GONE);
        } else {
            group.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_add, R.id.tv_choose_imge, R.id.tv_date_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both the text and the add icon open the same multi-choice picker, with the camera
            // enabled and a limit of two images.
            case R.id.tv_choose_imge:
            case R.id.iv_add:
                Album.image(this) // Image selection.
                        .multipleChoice()
                        .camera(true)
                        .columnCount(2)
                        .selectCount(2)
                        .checkedList(mImageFiles)
                        .widget(
                                Widget.newDarkBuilder(getActivity())
                                        .title("选择图片，最多可选2张")
                                        .build()
                        )
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(@NonNull ArrayList<AlbumFile> result) {
                                List<String> mlist = new ArrayList<>();
                                for (int i = 0; i < result.size(); i++) {
                                    mlist.add(result.get(i).getPath());
                                }
                                // The whole selection is replaced, not appended to. The old
                                // compressed files are cleared before recompressing, so
                                // pramsImagePath never mixes files from two picks.
                                mImageFiles = result;
                                mImageAdapter.notifyDataSetChanged(mImageFiles);
                                pramsImagePath.clear();
                                compress(mlist);
                            }
                        }).onCancel(new Action<String>() {
                    // Cancelling leaves the previous selection and files unchanged.
                    @Override
                    public void onAction(@NonNull String result) {

                    }
                })
                        .start();
                break;
            case R.id.tv_date_detail: {
                TimePickerView pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {

                        // All six picker fields are enabled, so the chosen time includes seconds;
                        // for example, 9:05 in the morning becomes 09:05:00 after the date. This
                        // text is later sent as endTime.
                        tvDateDetail.setText(DateFormat.format("yyyy-MM-dd HH:mm:ss", date));

                    }
                }).setType(new boolean[]{true, true, true, true, true, true})
                        .setOutSideCancelable(true)
                        .build();
                pvTime.show();
            }
        }
    }

    /**
     * Luban processes each path and reports each output file separately through onSuccess.
     */
    private void compress(List<String> paths) {
        Luban.with(getActivity())
                .load(paths)
                .ignoreBy(100)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returns false for empty paths and for names ending in .gif in any letter
                        // case, so Luban doesn't compress those.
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
                        // A failed image only shows a toast and nothing is added, so the
                        // submission goes without that file.
                        Toast.makeText(getContext(), "压缩图片出错！", Toast.LENGTH_SHORT).show();
                    }
                }).launch();
    }

    public void submitInfo() {
        // Checks run in the order title, date, content, phone. The first empty one shows its toast
        // and returns before any request is made.
        if (etTitle.getText().toString().trim().length() == 0) {
            ToastUtils.showShortToast("请输入标题！");
            return;
        }
        if (tvDateDetail.getText().toString().trim().length() == 0) {
            ToastUtils.showShortToast("请选择日期！");
            return;
        }
        if (etContent.getText().toString().trim().length() == 0) {
            ToastUtils.showShortToast("请输入内容！");
            return;
        }
        if (etPhone.getText().toString().trim().length() == 0) {
            ToastUtils.showShortToast("请输入电话！");
            return;
        }
        // Only the length is checked: a 10-character entry is rejected, and one of 11 or more
        // passes.
        if (etPhone.getText().toString().trim().length() < 11) {
            ToastUtils.showShortToast("请输入正确电话号码！");
            return;
        }
        showProgressDialog("请稍后...");
        HttpParams httpParams = new HttpParams();
        httpParams.put("title", etTitle.getText().toString().trim());
        // addType is always "2"; zflx carries this form's type argument.
        httpParams.put("addType", "2");
        httpParams.put("content", etContent.getText().toString().trim());
        httpParams.put("endTime", tvDateDetail.getText().toString().trim());
        httpParams.put("phoneNumber", etPhone.getText().toString().trim());
        httpParams.put("zflx", getArguments().getString("type"));
        // imgFile is sent only when at least one compressed file exists.
        if (pramsImagePath.size() > 0) {
            httpParams.putFileParams("imgFile", pramsImagePath);
        }
        OkGo.<String>post(Api.getInstance().ADD_RENTING)
                .params(httpParams)
                .execute(new VerifyTokenStringCallBack() {
                    @Override
                    public void onSuccess(JSONObject object) throws JSONException {
                        super.onSuccess(object);
                        hideProgressDialog();
                        // Any other returnCode keeps the form open, and returnMsg is shown either
                        // way.
                        if (object.getInt("returnCode")==1){
                            AppManager.getAppManager().finishActivity(RentingAddActivity.class);
                            RentingEvent rentingEvent=new RentingEvent();
                            rentingEvent.waht=100;
                            // Code 100 is the same value NeighborOtherAcivity posts when its
                            // filter changes.
                            EventBus.getDefault().post(rentingEvent);
                        }
                        ToastUtils.showShortToast(object.getString("returnMsg"));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The progress dialog is closed on both outcomes.
                        ToastUtils.showShortToast("网络连接异常,请重试");
                        hideProgressDialog();
                    }
                });
    }

    private void previewImage(int position) {
        // Stops with a toast when nothing is selected, instead of opening an empty gallery.
        if (null == mImageFiles || mImageFiles.size() == 0) {
            ToastUtils.showShortToast("Please select, first.");
            return;
        }

        // The gallery lets the user uncheck images. Its result replaces the selection and triggers
        // a full recompression, as after a pick.
        Album.galleryAlbum(getActivity())
                .checkable(true)
                .checkedList(mImageFiles)
                .currentPosition(position)
                .widget(
                        Widget.newDarkBuilder(getActivity())
                                .title("查看大图")
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        mImageFiles = result;
                        mImageAdapter.notifyDataSetChanged(mImageFiles);
                        List<String> mlist = new ArrayList<>();
                        for (AlbumFile albumFile : result) {
                            mlist.add(albumFile.getPath());
                        }
                        pramsImagePath.clear();
                        compress(mlist);
                    }
                })
                .start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
