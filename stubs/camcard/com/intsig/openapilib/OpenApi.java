// Stand-in for the CamCard (business card app) open API. The card app is never installed here:
// every check answers "not installed", no recognition is started, and there is no download source.
package com.intsig.openapilib;

import android.app.Activity;
import android.content.Context;

public class OpenApi {
    private final String appKey;

    private OpenApi(String appKey) {
        this.appKey = appKey;
    }

    public static OpenApi instance(String appKey) {
        return new OpenApi(appKey);
    }

    public boolean isCamCardInstalled(Context context) {
        return false;
    }

    public boolean isExistAppSupportOpenApi(Context context) {
        return false;
    }

    public void recognizeCardByCapture(Activity activity, int requestCode, OpenApiParams params) {
    }

    public void recognizeCardByImage(Activity activity, String filePath, int requestCode, OpenApiParams params) {
    }

    public String getDownloadLink() {
        return "";
    }
}
