/*
 * Checks for an app update by fetching an XML document from UrlTools.updateUrl and posting the
 * outcome as an UpdateVersionEvent on EventEngine. checkUpdate issues the asynchronous GET. Its
 * success callback turns the text into a byte stream and hands it to getUpdataInfo, a pull-parser
 * loop that fills an UpdateModel. Both callbacks report through the same event object, so
 * listeners learn the result only from the posted event.
 */
package com.zentario.mobile.dao.impl;

import android.util.Xml;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.UpdateVersionEvent;
import com.zentario.cloudframe.model.UpdateModel;
import com.zentario.cloudframe.net.async.AsyncClient;
import com.zentario.mobile.dao.BaseEngine;
import com.zentario.mobile.dao.CommonEngine;
import com.zentario.mobile.util.UrlTools;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.xmlpull.v1.XmlPullParser;

public class CommonEngineImpl extends BaseEngine implements CommonEngine {
    @Override
    public void checkUpdate() {
        final UpdateVersionEvent updateEvent = new UpdateVersionEvent();

        AsyncClient.getInstance().get(UrlTools.updateUrl, null, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                UpdateModel update = null;
                try {
                    // Any exception from encoding or parsing is printed and leaves update null.
                    // That includes the NullPointerException a null response body would raise.
                    ByteArrayInputStream stream = new ByteArrayInputStream(responseString.getBytes("utf-8"));
                    update = getUpdataInfo(stream);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // ok reflects only whether parsing threw. getUpdataInfo returns a model even when
                // none of the expected tags appear, so well-formed XML with no matching tags still
                // posts ok with all fields null.
                updateEvent.setOk(update != null);
                updateEvent.setData(update);
                EventEngine.post(updateEvent);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                updateEvent.setOk(false);
                updateEvent.setMessage("检测版本失败...");
                EventEngine.post(updateEvent);
            }
        });
    }

    @Override
    public void sendSmS(String phone, String content, String ticket) {

    }

    /**
     * 用 pull 解析更新信息（version、url、name、description 节点）
     */
    private UpdateModel getUpdataInfo(InputStream inputStream) throws Exception {
        XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
        parser.setInput(inputStream, "utf-8");               // 设置输入流 并指明编码方式
        int eventType = parser.getEventType();
        UpdateModel updata = new UpdateModel();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    // Tags are matched by name at any depth, and a repeated tag overwrites the
                    // earlier value. nextText leaves the parser on the END_TAG, which the next()
                    // call at the bottom of the loop steps past.
                    if ("version".equals(parser.getName())) {
                        updata.version = parser.nextText();
                    } else if ("url".equals(parser.getName())) {
                        updata.url = parser.nextText();
                    } else if ("name".equals(parser.getName())) {
                        updata.name = parser.nextText();
                    } else if ("description".equals(parser.getName())) {
                        updata.description = parser.nextText();
                    }

                    break;
            }
            eventType = parser.next();
        }

        return updata;
    }
}
