// Stand-in for the card-recognition engine's licence library (com.kernal.lisence). It ALWAYS refuses:
// no licence file is read (the information comes back empty) and no use is ever counted.
package com.kernal.lisence;

import android.content.Context;

public class WintoneLSCOperateTools {
    public WintoneLSCOperateTools(Context context) {
    }

    public WintoneLSCXMLInformation ReadAuthFile(String deviceId) {
        return new WintoneLSCXMLInformation();
    }

    /** Counts one use against a granted licence; none is ever granted here. */
    public static void ModifyNumberInAuthFileByProjectType(String projectType) {
    }
}
