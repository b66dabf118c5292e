/*
 * Records a voice clip to an MP3 file while the user holds a button, then returns the file's path
 * and name to the caller. findViewById builds the screen and creates a timestamped file under
 * external storage. It then makes a RecMicToMp3 for that path and installs a Handler that updates
 * the status text from the recorder's messages. Pressing the button starts recording. Releasing it
 * after more than three seconds stops the recording, sets RESULT_OK with soundPath and soundName
 * and finishes; a shorter press only stops and shows a toast. onDestroy stops the recorder.
 */
package com.cloud.mediation.ui.autonomy;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.utils.ToastUtils;
import com.uraroji.garage.android.mp3recvoice.RecMicToMp3;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SoundRecordActivity extends BaseActivity {

    public static final int SOUND_RECORD_RESULT = 11;

    private String soundFilePath;
    private MediaRecorder mRecorder;
    private boolean canClean = false;
    /**
     * Time in milliseconds of the latest press, compared on release to check the minimum length.
     */
    private long startTime = 0;
    /**
     * Created in findViewById, which initView runs, so onDestroy expects it to be set.
     */
    private RecMicToMp3 mRecMicToMp3;


    @Override
    public void initView() {
        findViewById();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        // Stops a recording that is still running when the screen goes away, for example if it is
        // closed while the button is held.
        mRecMicToMp3.stop();
        super.onDestroy();
    }

    // Activity控件获取
    public void findViewById() {
        setContentView(R.layout.activity_sound_record);

        final TextView tvShow = findViewById(R.id.tv_show);

        final Button btnRecord = findViewById(R.id.btn_record);

        ImageButton ibBack = findViewById(R.id.ib_back);

        ibBack.setOnClickListener(view -> finish());

        // The pattern gives 14 digits from year to second, so two screens opened in the same
        // second get the same file name.
        SimpleDateFormat dateFormat =new SimpleDateFormat("yyyyMMddHHmmss");
        String fileStr = dateFormat.format(new Date());
        // An empty file is created when the screen opens, whether or not anything is recorded
        // afterwards.
        final File soundPath = new File(Environment.getExternalStorageDirectory()+"/gygaxf_soundRecord/"+fileStr+".mp3");
        try {
            // The directory is created before the file so that createNewFile has a parent.
            if (!new File(Environment.getExternalStorageDirectory()+"/gygaxf_soundRecord/").isDirectory()){
                new File(Environment.getExternalStorageDirectory()+"/gygaxf_soundRecord/").mkdirs();
            }
            if (!soundPath.isFile()){
                soundPath.createNewFile();
            }
        } catch (IOException e) {
            // A failure here is only logged; the recorder is still given the same path.
            e.printStackTrace();
        }

        //按录音保存路径
        mRecMicToMp3 = new RecMicToMp3(soundPath.getPath(), 8000);
        //设置UI变化
        mRecMicToMp3.setHandle(new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                switch (msg.what)
                {
                    // Code 0 shows the recording status and 1 clears it; codes 2 to 8 clear it and
                    // show a long toast with empty text.
                    case 0:
                        tvShow.setText(String.format("录音中..."));
                        break;
                    case 1:
                        tvShow.setText(String.format(""));
                        break;
                    case 2:
                        tvShow.setText(String.format(""));
                        Toast.makeText(SoundRecordActivity.this, "", Toast.LENGTH_LONG).show();
                        break;
                    case 3:
                        tvShow.setText(String.format(""));
                        Toast.makeText(SoundRecordActivity.this, "", Toast.LENGTH_LONG).show();
                        break;
                    case 4:
                        tvShow.setText(String.format(""));
                        Toast.makeText(SoundRecordActivity.this, "", Toast.LENGTH_LONG).show();
                        break;
                    case 5:
                        tvShow.setText(String.format(""));
                        Toast.makeText(SoundRecordActivity.this, "", Toast.LENGTH_LONG).show();
                        break;
                    case 6:
                        tvShow.setText(String.format(""));
                        Toast.makeText(SoundRecordActivity.this, "", Toast.LENGTH_LONG).show();
                        break;
                    case 7:
                        tvShow.setText(String.format(""));
                        Toast.makeText(SoundRecordActivity.this, "", Toast.LENGTH_LONG).show();
                        break;
                    case 8:
                        tvShow.setText(String.format(""));
                        Toast.makeText(SoundRecordActivity.this, "", Toast.LENGTH_LONG).show();
                        break;
                }
            }
        });
        btnRecord.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startTime = new Date().getTime();
                    mRecMicToMp3.start();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The limit is strict: a release 3500 ms after the press returns the file,
                    // while one at exactly 3000 ms counts as too short.
                    if (new Date().getTime() - startTime > 3000) {
                        mRecMicToMp3.stop();

                        Intent soundIntent = new Intent();
                        soundIntent.putExtra("soundPath",soundPath.getPath());
                        soundIntent.putExtra("soundName",soundPath.getName());

                        // When this activity is embedded in a parent, the result is set on the
                        // parent, which is the one that returns it.
                        if (getParent() == null) {
                            setResult(Activity.RESULT_OK, soundIntent);
                        } else {
                            getParent().setResult(Activity.RESULT_OK, soundIntent);
                        }
                        finish();
                    } else {
                        // A short press stops the recording but keeps the screen open, and the
                        // next press records to the same soundPath.
                        mRecMicToMp3.stop();
                        ToastUtils.showShortToast("录音时间太短，未超过3秒钟");
                    }
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // A cancelled gesture stops the recording without returning a result.
                    mRecMicToMp3.stop();
                }
                // Returning false leaves the event unconsumed, so the button's own touch handling
                // still runs.
                return false;
            }
        });
    }
}
