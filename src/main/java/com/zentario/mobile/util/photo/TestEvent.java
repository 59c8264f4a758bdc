/*
 * Pairs an event name fixed at construction with an optional Bundle; get_bundle returns null until
 * set_bundle is called.
 */
package com.zentario.mobile.util.photo;

import android.os.Bundle;

/**
 * 相册页面内部传递的点击事件：事件名与数据
 */
public class TestEvent {

    private final String _string;
    private Bundle _bundle;

    public TestEvent(String string) {
        _string = string;
    }

    public String get_string() {
        return _string;
    }

    public Bundle get_bundle() {
        return _bundle;
    }

    public void set_bundle(Bundle bundle) {
        _bundle = bundle;
    }
}
