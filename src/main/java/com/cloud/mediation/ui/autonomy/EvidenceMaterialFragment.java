/*
 * Collects and displays evidence attachments for one event, identified by the "id" fragment
 * argument: audio recordings, photos and videos. initData calls getData, which fetches the
 * attachment paths already on the server and adds one plain text row per path through the
 * three-argument addFileLayout. The add buttons launch a recorder, the gallery, the camera or a
 * video picker. onActivityResult hands each result to addSoundItem for audio, or to the File
 * overload of addFileLayout for photos and videos, which starts an upload at once and builds a row
 * with upload, delete and preview handlers. Rows share the File lists and server-path lists held
 * in fields, and every request reads the id that onCreateView must set first.
 */
package com.cloud.mediation.ui.autonomy;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseFragment;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.ui.main.RecordWebActivity;
import com.cloud.mediation.utils.ImageCompress;
import com.cloud.mediation.utils.SPUtils;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 矛盾事件-证据材料
 */

public class EvidenceMaterialFragment extends BaseFragment {
    /**
     * Views bound by ButterKnife.bind in onCreateView; they are usable only between that call and
     * the unbind in onDestroyView.
     */
    @BindView(R.id.iv_sound_add_em)
    ImageView addSound;
    @BindView(R.id.iv_photo_add_em)
    ImageView addPhoto;
    @BindView(R.id.iv_video_add_em)
    ImageView addVideo;
    @BindView(R.id.ll_sound_em)
    LinearLayout llSound;
    @BindView(R.id.ll_photo_em)
    LinearLayout llPhoto;
    @BindView(R.id.ll_video_em)
    LinearLayout llVideo;

    /**
     * Handle returned by ButterKnife.bind, kept so onDestroyView can release the bound views.
     */
    private Unbinder unbiner;
    private List<String> popupMenuItemList = new ArrayList<>();
    private WebView webView;
    /**
     * Formats the current time as yyyyMMddHHmmss to name camera photos, so names have one-second
     * resolution and two shots taken within the same second share a file path.
     */
    private SimpleDateFormat sdf;
    /**
     * Folder for camera photos, chosen in onCreateView by API level; the camera click handler
     * creates it with mkdirs before each capture.
     */
    private String savePhotoDir;
    /**
     * Target file of the pending camera capture, set just before the camera starts and read back
     * in onActivityResult under REQUEST_CAMERA, because the capture is matched to its file through
     * this field rather than through the returned Intent.
     */
    private String photoPath;
    private Dialog dialog;
    /**
     * One player shared by every audio row, so playing one recording stops any other that is
     * playing; soundPlay resets it before each use.
     */
    private MediaPlayer mPlayer;
    /**
     * Event identifier from the fragment arguments, defaulting to an empty string; it is checked
     * before each request and sent as id or fid.
     */
    private String id;

    //存储文件的集合
    private ArrayList<File> soundList = new ArrayList<>();
    /**
     * photoList stores the compressed copy made in addFileLayout, not the picked file, while
     * videoList stores the picked file itself; the sizes of soundList and videoList enforce the
     * limit of four in setListener.
     */
    private ArrayList<File> photoList = new ArrayList<>();
    private ArrayList<File> videoList = new ArrayList<>();
    /**
     * Server-side paths of attachments, filled by getData and by successful uploads and removed by
     * value when a row is deleted.
     */
    private ArrayList<String> soundAddrList = new ArrayList<>();
    private ArrayList<String> photoAddrList = new ArrayList<>();
    private ArrayList<String> videoAddrList = new ArrayList<>();

