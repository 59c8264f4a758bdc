/*
 * Turns JSON response strings from the login flow into values: a LoginUser built from the result,
 * returnCode, returnInfo, binding and userInfo fields, and an app URL read from data.url. Both
 * methods catch JSONException, pass it to Tools.handle, and return a partly filled object or an
 * empty string, so callers never see the exception. A successful login also stores its binding in
 * the static AppContext.binding, which the rest of the app shares.
 */
package com.zentario.mobile.parser;

import android.content.Context;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.entity.login.LoginUser;
import com.zentario.mobile.entity.login.LoginUserInfo;
import com.zentario.mobile.util.Json;
import com.zentario.mobile.util.Tools;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginParser {
    public static LoginUser getLoginUser(String result, Context context) {
        LoginUser loginuser = new LoginUser();
        try {
            JSONObject json = new JSONObject(result);
            loginuser.setResult(json.getBoolean("result"));
            // When result is false, only the code and info are read, so a failed response needs no
            // binding or userInfo.
            if (!json.getBoolean("result")) {
                loginuser.setReturnCode(json.getInt("returnCode"));
                loginuser.setReturnInfo(json.getString("returnInfo"));
            } else {
                loginuser.setBinding(json.getString("binding"));
                loginuser.setReturnCode(json.getInt("returnCode"));
                loginuser.setReturnInfo(json.getString("returnInfo"));
                // The binding is stored in global state before userInfo is read, so if userInfo is
                // missing the exception still leaves this value set.
                AppContext.binding = json.getString("binding");
                JSONObject userinfo = json.getJSONObject("userInfo");
                // userInfo is turned back into a string so the Json helper can map it onto
                // LoginUserInfo.
                LoginUserInfo loginUserInfo = (LoginUserInfo) Json.toObject(userinfo.toString(), LoginUserInfo.class);
                loginuser.setLoginUserInfo(loginUserInfo);
            }
        } catch (JSONException e) {
            Tools.handle(e);
        }
        return loginuser;
    }

    public static String getAppURl(String url) {
        try {
            JSONObject json = new JSONObject(url);
            // A false result gives an empty string, the same value returned for malformed JSON, so
            // callers cannot tell the two apart.
            if (!json.getBoolean("result")) {
                return "";
            }
            JSONObject data = json.getJSONObject("data");
            return data.getString("url");
        } catch (JSONException e) {
            Tools.handle(e);
        }
        return "";
    }
}
