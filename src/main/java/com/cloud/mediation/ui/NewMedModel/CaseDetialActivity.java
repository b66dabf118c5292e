/*
 * Loads one case by id from the server and shows its title, type, content, date and place, plus
 * clickable lists of photo, video and voice attachments. getCaseDetial posts the id and, on
 * success, fills the text views and hands each attachment entry to addFileLayout or addSoundItem,
 * which inflate a row per file into the matching container. Clicking a photo opens a fullscreen
 * image dialog; clicking a video or voice entry opens a fullscreen dialog whose WebView loads the
 * file's URL. The webView field is shared by these click handlers and holds the most recently
 * opened viewer.
 */
package com.cloud.mediation.ui.NewMedModel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.WebViewSettings;
import com.cloud.mediation.utils.callback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tobey.dialogloading.AlertDialogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaseDetialActivity extends BaseActivity {
    @BindView(R.id.title_case)
    TextView tvCaseTitle;
    @BindView(R.id.title_type)
    TextView tvType;
    @BindView(R.id.textContent)
    TextView tvContent;
    @BindView(R.id.textTime)
    TextView tvTime;
    @BindView(R.id.textAddress)
    TextView tvAddress;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_photo)
    LinearLayout layoutPhoto;
    @BindView(R.id.ll_video)
    LinearLayout layoutVideo;
    @BindView(R.id.ll_ll_voice)
    LinearLayout llSound;
    /**
     * Replaced on every viewer click; each dialog's cancel listener destroys whatever WebView this
     * field holds at the moment of cancelling, which is the newest one if several have been
     * opened.
     */
    private WebView webView;
    /**
     * Case id from the intent's key extra, 0 when the extra is absent; read in initView and sent
     * by initData.
     */
    private int id;
    private static AlertDialog dialog;

    @Override
    public void initView() {
        setContentView(R.layout.activity_case_detial);
        id = getIntent().getIntExtra("key", 0);
        ButterKnife.bind(this);
        tvTitle.setText("案例详情");
    }

    @Override
    public void initData() {
        getCaseDetial(id);
    }

    /**
     * Parses result.data from the reply and fills the views in order. Any missing key throws
     * JSONException and abandons the rest of the parsing, so a reply without vieoFileList still
     * shows its text and photos but no videos or voice files. closeDialog sits after the catch, so
     * it runs whether parsing finished or not.
     */
    private void getCaseDetial(int id) {
        HttpParams params = new HttpParams();
        params.put("id", id, new boolean[0]);
        Log.e("测试传参", params.toString());
        OkGo.<JSONObject>post(Api.getInstance().CASE_DETIALL).tag(this).params(params).execute(new JsonCallback<JSONObject>() {

            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject object;
                try {
                    object = response.body().getJSONObject("result").getJSONObject("data");
                    tvCaseTitle.setText(object.getString("applicationItems"));
                    tvType.setText(object.getString("contradictionType"));
                    tvContent.setText(object.getString("content"));
                    tvTime.setText(object.getString("ceateDate"));
                    tvAddress.setText(object.getString("happeningPlace"));
                    // Each photo entry needs filePath and fileName; type 1 routes it to the photo
                    // container.
                    JSONArray array = object.getJSONArray("picFileList");
                    int length = array.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject item = array.getJSONObject(i);
                        addFileLayout(1, item.getString("filePath"), item.getString("fileName"));
                    }
                    // Video entries are read from the key vieoFileList as the server spells it and
                    // go to the video container as type 2.
                    array = object.getJSONArray("vieoFileList");
                    length = array.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject item = array.getJSONObject(i);
                        Log.e("视频内容", item.getString("filePath") + "<---->" + item.getString("fileName"));
                        addFileLayout(2, item.getString("filePath"), item.getString("fileName"));
                    }
                    // Voice entries bypass addFileLayout and get their own row layout from
                    // addSoundItem.
                    array = object.getJSONArray("voiceFileList");
                    length = array.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject item = array.getJSONObject(i);
                        addSoundItem(item.getString("filePath"), item.getString("fileName"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AlertDialogUtils.closeDialog(dialog);
            }

            @Override
            public void onError(Response<JSONObject> response) {
                super.onError(response);
                AlertDialogUtils.closeDialog(dialog);
                ToastUtils.showShortToast(response.getException().getMessage());
            }

        });
    }

    /**
     * Inflates one attachment row and hides its upload and delete icons, so the row is view-only.
     * It then sets the name and, by type, the thumbnail, click behaviour and parent container: 1
     * for photos, 2 for videos.
     */
    private void addFileLayout(int type, String file, String name) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_extra_video, null);
        ImageView mIvEx = (ImageView) view.findViewById(R.id.iv_example);
        TextView mTvName = (TextView) view.findViewById(R.id.tv_name);
        ((ImageView) view.findViewById(R.id.iv_upload)).setVisibility(View.GONE);
        ((ImageView) view.findViewById(R.id.iv_delete)).setVisibility(View.GONE);
        mTvName.setText(name);
        switch (type) {
            case 1:
                // Draws an 80 by 80 thumbnail with both Glide memory and disk caching turned off,
                // so each display fetches the file anew.
                RequestOptions options = new RequestOptions().skipMemoryCache(true).override(80, 80).diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(this).load(file).apply(options).into(mIvEx);
                // Thumbnail and name share one listener, so a tap on either opens the same
                // fullscreen view.
                final android.view.View.OnClickListener listener = new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(android.view.View view) {
                        final Dialog dialog = new Dialog(getContext(1), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                        // setDialogImg first sets the image from the path parsed as a URI, then
                        // Glide loads the same file into that view; tapping the picture dismisses
                        // the dialog.
                        ImageView imageView = setDialogImg(getContext(1), file);
                        RequestOptions options2 = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
                        Glide.with(CaseDetialActivity.this).load(file).apply(options2).into(imageView);
                        dialog.setContentView(imageView);
                        dialog.show();
                        imageView.setOnClickListener(new android.view.View.OnClickListener() {

                            @Override
                            public void onClick(android.view.View view) {
                                dialog.dismiss();
                            }

                        });
                    }

                };
                mIvEx.setOnClickListener(listener);
                mTvName.setOnClickListener(listener);
                layoutPhoto.addView(view);
                break;
            case 2:
                Log.e("视频内容", file + "<---->" + name);
                final android.view.View.OnClickListener listener2 = new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(android.view.View view) {
                        // Each click builds a new WebView and stores it in the shared field,
                        // replacing any earlier one.
                        webView = new WebView(getContext(1));
                        Display display = getWindowManager().getDefaultDisplay();
                        Point point = new Point();
                        display.getSize(point);
                        int w = point.x;
                        int h = point.y;
                        // Takes the activity window's own attribute object and sets its size to
                        // the full display, for example 1080 by 1920 pixels. The same object is
                        // then applied to the dialog's window.
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.width = w;
                        params.height = h;
                        Dialog dialog = new Dialog(getContext(1), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                        dialog.getWindow().setAttributes(params);
                        WebViewSettings.setWebSettings(webView);
                        webView.setWebViewClient(new WebViewClient() {

                            @Override
                            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                                // Cancelling on any SSL error stops the load, so a URL whose
                                // certificate fails shows nothing instead of the page.
                                handler.cancel();
                            }

                        });
                        webView.loadUrl(file);
                        dialog.setContentView(webView);
                        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Cancelling the dialog, for example with the back key, releases
                                // the WebView through WebViewSettings.onDestroy.
                                WebViewSettings.onDestroy(webView);
                            }

                        });
                        dialog.show();
                    }

                };
                // The video thumbnail is decoded from the file path on the calling thread before
                // the row is added.
                mIvEx.setImageBitmap(getVidioBitmap(file, 80, 80, 3));
                mIvEx.setOnClickListener(listener2);
                mTvName.setOnClickListener(listener2);
                layoutVideo.addView(view);
                break;
            case 3:
                mTvName.setText(name);
                mTvName.setOnClickListener(new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(android.view.View view) {
                        webView = new WebView(getContext(1));
                        Display display = getWindowManager().getDefaultDisplay();
                        Point point = new Point();
                        display.getSize(point);
                        int w = point.x;
                        int h = point.y;
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.width = w;
                        params.height = h;
                        Dialog dialog = new Dialog(getContext(1), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                        dialog.getWindow().setAttributes(params);
                        WebViewSettings.setWebSettings(webView);
                        webView.setWebViewClient(new WebViewClient() {

                            @Override
                            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                                handler.cancel();
                            }

                        });
                        webView.loadUrl(file);
                        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                WebViewSettings.onDestroy(webView);
                            }

                        });
                        dialog.setContentView(webView);
                        dialog.show();
                    }

                });
                llSound.addView(mTvName);
                break;
        }
    }

    /**
     * Adds one voice row with the delete and upload icons hidden; tapping the name opens the file
     * in a fullscreen WebView dialog built the same way as for videos.
     */
    private void addSoundItem(String file, String name) {
        View view = getLayoutInflater().inflate(R.layout.item_sound_layout, null);
        TextView mTvName = (TextView) view.findViewById(R.id.tv_name);
        ((ImageView) view.findViewById(R.id.iv_delete)).setVisibility(View.GONE);
        ((ImageView) view.findViewById(R.id.iv_upload)).setVisibility(View.GONE);
        mTvName.setText(name);
        mTvName.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(android.view.View view) {
                webView = new WebView(getContext(1));
                Display display = getWindowManager().getDefaultDisplay();
                Point point = new Point();
                display.getSize(point);
                int w = point.x;
                int h = point.y;
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.width = w;
                params.height = h;
                Dialog dialog = new Dialog(getContext(1), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                dialog.getWindow().setAttributes(params);
                WebViewSettings.setWebSettings(webView);
                webView.setWebViewClient(new WebViewClient() {

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        handler.cancel();
                    }

                });
                webView.loadUrl(file);
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        WebViewSettings.onDestroy(webView);
                    }

                });
                dialog.setContentView(webView);
                dialog.show();
            }

        });
        llSound.addView(view);
    }

    /**
     * Makes a video thumbnail from the path, then crops and scales it to width by height.
     * OPTIONS_RECYCLE_INPUT lets the intermediate full-size frame be recycled.
     */
    private Bitmap getVidioBitmap(String filePath, int width, int height, int type) {
        return ThumbnailUtils.extractThumbnail(ThumbnailUtils.createVideoThumbnail(filePath, type), width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    /**
     * Returns a view that fills its parent and already shows the image at pagePath parsed as a
     * URI; callers may then load the same source into it with Glide.
     */
    public static ImageView setDialogImg(Context context, String pagePath) {
        ImageView image = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        image.setLayoutParams(params);
        image.setImageURI(Uri.parse(pagePath));
        return image;
    }

    /**
     * The back button is wired through the view binding, which routes its clicks here; any other
     * id falls through without effect.
     */
    @OnClick(R.id.ib_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }
}
