// Stand-in for the HiAI speech recognizer. There is no speech engine here: init reports (with
// error_code) and every start reports the error "engine not available", on the main thread.
package com.huawei.hiai.asr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class AsrRecognizer {
    /** The engine is not available (same code the project's VoiceRecognizer uses when unbound). */
    private static final int ERROR_ENGINE_NOT_AVAILABLE = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AsrListener listener;

    private AsrRecognizer() {
    }

    public static AsrRecognizer createAsrRecognizer(Context context) {
        return new AsrRecognizer();
    }

    public void init(Intent intent, AsrListener listener) {
        this.listener = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                AsrListener l = AsrRecognizer.this.listener;
                if (l != null) {
                    Bundle params = new Bundle();
                    params.putInt("error_code", ERROR_ENGINE_NOT_AVAILABLE);
                    l.onInit(params);
                }
            }
        });
    }

    public void startListening(Intent intent) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AsrListener l = AsrRecognizer.this.listener;
                if (l != null) {
                    l.onError(ERROR_ENGINE_NOT_AVAILABLE);
                }
            }
        });
    }

    public void stopListening() {
    }

    public void cancel() {
    }

    public void destroy() {
        listener = null;
    }
}
