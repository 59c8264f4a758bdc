// Stand-in for the AMap search SDK's checked exception (thrown by the search constructors) and its success code.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;

    public AMapException(String message) {
        super(message);
    }
}
