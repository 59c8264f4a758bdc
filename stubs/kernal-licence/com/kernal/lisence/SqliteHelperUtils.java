// Stand-in for the card-recognition engine's licence library (com.kernal.lisence). It ALWAYS refuses:
// no licence is ever stored, so every query finds nothing.
package com.kernal.lisence;

import android.content.Context;

public class SqliteHelperUtils {
    public SqliteHelperUtils(Context context, String name, int version) {
    }

    public String queryData(String sql, String[] args) {
        return null;
    }
}
