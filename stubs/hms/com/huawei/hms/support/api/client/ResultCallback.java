// Stand-in for the HMS result callback (the project also uses it as a plain callback type).
package com.huawei.hms.support.api.client;

public interface ResultCallback<R> {
    void onResult(R result);
}
