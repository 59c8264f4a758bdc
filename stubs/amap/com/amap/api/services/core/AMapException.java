// Stand-in for the AMap search SDK's checked exception (thrown by the search constructors).
package com.amap.api.services.core;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
