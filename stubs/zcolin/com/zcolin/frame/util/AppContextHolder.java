// Stand-in for ZFrame (com.zcolin.frame): the application context its static helpers need. The library takes it from its
// own Application class, which this project does not use; here it is the running Application, asked of ActivityThread.
package com.zcolin.frame.util;

import android.content.Context;

final class AppContextHolder {

    private AppContextHolder() {
    }

    static Context get() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
