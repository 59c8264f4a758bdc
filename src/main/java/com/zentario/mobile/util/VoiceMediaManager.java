/*
 * Plays voice clips through one shared static MediaPlayer, so starting a clip replaces whatever
 * was playing. The player is created on first use and reset for each later clip. It supports pause
 * and resume, and release frees it so the next play creates a new one. isPause tracks whether
 * resume() may restart playback.
 */
package com.zentario.mobile.util;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * 语音消息的播放（同一时间只播放一段）
 */
public class VoiceMediaManager {

    /**
     * Shared across all callers, and null until the first playSound or after release().
     */
    private static MediaPlayer mediaPlayer;
    /**
     * Set only by pause(), and cleared by playback or resume(), so resume() does nothing unless a
     * pause came first.
     */
    private static boolean isPause;

    /** 播放 filePath，播放完成时回调 listener；之前的播放被替换 */
    public static void playSound(String filePath, MediaPlayer.OnCompletionListener listener) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            // On a playback error the player is reset to idle. Returning false also makes
            // MediaPlayer call the completion listener, so callers can end their playing state.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                mp.reset();
                return false;
            });
        } else {
            // reset() puts the existing player back to idle, which is needed before setDataSource
            // can be called again.
            mediaPlayer.reset();
        }
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(listener);
            mediaPlayer.setDataSource(filePath);
            // prepare() is synchronous, so a slow source blocks the calling thread until it is
            // ready.
            mediaPlayer.prepare();
            mediaPlayer.start();
            isPause = false;
        } catch (Exception e) {
            Tools.handle(e);
        }
    }

    public static void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            isPause = true;
        }
    }

    public static void resume() {
        // Resume works only after a pause(). A clip that finished or was never paused is not
        // restarted.
        if (mediaPlayer != null && isPause) {
            mediaPlayer.start();
            isPause = false;
        }
    }

    public static void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Setting the field to null makes the next playSound build a new player instead of
            // using the released one.
            mediaPlayer = null;
        }
    }
}
