/*
 * Receives the byte counts so far and the total lengths for request writes and response reads.
 */
package com.zentario.mobile.http;

/**
 * 上传进度监听
 */
public abstract class ProgressRequestListener {
    public abstract void onRequestLoading(long bytesWritten, long contentLength);
    public abstract void onResponseLoading(long bytesRead, long contentLength);

}
