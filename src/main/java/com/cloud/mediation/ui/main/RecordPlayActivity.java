/*
 * Plays one audio recording whose location comes from the "key" intent extra. onCreate builds a
 * MediaPlayer, prepares it off the main thread and starts playback from the prepared callback.
 * onDestroy stops and releases the same player held in mPlayer.
 */
package com.cloud.mediation.ui.main;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cloud.mediation.R;

import java.io.IOException;

public class RecordPlayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_play);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("录音播放界面");
        try {
            mPlayer = new MediaPlayer();
            // setDataSource can throw IOException; that is only printed, and the screen stays open
            // with no playback.
            mPlayer.setDataSource(getIntent().getStringExtra("key"));
            mPlayer.prepareAsync();
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mPlayer.start();
                }
            });
        } catch (IOException e) {

            e.printStackTrace();
        }

    }

    private MediaPlayer mPlayer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }


    }
}
