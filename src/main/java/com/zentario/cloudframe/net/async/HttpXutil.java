/*
 * Static helpers that send xUtils GET and POST requests over a TLS context. Its trust manager
 * validates the server chain against the platform's default trust store, then compares the leaf
 * certificate's encoded public key with PUB_KEY. Each sender except GoogleHttp first passes its
 * params through getRequestParams, which builds a fresh SSL context and sets the socket factory, a
 * zero cache age and the connect timeout; if that fails, the request is not sent. The last cancel
 * handle for each kind of request is kept in static fields for cancleHttp and cancleSend.
 */
package com.zentario.cloudframe.net.async;

import android.content.Context;

import com.zentario.cloudframe.CApplication;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.LogUtils;

import java.math.BigInteger;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HttpXutil {

    /**
     * While CODE is zero or negative, a public key mismatch fails the handshake unless
     * CApplication.isSiyouyun is set.
     */
    private static int CODE = 0;
    /**
     * Hex text of the DER-encoded public key, compared case-insensitively inside
     * checkServerTrusted.
     */
    public static final String PUB_KEY = "30820122300d06092a864886f70d01010105000382010f003082010a0282010100c21b366e3808c7702572a085e8a1c4082a82d0c788e2069a7484e2aa47cfea28802e556541eb7933ade27b75ac9895e6cdfd815b6769946179b885f2a4ee8bdb908f71b7ffd27d48fbe687e01a2aecff892eb65d2b961b5eb5fd9c597741cd01ae9b5184203a9ddd51bb1579b0f3715f340526ffd1aa666eb80961111d108013a41ac3d8a28f12d5fedc0776de11278acc412c9b790c7f0ec1922c5ec7422766b4f71cb55d5f9c9c605ea6fb2598b59369ef74d91e6bc782513c801d59087e390ee1bb431e8ba61448690890ada4eaf41f3b20a8e2d327a3c33cd2cdda25089d2751ec62f7bb195dbbede536a8335321b1b631c6decca5535254cdb4d346d8ef0203010001";
    /**
     * postHttp, postHttpForback and GoogleHttp all overwrite this single handle, so after two
     * posts only the second one can be cancelled.
     */
    private static Callback.Cancelable cancelable_post;
    private static Callback.Cancelable cancelable_get;
    private static Callback.Cancelable cancelable_send;
    private static SSLContext s_sSLContext;

    /**
     * 提供post方式访问数据
     * postHttp( RequestParams params, Callback.CommonCallback callback);
     * postHttpForback( RequestParams params, Callback.CommonCallback callback);
     *
     * getHttp( RequestParams params, Callback.CommonCallback callback);
     * sendHttp(RequestParams params,Callback.ProgressCallback callback)
     *
     */
    public static void postHttp( RequestParams params, Callback.CommonCallback callback) {
        if (getRequestParams(params) == null) {
            return;
        }
        // A null from getRequestParams means there was no SSL context or an exception occurred;
        // the request is then dropped without the callback being called.
        cancelable_post = x.http().post(params, callback);
    }

    public static Callback.Cancelable postHttpForback( RequestParams params, Callback.CommonCallback callback) {
        if (getRequestParams(params) == null) {
            return null;
        }
        cancelable_post = x.http().post(params, callback);
        // Returns the handle so callers can cancel this request themselves; null means the request
        // was not sent.
        return cancelable_post;
    }

    /**
     * Unlike the other senders, this posts without getRequestParams, so the params get no socket
     * factory, cache age or timeout from this class.
     */
    public static void GoogleHttp(RequestParams params, Callback.CommonCallback callback) {
        if ((params = params == null ? new RequestParams() : params) == null) {
            return;
        }
        cancelable_post = x.http().post(params, callback);
    }

    /**
     * 提供get方式访问数据
     */
    public static void getHttp( RequestParams params, Callback.CommonCallback callback) {
        if (getRequestParams(params) == null) {
            return;
        }
        cancelable_get = x.http().get(params, callback);
    }

    public static void sendHttp(RequestParams params,Callback.ProgressCallback callback) {
        if (getRequestParams(params) == null) {
            return;
        }
        cancelable_send = x.http().post(params , callback);
    }

    //断开
    public static void cancleHttp() {
        // Only the latest post and get are cancelled here; a sendHttp upload is cancelled through
        // cancleSend.
        if (cancelable_post != null) {
            cancelable_post.cancel();
        }
        if (cancelable_get != null) {
            cancelable_get.cancel();
        }
    }

    public static void cancleSend() {
        if (cancelable_send != null)
            cancelable_send.cancel();
    }


    /**
     * Sets options on the given params, or on a new RequestParams when null, and returns them. A
     * null result tells the caller not to send.
     */
    private static RequestParams getRequestParams(RequestParams params) {
        try {
            SSLContext sslContext = getSSLContext(CApplication.mInstance);
            if (sslContext == null) {
                LogUtils.d("Pickup", "Error:Can't Get SSLContext!");
                return null;
            }
            if (params == null) {
                params = new RequestParams();
            }
            params.setSslSocketFactory(sslContext.getSocketFactory());// 设置安全套接字协议工厂
            params.setCacheMaxAge(0);// 禁用缓存
            params.setConnectTimeout(UrlManager.CONNECTION_TIME_OUT);// 设置访问网络的超时时间
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return params;
    }

    /**
     * Builds a new TLS context on every call and returns null if creating or initializing it
     * throws.
     */
    private static SSLContext getSSLContext(Context context) {
        SSLContext sslContext;
        try {
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{new X509TrustManager() {
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[]{};
                }

                public void checkClientTrusted(X509Certificate[] chain,
                                               String authType) throws CertificateException {
                }

                public void checkServerTrusted(X509Certificate[] x509Certificate,
                                               String authType) throws CertificateException {
                    if (x509Certificate == null) {
                        throw new IllegalArgumentException("checkServerTrusted:x509Certificate array isnull");
                    }
                    if (!(x509Certificate != null && x509Certificate.length > 0)) {
                        throw new IllegalArgumentException("checkServerTrusted: X509Certificate is empty");
                    }
                    // Only the key exchange names RSA, ECDHE_RSA or GENERIC are accepted, in any
                    // letter case; any other name is rejected before chain validation.
                    if (!(null != authType && (authType.equalsIgnoreCase("RSA") || authType.equalsIgnoreCase("ECDHE_RSA") || authType.equalsIgnoreCase("GENERIC")))) {
                        throw new CertificateException("checkServerTrusted: AuthType is not ECDHE_RSA");
                    }
                    try {
                        TrustManagerFactory tmf =
                                TrustManagerFactory.getInstance("X509");
                        // A null KeyStore makes the factory use the platform's default trusted
                        // CAs. Every returned trust manager must accept the chain, and any failure
                        // is rethrown as CertificateException.
                        tmf.init((KeyStore) null);
                        for (TrustManager trustManager : tmf.getTrustManagers()) {
                            ((X509TrustManager) trustManager).checkServerTrusted(x509Certificate, authType);
                        }
                    } catch (Exception e) {
                        throw new CertificateException(e);
                    }
                    // checkServerTrusted 中加入对公钥的校验，进一步保证安全性
                    RSAPublicKey pubkey = (RSAPublicKey) x509Certificate[0].getPublicKey();
                    // The leaf key must be RSA for the cast above. getEncoded gives the
                    // SubjectPublicKeyInfo DER bytes, which as a positive BigInteger in base 16
                    // become lowercase hex without leading zeros, the same form as PUB_KEY.
                    String encoded = new BigInteger(1 /* positive */, pubkey.getEncoded()).toString(16);
                    boolean expected = PUB_KEY.equalsIgnoreCase(encoded);
                    if (!expected && !CApplication.isSiyouyun) {
                        if (CODE <= 0) {
                            throw new CertificateException("checkServerTrusted: Expected public key: " + PUB_KEY + ", got public key:" + encoded);
                        }
                    }
                }
            }}, new SecureRandom());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        s_sSLContext = sslContext;
        return sslContext;
    }

}
