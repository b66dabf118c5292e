/*
 * Lists device videos from the media store, newest first, and returns the chosen video's file
 * path. initData fills paths and names together, so one list position indexes both. The adapter
 * shows names, and the click handler reads paths.
 */
package com.cloud.mediation.ui.autonomy;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 本机视频列表（startActivityForResult(.., 4)，无 extra）。从媒体库列出视频，点一项返回
 * RESULT_OK 和 String extra "path"（视频文件的绝对路径）。
 */
public class VideoListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Parallel to names: entry i of each describes the same video, so the two lists must always be
     * appended together.
     */
    private final List<String> paths = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_video_list);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("选择视频");
        findViewById(R.id.ib_back).setOnClickListener(this);
        ListView listView = findViewById(R.id.lv_video);
        listView.setEmptyView(findViewById(R.id.tv_empty));
        // The adapter wraps the names list itself, so initData only needs notifyDataSetChanged
        // after appending to it.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra("path", paths.get(position));
            setResult(RESULT_OK, data);
            finish();
        });
    }

    @Override
    public void initData() {
        // Column order matters: index 0 is the file path (DATA) and index 1 is the display name,
        // as the reads below assume.
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME};
        try (Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // 只列出仍然存在的文件
                    if (path != null && new File(path).exists()) {
                        paths.add(path);
                        String name = cursor.getString(1);
                        // A missing display name falls back to the last path segment, for example
                        // /sdcard/DCIM/a.mp4 shows as a.mp4.
                        names.add(name != null ? name : new File(path).getName());
                    }
                }
            }
        } catch (SecurityException e) {
            // Without storage permission the query throws, the list stays empty, and the ListView
            // shows tv_empty.
            ToastUtils.showShortToast("没有读取存储的权限");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_back) {
            finish();
        }
    }
}
