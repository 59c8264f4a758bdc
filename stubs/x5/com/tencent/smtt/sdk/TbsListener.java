// Stand-in for the Tencent X5 core download/install listener. No core is downloaded here, so it is
// never called.
package com.tencent.smtt.sdk;

public interface TbsListener {
    void onDownloadFinish(int errorCode);

    void onInstallFinish(int errorCode);

    void onDownloadProgress(int progress);
}
