/*
 * Runs one HTTP POST on a background thread and hands the reply to a Handler. The request body is
 * the params string written with Java object serialization. A 200 response is read back the same
 * way but limited to a String. The result is posted as the obj of one message to rHandler; it is
 * an empty string when the status is not 200 or the exchange fails.
 */
package com.zentario.mobile.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpServiceThread extends Thread {

    /**
     * Gets exactly one message per httpPost call, with obj always set to value.
     */
    Handler rHandler;
    String params ;
    Context context;
    String urlPath ;

    public HttpServiceThread(Context context, String urlPath, String params, Handler rHandler) {
        super();
        this.context = context;
        this.urlPath = urlPath;
        this.params = params;
        this.rHandler = rHandler;
    }

    @Override
    public void run() {
        super.run();
        // Runs the request on this thread; calling httpPost directly would block the caller
        // instead.
        httpPost();
    }

    /******************************************************************
     * 数据交换:用于服务器进行交换
     *******************************************************************/
    public void httpPost() {

        HttpURLConnection urlConn = null;
        String value = "";
        // The method is fixed, so both POST branches below always run.
        String method = "POST";

        try {
            URL url = new URL(urlPath);
            urlConn = (HttpURLConnection) url.openConnection();
            urlConn.setDoInput(true);
            // A connection not made within 8000 ms throws, which lands in the catch below.
            urlConn.setConnectTimeout(8000);
            if ("POST".equals(method)) {
                /** 设置为允许输出数据 **/
                urlConn.setDoOutput(true);
                urlConn.setUseCaches(false); // 设置为不需要缓存数据
                // Request settings must be applied before connect(), because HttpURLConnection
                // rejects them once connected.
                urlConn.setRequestMethod(method);
                urlConn.setRequestProperty("Charset", "UTF-8");
                urlConn.setRequestProperty("Content-type", "application/x-java-serialized-object");
            }
            urlConn.connect();
            // With null params the POST is sent with no body.
            if (("POST".equals(method)) && (params != null)) {
                /** 向服务器发送数据 Start **/
                OutputStream mm = urlConn.getOutputStream();
                ObjectOutputStream objectOutStream = new ObjectOutputStream(mm);
                objectOutStream.writeObject(params);
                objectOutStream.flush();
                objectOutStream.close();
                mm.close();
                /** 向服务器发送数据 End **/
            }
            if (urlConn.getResponseCode() == 200) {
                InputStream inputstream = urlConn.getInputStream();
                // resolveClass accepts only java.lang.String, and proxies are refused. Any other
                // class throws InvalidClassException, which the outer catch handles, leaving value
                // as "".
                ObjectInputStream objectInputStream = new ObjectInputStream(inputstream) {
                    @Override
                    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                        if (!String.class.getName().equals(desc.getName())) {
                            throw new InvalidClassException(desc.getName(), "Unexpected serialized class");
                        }
                        return super.resolveClass(desc);
                    }

                    @Override
                    protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                        throw new InvalidClassException("Unexpected serialized proxy class");
                    }
                };
                try {
                    value = (String) objectInputStream.readObject();
                } finally {
                    // Closes the stream whether or not readObject succeeds.
                    objectInputStream.close();
                }
            } else {
                value = null;
            }
            if (value != null) {
            } else {
                // Maps the non-200 null to "", so the handler sees "" for both an error status and
                // a failed read.
                value = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (urlConn != null) {
                urlConn.disconnect();
            }
            // Kept in finally, so the handler is notified even after an exception.
            Message msg = rHandler.obtainMessage();
            msg.obj = value;
            rHandler.sendMessage(msg);
        }
    }
}
