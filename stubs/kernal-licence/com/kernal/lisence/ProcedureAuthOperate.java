// Stand-in for the card-recognition engine's licence library (com.kernal.lisence). It ALWAYS refuses:
// no machine-code licence is ever granted, and no licence file is ever read.
package com.kernal.lisence;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class ProcedureAuthOperate {
    private static final int NOT_AUTHORIZED = -10015;

    private final Context context;

    public ProcedureAuthOperate(Context context) {
        this.context = context;
    }

    public int getWintoneAuth(String projectType, String sn, String authFile, String machineCode, String deviceId,
                              String androidId, String simId, String server) {
        return NOT_AUTHORIZED;
    }

    /** Where this product's licence file would be kept. */
    public String getOriginalAuthFilePathByProjectType(String projectType) {
        return new File(context.getFilesDir(), "wintone/" + projectType + ".lsc").getPath();
    }

    public String[] readOriginalAuthFileContent(String path) throws IOException {
        throw new IOException("licence files are not read by this stand-in");
    }
}
