/*
 * Delegates the type and length to the wrapped body. It wraps the body's source in a
 * ForwardingSource that adds up the bytes read and reports the running total to the listener on
 * every read.
 */
package com.zentario.mobile.http;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 下载时报告已读入字节数的响应体
 */
public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody responseBody;
    private final ProgressRequestListener listener;
    /**
     * Built on the first source() call and then kept, so later calls return the same stream and
     * the byte count is not reset.
     */
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressRequestListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ForwardingSource(responseBody.source()) {
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // read returns -1 at end of stream, and that is counted as 0, so the total
                    // stays at the bytes actually read. For example, reads of 5000 and then -1
                    // leave the total at 5000.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    if (listener != null) {
                        // The listener is called on that final -1 read too, with an unchanged
                        // total. It receives the wrapped body's length, which is -1 when unknown.
                        listener.onResponseLoading(responseBody.contentLength(), totalBytesRead);
                    }
                    return bytesRead;
                }
            });
        }
        return bufferedSource;
    }
}
