// Stand-in for xUtils 2 (com.lidroid.xutils) HttpRequest: only the HTTP method names the project passes to HttpUtils.send.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        GET, POST
    }
}
