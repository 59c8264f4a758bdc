// Stand-in for a Umeng push message, read from its JSON payload ({"body": {"title", "text",
// "builder_id"}, "extra": {...}}).
package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {
    public String title;
    public String text;
    public int builder_id;
    public Map<String, String> extra;

    /**
     * Only title, text, builder_id and extra are read, while the library's UMessage fills many
     * more fields, such as the message id and display type.
     */
    public UMessage(JSONObject json) {
        JSONObject body = json.optJSONObject("body");
        if (body != null) {
            title = body.optString("title", null);
            text = body.optString("text", null);
            builder_id = body.optInt("builder_id", 0);
        }
        JSONObject ext = json.optJSONObject("extra");
        if (ext != null) {
            extra = new HashMap<>();
            for (Iterator<String> it = ext.keys(); it.hasNext(); ) {
                String key = it.next();
                extra.put(key, ext.optString(key));
            }
        }
    }
}
