/*
 * Delegates the content type and length to the wrapped body. writeTo sends the wrapped body's
 * bytes through a ForwardingSink, which adds up each chunk and reports the running total and the
 * full length to the listener.
 */
package com.zentario.mobile.http;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 上传时报告已写出字节数的请求体
 */
public class FileRequestBody extends RequestBody {

    private final RequestBody requestBody;
    private final ProgressRequestListener listener;

    public FileRequestBody(RequestBody requestBody, ProgressRequestListener listener) {
        this.requestBody = requestBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The length is read once, before writing, so every progress call reports the same total.
        // It is -1 when the wrapped body does not know its length.
        final long contentLength = contentLength();
        Sink counting = new ForwardingSink(sink) {
            long bytesWritten = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // The count grows only after super.write returns, so a chunk whose write throws is
                // not counted. For example, chunks of 8192 and 4000 bytes give progress calls of
                // 8192 and then 12192.
                super.write(source, byteCount);
                bytesWritten += byteCount;
                if (listener != null) {
                    listener.onRequestLoading(contentLength, bytesWritten);
                }
            }
        };
        // The wrapped body writes into a new buffer over the counting sink, not straight into
        // sink, so all of its bytes pass through the write override above.
        BufferedSink buffered = Okio.buffer(counting);
        requestBody.writeTo(buffered);
        // flush pushes the last buffered bytes through the counting sink. Without it, the final
        // chunk and its progress call could still be pending when writeTo returns.
        buffered.flush();
    }
}
