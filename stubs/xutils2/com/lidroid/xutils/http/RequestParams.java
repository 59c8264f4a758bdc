// Stand-in for xUtils 2 (com.lidroid.xutils) RequestParams: the body fields (text and files) of one request.
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    /** Text fields in the order they were added: {name, value}; read by HttpUtils. */
    public final List<String[]> bodyParams = new ArrayList<String[]>();
    /** File fields: name, file and the content type of the part; read by HttpUtils. */
    public final List<Object[]> fileParams = new ArrayList<Object[]>();

    public RequestParams() {
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[]{name, value});
    }

    public void addBodyParameter(String key, File file, String mimeType) {
        fileParams.add(new Object[]{key, file, mimeType});
    }
}
