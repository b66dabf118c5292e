/*
 * Hands video recording to whichever app handles the system capture intent and turns its reply
 * into a file path for the caller. initData launches the capture at once, onActivityResult
 * receives it under REQUEST_CAPTURE, and toPath resolves the returned Uri. Any failure along the
 * way ends as RESULT_CANCELED.
 */
package com.cloud.mediation.ui.autonomy;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.utils.ToastUtils;

/**
 * 录像（startActivityForResult(.., 3)，无 extra；调用方已申请相机、录音和存储权限）。交给系统相机录制，
 * 成功时返回 RESULT_OK 和 String extra "path"（录好的视频文件路径），取消或失败时直接结束。
 */
public class VideoRecorderActivity extends BaseActivity {
    private static final int REQUEST_CAPTURE = 1;

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // With no app able to take the capture intent, startActivityForResult would throw, so the
        // screen reports this and closes instead.
        if (intent.resolveActivity(getPackageManager()) == null) {
            ToastUtils.showShortToast("没有可用的相机");
            finish();
            return;
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        String path = null;
        // A result that reports OK but carries no Uri is treated the same as a cancel.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            path = toPath(data.getData());
        }
        if (path != null) {
            Intent result = new Intent();
            result.putExtra("path", path);
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * 相机返回的 content:// 地址换成文件路径；file:// 直接取路径。
     */
    private String toPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Only the DATA column is requested, so index 0 is the path; an empty cursor or a provider
        // error yields null.
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }
}
