// Stand-in for RecMicToMp3 (com.uraroji.garage.android.mp3recvoice, not served; the real one encodes MP3
// with a native LAME library, which cannot be had here). Records the microphone with Android's
// MediaRecorder into the given path - as AAC in an MPEG-4 container, since Android has no MP3 encoder -
// at the given sample rate, and sends the handler the message codes SoundRecordActivity switches on:
// 0 recording started, 1 recording stopped, 2..4 errors (it treats every code from 2 on as a failure).
package com.uraroji.garage.android.mp3recvoice;

import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;
import java.io.IOException;

public class RecMicToMp3 {

    private static final int MSG_REC_STARTED = 0;
    private static final int MSG_REC_STOPPED = 1;
    /** The output file could not be created. */
    private static final int MSG_ERROR_CREATE_FILE = 2;
    /** The recorder could not be prepared or started. */
    private static final int MSG_ERROR_REC_START = 3;
    /** The recorder failed while recording or stopping (e.g. nothing was recorded). */
    private static final int MSG_ERROR_RECORDING = 4;

    private final String filePath;
    private final int sampleRate;
    private Handler handler;
    private MediaRecorder recorder;

    public RecMicToMp3(String filePath, int sampleRate) {
        this.filePath = filePath;
        this.sampleRate = sampleRate;
    }

    public void setHandle(Handler handler) {
        this.handler = handler;
    }

    /** Starts recording, unless a recording is already running. */
    public void start() {
        if (recorder != null) {
            return;
        }
        File file = new File(filePath);
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            send(MSG_ERROR_CREATE_FILE);
            return;
        }
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setAudioSamplingRate(sampleRate);
            mediaRecorder.setAudioChannels(1);
            mediaRecorder.setOutputFile(filePath);
            mediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mr, int what, int extra) {
                    release();
                    send(MSG_ERROR_RECORDING);
                }
            });
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            mediaRecorder.release();
            send(MSG_ERROR_REC_START);
            return;
        }
        recorder = mediaRecorder;
        send(MSG_REC_STARTED);
    }

    /** Stops the running recording and closes the file. */
    public void stop() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any audio was written.
            release();
            send(MSG_ERROR_RECORDING);
            return;
        }
        release();
        send(MSG_REC_STOPPED);
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    private void send(int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }
}
