/*
 * Builds a MyChatterMessage from a JSON response. The result, returnInfo, returnCode and offtime
 * fields go onto the message, and each element of the data array is mapped to a MyChatter through
 * the Json helper. Any exception is passed to Tools.handle, and the partly filled message is still
 * returned.
 */
package com.zentario.mobile.parser;

import com.zentario.mobile.entity.MyChatter;
import com.zentario.mobile.entity.MyChatterMessage;
import com.zentario.mobile.util.Json;
import com.zentario.mobile.util.Tools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyChatterParser {

    public static MyChatterMessage getMyChatter(String json) {
        ArrayList<MyChatter> myChatters = new ArrayList<MyChatter>();
        MyChatterMessage myChatterMessage = new MyChatterMessage();
        try {
            JSONObject jsonObject = new JSONObject(json);
            myChatterMessage.setResult(jsonObject.getBoolean("result"));
            myChatterMessage.setReturnInfo(jsonObject.getString("returnInfo"));
            myChatterMessage.setReturnCode(jsonObject.getString("returnCode"));
            myChatterMessage.setOfftime(jsonObject.getString("offtime"));
            // The list is attached only after every element has parsed, so a failure partway
            // through the array leaves no list set, while header fields already read stay on the
            // message.
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                String s = jsonArray.getJSONObject(i).toString();
                MyChatter chatter = (MyChatter) Json.toObject(s, MyChatter.class);
                myChatters.add(chatter);
            }
            myChatterMessage.setList(myChatters);
        } catch (Exception e) {
            Tools.handle(e);
        }

        return myChatterMessage;
    }
}
