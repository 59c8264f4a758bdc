/*
 * A push-to-talk button that records AMR audio from the microphone while it is held. Pressing it
 * creates a new file in the cache "voice" folder and starts a MediaRecorder. Lifting the finger
 * inside the button stops the recording. If the recording lasted at least the minimum time, the
 * listener gets the duration in seconds and the file path. Lifting outside, a cancelled gesture, a
 * failed stop or a too-short recording deletes the file instead.
 */
package com.zentario.mobile.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import java.io.File;
import java.util.UUID;

/**
 * 按住说话的按钮：按下开始录音（AMR），松开结束并交出时长（秒）与文件；上滑到按钮外松开则取消
 */
public class VoiceAudioRecordButton extends AppCompatButton {

    /**
     * Receives only recordings that were kept, with the length in seconds and the absolute .amr
     * path.
     */
    public interface AudioFinishRecorderListener {
        void onFinished(float recorderTime, String filePath);
    }

    /** 不足此秒数的录音丢弃 */
    private static final float MIN_SECONDS = 0.6f;

    /**
     * Optional. Without a listener, even a valid recording is deleted.
     */
    private AudioFinishRecorderListener listener;
    /**
     * Non-null only while recording. start() sets it, and release() clears it.
     */
    private MediaRecorder recorder;
    private String filePath;
    /**
     * Elapsed-realtime milliseconds at the moment recording started, which finish() uses to
     * measure the duration.
     */
    private long startTime;

    public VoiceAudioRecordButton(Context context) {
        super(context);
    }

    public VoiceAudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start();
                return true;
            case MotionEvent.ACTION_UP:
                // Touch coordinates are relative to the button. Releasing after dragging past any
                // edge, for example above the top with a negative Y, counts as a cancel.
                boolean inside = event.getX() >= 0 && event.getX() <= getWidth() && event.getY() >= 0 && event.getY() <= getHeight();
                finish(inside);
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture, for example when a parent takes over the touch, always
                // discards the recording.
                finish(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void start() {
        File dir = new File(getContext().getCacheDir(), "voice");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A random UUID per recording means files never overwrite each other in the cache folder.
        filePath = new File(dir, UUID.randomUUID() + ".amr").getAbsolutePath();
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
            // startTime is set only after start() succeeds, so the duration does not include setup
            // time.
            startTime = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            Tools.handle(e);
            // On failure the recorder is released and set to null, so the following ACTION_UP
            // returns early in finish().
            release();
        }
    }

    private void finish(boolean keep) {
        // Nothing is recording, either because the start failed or because the recording already
        // finished.
        if (recorder == null) {
            return;
        }
        // For example, 1500 ms gives 1.5 s.
        float seconds = (SystemClock.elapsedRealtime() - startTime) / 1000f;
        try {
            // MediaRecorder.stop() throws a RuntimeException when no valid audio was captured, for
            // example after a very short press. That recording is then discarded.
            recorder.stop();
        } catch (RuntimeException e) {
            keep = false;
        }
        // The recorder is released before the callback, so the file is closed by the time the
        // listener reads it.
        release();
        // A hold of 0.5 s is below the 0.6 s minimum, so its file is deleted and the listener is
        // not called.
        if (keep && seconds >= MIN_SECONDS && listener != null) {
            listener.onFinished(seconds, filePath);
        } else {
            new File(filePath).delete();
        }
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
