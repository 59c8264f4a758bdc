// Stand-in for xUtils 2 (com.lidroid.xutils) HttpException: a failed request (I/O error or HTTP status >= 300).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(String detailMessage) {
        super(detailMessage);
    }

    public HttpException(Throwable throwable) {
        super(throwable);
    }
}
