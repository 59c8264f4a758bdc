/*
 * Uploads a batch of local files to a URL as one multipart/form-data POST and returns the server's
 * reply as text. Each non-null path becomes its own part named "file" and is streamed from disk.
 * The request is closed with the final boundary before the response code is read. Any non-2xx
 * status or any exception yields null, and the connection is always disconnected on the way out.
 */
package com.zentario.mobile.util;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 微贴图片的批量上传（uploadImgMany）
 */
public class UploadImgManyClient {

    /** 以 multipart 的多个 "file" 部分上传 paths 中的文件，返回响应正文；失败时为 null */
    public static String sendMany(String[] paths, String url) {
        HttpURLConnection conn = null;
        // A random UUID is used as the boundary so that it is unlikely to occur inside the
        // uploaded file bytes. The same value must appear in the Content-Type header and in every
        // delimiter line.
        String boundary = UUID.randomUUID().toString();
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Connecting may take up to 30 s, but reading the reply may take up to 180 s, which
            // leaves time for large uploads to finish on the server side.
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(180000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try (DataOutputStream out = new DataOutputStream(conn.getOutputStream())) {
                byte[] buffer = new byte[8192];
                // An empty array writes no parts at all, only the closing delimiter.
                for (String path : paths) {
                    // A null entry is skipped without writing any part, so the number of parts can
                    // be smaller than paths.length.
                    if (path == null) {
                        continue;
                    }
                    File file = new File(path);
                    out.write(("--" + boundary + "\r\n"
                            + "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n"
                            + "Content-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    // The file is copied in 8192-byte chunks through the shared buffer, so it is
                    // never held whole in memory.
                    try (InputStream in = new FileInputStream(file)) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                    // The CRLF ends this part's body before the next delimiter. Without it, the
                    // delimiter would be read as part of the file.
                    out.write("\r\n".getBytes(StandardCharsets.UTF_8));
                }
                // The closing delimiter is the boundary followed by "--". It must be written
                // before the output stream closes and before getResponseCode() sends the request.
                out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            }
            // The status code is integer-divided by 100 to get its class. For example, 201 / 100 =
            // 2 is accepted, while 404 / 100 = 4 gives null.
            if (conn.getResponseCode() / 100 != 2) {
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bos.write(buffer, 0, n);
                }
                return new String(bos.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            Tools.handle(e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
