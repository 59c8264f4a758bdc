// Stand-in for the HiAI speech listener that the project's VoiceRecognizer reports to.
package com.huawei.hiai.asr;

import android.os.Bundle;

public interface VoiceListener {
    void onError(int error);

    void onResults(Bundle results);
}
