/*
 * Parses user-list responses into a UserMessage and, for call records, into a map keyed by user
 * name. getAllCallRecords runs getUsers first and returns null on a false result. It then opens
 * LoginNewActivity when the return code is -2 and indexes the users by name. Parse errors go to
 * Tools.handle and leave a partly filled UserMessage.
 */
package com.zentario.mobile.parser;

import android.content.Context;
import android.content.Intent;

import com.zentario.mobile.entity.User;
import com.zentario.mobile.entity.UserMessage;
import com.zentario.mobile.util.Json;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.login.LoginNewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserParser {

    public static UserMessage getUsers(String result) {
        ArrayList<User> users = new ArrayList<User>();
        UserMessage userMessage = new UserMessage();
        try {
            JSONObject jsonObject = new JSONObject(result);
            userMessage.setResult(jsonObject.getBoolean("result"));
            userMessage.setReturnInfo(jsonObject.getString("returnInfo"));
            // The code is read as an int, which is what the -2 comparison in getAllCallRecords
            // relies on.
            userMessage.setReturnCode(jsonObject.getInt("returnCode"));
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                String userString = jsonArray.getJSONObject(i).toString();
                User user = (User) Json.toObject(userString, User.class);
                users.add(user);
            }
            // The list is attached only after every element of data has parsed; a JSONException
            // partway through skips this line.
            userMessage.setList(users);
        } catch (JSONException e) {
            Tools.handle(e);
        }

        return userMessage;
    }

    public static Map<String, User> getAllCallRecords(Context context,
                                                      String result) {
        UserMessage userMessage = getUsers(result);
        // A false result stops here with null, so the -2 check below applies only to responses
        // whose result is true.
        if (!userMessage.isResult()) {
            return null;
        }

        // -2: session is no longer valid, go back to login
        if (userMessage.getReturnCode() == -2) {
            // The login screen is started, but the method still goes on to build and return the
            // map.
            Intent t = new Intent(context, LoginNewActivity.class);
            context.startActivity(t);
        }
        List<User> users = userMessage.getList();
        Map<String, User> listuser = new HashMap<String, User>();
        if (users != null) {
            for (int i = 0; i < users.size(); i++) {
                // Users are keyed by name, so a later user with the same name replaces an earlier
                // one in the map.
                listuser.put(users.get(i).getName(), users.get(i));
            }
            return listuser;
        }
        return null;
    }

}
