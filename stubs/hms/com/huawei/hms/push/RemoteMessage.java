// Stand-in for an HMS push message: its data payload (a JSON string).
package com.huawei.hms.push;

public class RemoteMessage {
    private final String data;

    RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
