// Stand-in for the HiAI speech recognizer's listener.
package com.huawei.hiai.asr;

import android.os.Bundle;

public interface AsrListener {
    void onInit(Bundle params);

    void onBeginningOfSpeech();

    void onRmsChanged(float rmsdB);

    void onBufferReceived(byte[] buffer);

    void onEndOfSpeech();

    void onError(int error);

    void onResults(Bundle results);

    void onPartialResults(Bundle partialResults);

    void onEnd();

    void onLexiconUpdated(String name, int errorCode);

    void onEvent(int eventType, Bundle params);

    void onRecordStart();

    void onRecordEnd();
}
