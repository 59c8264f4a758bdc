// Stand-in for the Tencent X5 document reader view. There is no reader engine here: preOpen
// reports every file type as unsupported, so the screens take their "not supported" path; the
// view itself is an empty FrameLayout.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class TbsReaderView extends FrameLayout {
    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    private final ReaderCallback callback;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        this.callback = callback;
    }

    public boolean preOpen(String fileType, boolean isDownload) {
        return false;
    }

    public void openFile(Bundle bundle) {
    }

    public void onSizeChanged(int width, int height) {
    }

    public void onStop() {
    }
}
