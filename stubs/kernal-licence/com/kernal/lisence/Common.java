// Stand-in for the card-recognition engine's licence library (com.kernal.lisence). It ALWAYS refuses:
// no licence text is ever decoded here.
package com.kernal.lisence;

import android.os.Environment;

public class Common {
    /** No licence data is decoded by this stand-in. */
    public String getSrcPassword(String encoded, String key) {
        return "";
    }

    public String getSDPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }
}
