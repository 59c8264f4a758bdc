/*
 * Blocking HTTP helpers built on HttpURLConnection. get, post and uploadFile each open a
 * connection through open, which sets the timeouts, and write any body. They then hand the
 * connection to read, which returns the body only for a 2xx status, and each disconnects in
 * finally. Failures are logged through Tools.handle. get and uploadFile report failure as null,
 * while post returns one of two marker strings, so its callers must compare against NETWORK_ERROR
 * and OUT_TIME rather than test for null.
 */
package com.zentario.mobile.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

/**
 * 同步的 HTTP 请求（在调用线程中执行，不能在主线程调用）
 */
public class NetWork {

    /**
     * In milliseconds, used for both the connect and read timeouts, so each phase can block the
     * calling thread for up to 30 s.
     */
    private static final int TIMEOUT = 30 * 1000;
    /** post 在网络出错、超时时返回的值 */
    public static final String NETWORK_ERROR = "NetworkError";
    /**
     * Returned by post only when a SocketTimeoutException escapes, whether from connecting,
     * writing or reading.
     */
    public static final String OUT_TIME = "outTime";

    /** 是否有可用的网络 */
    public static boolean detect(Context context) {
        // Unlike NetStateUtils.isNetworkConnected, this requires a non-null context.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** GET，返回响应正文；失败时为 null */
    public static String get(String url) {
        HttpURLConnection conn = null;
        try {
            conn = open(url);
            conn.setRequestMethod("GET");
            // A non-2xx status makes read return null, so get gives null for HTTP errors and for
            // exceptions alike.
            return read(conn);
        } catch (Exception e) {
            Tools.handle(e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 表单 POST，返回响应正文；网络出错返回 "NetworkError"，超时返回 "outTime"
     */
    public static String post(String url, List<? extends NameValuePair> params) {
        HttpURLConnection conn = null;
        try {
            // Builds name=value pairs joined by '&', with each side URL-encoded as UTF-8. A null
            // value is sent empty, e.g. [(a,"1"),(b,null)] gives "a=1&b=".
            StringBuilder body = new StringBuilder();
            if (params != null) {
                for (NameValuePair pair : params) {
                    if (body.length() > 0) {
                        body.append('&');
                    }
                    body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
                }
            }
            conn = open(url);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // The stream is closed before read, so the whole body is written before
            // getResponseCode completes the request.
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            String result = read(conn);
            // An HTTP error status is folded into NETWORK_ERROR, so callers cannot tell it from an
            // I/O failure.
            return result == null ? NETWORK_ERROR : result;
        } catch (SocketTimeoutException e) {
            return OUT_TIME;
        } catch (Exception e) {
            Tools.handle(e);
            return NETWORK_ERROR;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** 以 multipart 的 "file" 部分上传一个文件，返回响应正文；失败时为 null */
    public static String uploadFile(String url, String path) {
        HttpURLConnection conn = null;
        // A random UUID is used as the multipart boundary, so it is very unlikely to occur inside
        // the file bytes.
        String boundary = UUID.randomUUID().toString();
        try {
            File file = new File(path);
            conn = open(url);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try (DataOutputStream out = new DataOutputStream(conn.getOutputStream());
                 InputStream in = new FileInputStream(file)) {
                // The single part names the form field "file" and carries the file's own name. The
                // content is then streamed in 8 KB chunks rather than loaded whole.
                out.write(("--" + boundary + "\r\n"
                        + "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n"
                        + "Content-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                // The closing delimiter, with its trailing "--", ends the multipart body.
                out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            }
            return read(conn);
        } catch (Exception e) {
            Tools.handle(e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        // openConnection does not connect yet; the request goes out on the first output or
        // response call.
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        return conn;
    }

    /** 2xx 时返回正文，否则为 null */
    private static String read(HttpURLConnection conn) throws IOException {
        // getResponseCode sends the request if it has not gone yet and waits for the status line,
        // so the read timeout applies here too.
        int code = conn.getResponseCode();
        if (code < 200 || code >= 300) {
            return null;
        }
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bos.write(buffer, 0, n);
            }
            // The whole body is buffered in memory and decoded as UTF-8, whatever charset the
            // server declares.
            return new String(bos.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