    /**
     * Request codes for onActivityResult, which switches on the literal values: 0 audio recorder,
     * 1 camera, 2 gallery, 3 video recorder, 4 video list. Changing a constant here without the
     * matching case breaks that routing.
     */
    private final int REQUEST_FILE_MANAGER = 4;//文件管理器
    private final int PERMISSON_REQUESTCODE = 0;
    public final int REQUEST_CAMERA = 1;//拍照
    private final int REQUEST_VIDEO = 3;

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evidence_material, null);
        unbiner = ButterKnife.bind(this, view);
        mPlayer = new MediaPlayer();
        id = getArguments().getString("id", "");
        sdf = new SimpleDateFormat("yyyyMMddHHmmss");

        // Up to API 23 photos go in the app's own external files folder; above it they go in a
        // folder on the shared external storage root.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            savePhotoDir = getContext().getExternalFilesDir("hzPatrol_Photos") + "";
        } else {
            savePhotoDir = Environment.getExternalStorageDirectory() + "/hzPatrol_Photos";
        }

        setListener();
        initPhotoError();
        return view;
    }

    @Override
    public void initView() {

    }

    /**
     * Wires the three add buttons; each result comes back through onActivityResult with the
     * request code used here.
     */
    private void setListener() {
        /*添加音频*/
        addSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Caps recordings at four: with four rows present, a tap only shows a toast.
                if (soundList != null && soundList.size() >= 4) {
                    ToastUtils.showShortToast("添加最多4个音频。");
                } else {
                    // The permission request does not wait for an answer; the recorder activity
                    // starts right after it either way.
                    if (!checkPermission(Manifest.permission.RECORD_AUDIO)) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO},444);
                    }
                    Intent intent = new Intent(getContext(), SoundRecordActivity.class);
                    // Request code 0 makes onActivityResult pass the returned soundPath and
                    // soundName to addSoundItem.
                    startActivityForResult(intent, 0);
                }
            }
        });

        /*添加图片*/
        addPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first listener handles the gallery button and the second the camera button,
                // matching the label order passed to createChooseDialog.
                ContradictionEventDetailsActivity.createChooseDialog(getContext(), "提示", "请选择图片来源", "打开相册", "相机拍照",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Picks from the shared image store; onActivityResult case 2 turns
                                // the returned content URI into a file path.
                                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(intent, 2);
                                dialog.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Without camera permission the dialog asks for it and closes; the user
                        // has to tap again once it is granted.
                        if (!checkPermission(Manifest.permission.CAMERA)) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA},333);
                        dialog.dismiss();
                        return;
                        }
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The photo path is built from the folder and a timestamp, the folder is
                        // created if missing, and the camera is told to write straight to that
                        // file so onActivityResult can load it from photoPath.
                        String photoName = sdf.format(new Date());
                        photoPath = savePhotoDir + "/" + photoName + ".jpg";
                        new File(savePhotoDir).mkdirs();
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
                        startActivityForResult(intent, REQUEST_CAMERA);
                        dialog.dismiss();
                    }
                }).show();

            }
        });

         /*添加视频*/
        addVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Caps videos at four, counting only rows added on this device; rows from getData
                // are not in videoList.
                if (videoList != null && videoList.size() >= 4) {
                    ToastUtils.showShortToast("添加最多4个视频。");
                } else {
                    // The first listener records a new video, the second picks an existing one.
                    ContradictionEventDetailsActivity.createChooseDialog(getContext(), "提示", "请选择视频来源", "相机摄像", "本地视频", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String[] permissions = new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.RECORD_AUDIO,
                                    Manifest.permission.CAMERA
                            };
                            // Either asks for the missing permissions or, if none are missing,
                            // opens the video recorder.
                            checkPermissions(permissions);
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The request is made only when both storage permissions are missing;
                            // with either one granted the video list opens.
                            if (!checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)&&
                                    !checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},2222);
                                dialog.dismiss();
                            }else {
                                Intent intent = new Intent(getActivity(), VideoListActivity.class);
                                // The list activity returns the chosen file in the path extra,
                                // handled in onActivityResult case 4.
                                startActivityForResult(intent, REQUEST_FILE_MANAGER);
                                dialog.dismiss();
                            }
                        }
                    }).show();
                }
            }
        });

    }

    private void initPhotoError() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /*从网络获取数据*/
    public void getData() {
        HttpParams params = new HttpParams();
        if (id == null) {
            ToastUtils.showShortToast("未查到该事件");
            return;
        }
        params.put("id", id);
        params.put("pid", SPUtils.get("id", "").toString().trim());
        OkGo.<String>post(Api.getInstance().getServerUrl()+"/huiming/html/queryContradictionById.action")
                .tag(this)
                .params(params)
                .execute(new VerifyTokenStringCallBack() {
                    @Override
                    public void onSuccess(JSONObject o) throws JSONException {
                        super.onSuccess(o);
                        // The payload nests as result.resultCode and result.data, the latter
                        // holding the three file arrays.
                        JSONObject jsonobj = o.getJSONObject("result");
                        JSONObject jsonobject = jsonobj.getJSONObject("data");
                        int resultCode = jsonobj.getInt("resultCode");
                        if (resultCode == 200) {

                            if(jsonobject.getJSONArray("vieoFileList")!=null) {
                                JSONArray array3=jsonobject.getJSONArray("vieoFileList");
                                for(int k=0;k<array3.length();k++){
                                    JSONObject object3=array3.getJSONObject(k);
                                    String filePath = object3.getString("filePath");
                                    videoAddrList.add(filePath);
                                    // Type 2 routes to llVideo, 1 to llPhoto and 0 to llSound in
                                    // the three-argument addFileLayout.
                                    addFileLayout(2,filePath,filePath);
                                }
                            }else {
                                llVideo.setVisibility(View.GONE);
                            }

                            if(jsonobject.getJSONArray("picFileList")!=null) {
                                JSONArray array1 = jsonobject.getJSONArray("picFileList");
                                for (int i = 0; i < array1.length(); i++) {
                                    JSONObject object1 = array1.getJSONObject(i);
                                    String filePath = object1.getString("filePath");
                                    photoAddrList.add(filePath);
                                    addFileLayout(1,filePath,filePath);
                                }
                            }else {
                                llVideo.setVisibility(View.GONE);

                            }

                            if(jsonobject.getJSONArray("voiceFileList")!=null) {
                                JSONArray array2 = jsonobject.getJSONArray("voiceFileList");
                                for (int j = 0; j < array2.length(); j++) {
                                    JSONObject object2 = array2.getJSONObject(j);
                                    String filePath = object2.getString("filePath");
                                    soundAddrList.add(filePath);
                                    addFileLayout(0,filePath,filePath);
                                }
                            }else {
                                llVideo.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network or parse failures surface only as a toast with the exception
                        // message.
                        ToastUtils.showShortToast(response.getException().getMessage());
                    }
                });
    }

    /**
     * True only when the permission is granted at call time; it does not request anything.
     */
    public boolean checkPermission(String permissionName){
                return PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(getContext(),permissionName);
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView, after which the bound view
        // fields are no longer valid.
        unbiner.unbind();
    }

    /*录视频权限*/
    private void checkPermissions(String[] permissions) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplication()
                    .getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                List<String> needRequestPermissonList = findDeniedPermissions(permissions);
                if (needRequestPermissonList != null && needRequestPermissonList.size() > 0) {
                    // Example: with storage granted but audio and camera denied, the array holds
                    // those two and only they are requested.
                    String[] array = needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]);
                    Method method = getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});

                    method.invoke(this, array, 0);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), VideoRecorderActivity.class);

                    startActivityForResult(intent, REQUEST_VIDEO);
                }
            } else {
                Intent intent = new Intent();
                intent.setClass(getContext(), VideoRecorderActivity.class);

                startActivityForResult(intent, REQUEST_VIDEO);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 检查权限是否已经有了.
     *
     * @param permissions 权限名称.
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplication().getApplicationInfo().
                targetSdkVersion >= Build.VERSION_CODES.M) {
            try {
                for (String perm : permissions) {
                    Method checkSelfMethod = getClass().getMethod("checkSelfPermission", String.class);
                    Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod(
                            "shouldShowRequestPermissionRationale", String.class);
                    if ((Integer) checkSelfMethod.invoke(this, perm) != PackageManager.PERMISSION_GRANTED
                            || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, perm)) {

                        needRequestPermissonList.add(perm);
                    }
                }
            } catch (Throwable e) {
            }
        }
        return needRequestPermissonList;
    }

    /**
     * Adds a photo (type 0) or video (type 2) taken on this device. It uploads the file at once to
     * upload.action, keeps a local copy in photoList or videoList, and inflates a row whose upload
     * icon registers the uploaded path with the event, whose delete icon removes the row and its
     * list entries, and whose thumbnail opens a preview. The row is attached to llPhoto or llVideo
     * at the end; any other type builds a row that is never attached.
     */
    private void addFileLayout(int type, final File file) {
        // The progress dialog stays up until onFinish of this upload.
        showProgressDialog("上传中...");
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_extra_files, null);
        ImageView thumbView = itemView.findViewById(R.id.iv_example);
        TextView nameView = itemView.findViewById(R.id.tv_name);
        ImageView ivUpload = itemView.findViewById(R.id.iv_upload);
        ImageView deleteView = itemView.findViewById(R.id.iv_delete);
        nameView.setText(file.getName());

        // One-element arrays let the anonymous listeners read values assigned after they are
        // created: the compressed file and the server path.
        final File[] finalFilePath = new File[1];
        final String[] address = {""};
        HttpParams params = new HttpParams();
        if (id==null){
            ToastUtils.showShortToast("未查到该事件");
            return;
        }
        params.put("file", file);
        // The upload runs asynchronously, so address[0] keeps its initial value until this success
        // callback stores the path from result.data; the row's upload icon sends whatever
        // address[0] holds when it is tapped.
        OkGo.<String>post(Api.getInstance().getServerUrl()+"/huiming/html/upload.action")
                .tag(this)
                .params(params)
                .execute(new VerifyTokenStringCallBack() {
                    @Override
                    public void onSuccess(JSONObject o) throws JSONException {
                        super.onSuccess(o);
                        JSONObject jsonobj = o.getJSONObject("result");
                        int resultCode = jsonobj.getInt("resultCode");
                        if (resultCode == 200) {
                            address[0] = jsonobj.getString("data");
                            ToastUtils.showShortToast("上传成功");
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
                        hideProgressDialog();
                    }
                });

        //压缩文件放入list

        if (type == 0) {
            try {
                // Photos are compressed by ImageCompress into a new file, and that file, not the
                // original, goes into photoList; if compression throws IOException nothing is
                // added.
                finalFilePath[0] = ImageCompress.imageCompress(file.getAbsolutePath(), 2, 50);
                photoList.add(finalFilePath[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            // Videos are kept as picked, without compression.
            videoList.add(file);
        }

        //上传文件
        ivUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 registers the uploaded photo path with addUploadFile.action under
                // fileType 0; type 2 posts the video path to upload.action under fileType 2. In
                // both, tag(this) is the click listener, not the fragment.
                switch (type) {
                    case 0:
                        showProgressDialog("上传中...");
                        HttpParams params = new HttpParams();
                        if (id == null) {
                            ToastUtils.showShortToast("未查到该事件");
                            return;
                        }
                        params.put("fid", id);
                        params.put("pid", SPUtils.get("id", "").toString().trim());
                        params.put("filePath", address[0]);
                        params.put("fileType", 0);
                        OkGo.<String>post(Api.getInstance().getServerUrl()+"/huiming/html/addUploadFile.action")
                                .tag(this)
                                .params(params)
                                .execute(new VerifyTokenStringCallBack() {
                                    @Override
                                    public void onSuccess(JSONObject o) throws JSONException {
                                        super.onSuccess(o);
                                        JSONObject jsonobj = o.getJSONObject("result");
                                        int resultCode = jsonobj.getInt("resultCode");
                                        if (resultCode == 200) {

                                            photoAddrList.add(address[0]);
                                            ToastUtils.showShortToast("上传图片成功");
                                            // Hiding the icon after success keeps the same path
                                            // from being registered twice from this row.
                                            ivUpload.setVisibility(View.GONE);                                }
                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        super.onError(response);
                                        ToastUtils.showShortToast(response.getException().getMessage());
                                    }

                                    @Override
                                    public void onFinish() {
                                        super.onFinish();
                                        hideProgressDialog();
                                    }
                                });
                        break;
                    case 1:

                        break;
                    case 2:
                        showProgressDialog("上传中...");
                        HttpParams params2 = new HttpParams();
                        if (id == null) {
                            ToastUtils.showShortToast("未查到该事件");
                            return;
                        }
                        params2.put("fid", id);
                        params2.put("pid", SPUtils.get("id", "").toString().trim());
                        params2.put("filePath", address[0]);
                        params2.put("fileType", 2);
                        OkGo.<String>post(Api.getInstance().getServerUrl()+"/huiming/html/upload.action")
                                .tag(this)
                                .params(params2)
                                .execute(new VerifyTokenStringCallBack() {
                                    @Override
                                    public void onSuccess(JSONObject o) throws JSONException {
                                        super.onSuccess(o);
                                        JSONObject jsonobj = o.getJSONObject("result");
                                        int resultCode = jsonobj.getInt("resultCode");
                                        if (resultCode == 200) {

                                            videoAddrList.add(address[0]);
                                            ToastUtils.showShortToast("上传视频成功");
                                            ivUpload.setVisibility(View.GONE);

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
                                        hideProgressDialog();
                                    }
                                });
                        break;
                }
            }
        });

        //删除文件
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes only locally: the row is removed and the matching entries are removed by
                // value from the File and address lists, with no request sent.
                switch (type) {
                    case 0:
                        llPhoto.removeView(itemView);
                        photoList.remove(finalFilePath[0]);
                        photoAddrList.remove(address[0]);
                        break;
                    case 1:
                        break;
                    case 2:
                        llVideo.removeView(itemView);
                        videoList.remove(file);
                        videoAddrList.remove(address[0]);
                        break;
                }
            }
        });

        switch (type) {
            case 0:
                // Thumbnail: the image is decoded through ImageCompress and scaled to 80 percent
                // in each dimension; the stream is closed in finally whatever happens.
                FileInputStream fileInputStream = null;
                try {
                    fileInputStream = new FileInputStream(file.getAbsolutePath());
                    Bitmap bitmap = ImageCompress.decodeStream(fileInputStream);
                    Matrix matrix1 = new Matrix();
                    matrix1.setScale(0.8f, 0.8f);
                    // A file that can't be decoded, or is too large to decode, gets no thumbnail.
                    if (bitmap != null) {
                        thumbView.setImageBitmap(ImageCompress.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix1, false));
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The preview decodes the file again on each tap and shows it full screen; tapping
                // the image closes the dialog. If the file is gone, a null bitmap is passed to
                // setDialogImg.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                        Bitmap bitmap = null;
                        try {
                            bitmap = ImageCompress.decodeStream(new FileInputStream(file.getAbsolutePath()));
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        final ImageView imageView = ContradictionEventDetailsActivity.setDialogImg(getContext(), bitmap);
                        dialog.setContentView(imageView);
                        dialog.show();
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                };
                // Thumbnail and name share one listener, so either opens the preview.
                thumbView.setOnClickListener(onClickListener);
                nameView.setOnClickListener(onClickListener);

                llPhoto.addView(itemView);
                break;
            case 1:
                break;
            case 2:
                View.OnClickListener OnClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Uri data = Uri.parse("file://" + file.getAbsolutePath());
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        String type = "video/mp4";
                        intent.setDataAndType(data, type);
                        try {
                            getContext().startActivity(intent);
                        }catch (Exception ex){
                            ToastUtils.showShortToast("没有默认播放器");
                            ex.printStackTrace();
                        }
                    }
                };
                // An 80 by 80 thumbnail from getVidioBitmap is set before the row is attached to
                // llVideo.
                thumbView.setImageBitmap(getVidioBitmap(file.getAbsolutePath(), 80, 80, 3));
                thumbView.setOnClickListener(OnClickListener);
                nameView.setOnClickListener(OnClickListener);
                llVideo.addView(itemView);
                break;
        }
    }

    /**
     * Builds a text-only row for an attachment already on the server, with no upload or delete
     * control. Audio and video rows open RecordWebActivity with the path in the "key" extra; photo
     * rows open a full-screen dialog. getData passes the same string as filePath and filename, so
     * the label is the path.
     */
    private void addFileLayout(int type, String filePath, String filename) {
        TextView view = new TextView(getContext());

        switch (type) {
            case 0:
                view.setText(filename);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(getActivity(),RecordWebActivity.class);
                        intent.putExtra("key",filePath==null?"":filePath);
                        startActivity(intent);
                    }
                });
                llSound.addView(view);
                break;
            case 1:
                view.setText(filename);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is kept in the field so the inner listener dismisses this
                        // one; setDialogImg first sets the image from the path parsed as a URI,
                        // then Glide loads the same string into it.
                        dialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                        final ImageView imageView = setDialogImg(getContext(), filePath);
                        Glide.with(getContext())
                                .load(filename)
                                .into(imageView);
                        dialog.setContentView(imageView);
                        dialog.show();
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
                llPhoto.addView(view);
                break;
            case 2:
                view.setText(filename);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(getActivity(),RecordWebActivity.class);
                        intent.putExtra("key",filePath==null?"":filePath);
                        startActivity(intent);
                    }
                });
                llVideo.addView(view);
                break;
        }
    }

    //获取视频第一帧作为缩略图
    private Bitmap getVidioBitmap(String path, int tWidth, int tHeight, int time) {
        Bitmap bitmap = null;
        //MINI_KIND: 512 x 384   MICRO_KIND:96 x 96
        bitmap = ThumbnailUtils.createVideoThumbnail(path, time);
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, tWidth, tHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1) {
            switch (requestCode) {
                case 0:
                    // An empty soundPath means no recording came back, so no row is added; data
                    // must carry that extra.
                    if (!data.getStringExtra("soundPath").equals("")) {
                        addSoundItem(data);
                    }
                    break;
                case 1:
                    // The camera wrote to photoPath, which was set when the capture was launched.
                    addFileLayout(0, new File(photoPath));
                    break;
                case 2://打开相册
                    Uri selectedImage = data.getData();
                    // Resolves the picked content URI to a file path through the MediaStore DATA
                    // column, reading the first row; when the query returns no cursor nothing is
                    // added.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContext().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    if (cursor != null) {
                        cursor.moveToFirst();
                        String picturePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                        cursor.close();
                        addFileLayout(0, new File(picturePath));
                    }
                    break;
                case 3://自带录视频
                    // Both video sources return the file path in the path extra and build a video
                    // row.
                    addFileLayout(2, new File(data.getStringExtra("path")));
                    break;
                case 4://文件管理器获取视频
                    if(data!=null){
                        addFileLayout(2, new File(data.getStringExtra("path")));
                    }
                    break;
            }
        }
    }

    /**
     * Adds a row for a recording returned by the recorder. The file is counted in soundList at
     * once, toward the limit of four, before anything is uploaded. Tapping the name plays it
     * through the shared player, the delete icon removes the row and the file entry, and the
     * upload icon posts the file itself with fid, pid and fileType 1 to upload.action.
     */
    private void addSoundItem(Intent data) {
        View itemView = getLayoutInflater().inflate(R.layout.item_sound_layout, null);
        TextView nameView = itemView.findViewById(R.id.tv_name);
        ImageView deleteView = itemView.findViewById(R.id.iv_delete);
        final ImageView ivUpload = itemView.findViewById(R.id.iv_upload);
        final String soundPath = data.getStringExtra("soundPath");
        String soundName = data.getStringExtra("soundName");
        final String[] address = new String[1];
        final File finalSoundFile = new File(soundPath);
        soundList.add(finalSoundFile);
        nameView.setText(soundName);

        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayer != null) {
                    soundPlay(getContext(), mPlayer, soundPath);
                }
            }
        });

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llSound.removeView(itemView);
                soundList.remove(finalSoundFile);
            }
        });

        ivUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpParams params = new HttpParams();
                if (id == null) {
                    ToastUtils.showShortToast("未查到该事件");
                    return;
                }
                params.put("fid", id);
                params.put("pid", SPUtils.get("id", "").toString().trim());
                params.put("file", finalSoundFile);
                params.put("fileType", 1);
                OkGo.<String>post(Api.getInstance().getServerUrl()+"/huiming/html/upload.action")
                        .tag(this)
                        .params(params)
                        .execute(new VerifyTokenStringCallBack() {
                            @Override
                            public void onSuccess(JSONObject o) throws JSONException {
                                super.onSuccess(o);
                                JSONObject jsonobj = o.getJSONObject("result");
                                int resultCode = jsonobj.getInt("resultCode");
                                if (resultCode == 200) {
                                    address[0] = jsonobj.getString("data");
                                    photoAddrList.add(address[0]);
                                    ToastUtils.showShortToast("上传音频成功");
                                    // After a 200 result the icon is hidden so the same row is not
                                    // uploaded again.
                                    ivUpload.setVisibility(View.GONE);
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
                                hideProgressDialog();
                            }
                        });
            }
        });

        llSound.addView(itemView);
    }

    /*播放录音*/
    public static void soundPlay(Context context, MediaPlayer mPlayer, String soundPath) {
        if (mPlayer.isPlaying()) {
            mPlayer.stop();
        }
        try {
            mPlayer.reset();
            mPlayer.setDataSource(soundPath);
            mPlayer.prepare();
            mPlayer.start();
        } catch (IOException e) {
            ToastUtils.showShortToast("播放失败");
        }
    }

    /*设置图片dialog的布局*/
    public static ImageView setDialogImg(Context context, String url) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        imageView.setImageURI(Uri.parse(url));
        return imageView;
    }
}
