// Stand-in for the HiAI speech engine's callback binder interface (AIDL style).
package com.huawei.hiai.asr;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

public interface IAsrListener extends IInterface {
    void onBeginningOfSpeech();

    void onBufferReceived(byte[] buffer);

    void onEndOfSpeech();

    void onRecordEnd();

    void onError(int error);

    void onInit(Bundle params);

    void onRecordStart();

    void onResults(Bundle results);

    void onPartialResults(Bundle partialResults);

    void onRmsChanged(float rms);

    void onEnd();

    void onEvent(int eventType, Bundle params);

    void onLexiconUpdated(String name, int errorCode);

    /**
     * Unlike a Stub that AIDL generates, this one does not override onTransact, so calls arriving
     * from another process reach none of these methods.
     */
    abstract class Stub extends Binder implements IAsrListener {
        private static final String DESCRIPTOR = "com.huawei.hiai.asr.IAsrListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
