/*
 * Declares Retrofit endpoints for password reset and login. Each method only builds a Call, which
 * the caller must execute or enqueue, and every response comes wrapped in JsonObject. The password
 * calls take a ready-made RequestBody, so the caller chooses its content type and encoding. Both
 * login calls instead send a form-encoded field map. The reset calls pair up as sending an SMS or
 * email code and checking that code, alongside the password change itself and a policy lookup that
 * returns the password and code rules.
 */
package com.zentario.mobile.http;

import com.cc.lib_http.HOST;
import com.cc.lib_http.cache.CacheStrategy;
import com.zentario.cloudframe.net.model.LoginRequestModel2;
import com.zentario.cloudframe.net.model.LoginRequestModel3;
import com.zentario.cloudframe.net.model.LoginRequestModel4;
import com.zentario.mobile.entity.login.LoginInfo;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The host in the HOST annotation covers every path below. login and loginMobileCode both post to
 * api/app/login and differ only in response type and the CacheStrategy mark on login.
 */
@HOST("https://mblogin.example")
public interface SiteServerInterface {

    /**
     * 校验邮箱验证码
     */
    @POST("api/emailObject/isChangePasswordByEmail")
    Call<JsonObject<LoginRequestModel2>> isChangePasswordByEmail(@Body RequestBody body);

    /**
     * 发送修改密码的短信验证码
     */
    @POST("api/mobileNoBinding/sendMessageForChangePassword")
    Call<JsonObject<Object>> sendMessageForChangePassword(@Body RequestBody body);

    /**
     * 发送修改密码的邮件
     */
    @POST("api/emailObject/sendEmailForChangePassword")
    Call<JsonObject<Object>> sendEmailForChangePassword(@Body RequestBody body);

    /**
     * 通过短信修改密码
     */
    @POST("api/mobileNoBinding/isChangePasswordByVerificationCode")
    Call<JsonObject<LoginRequestModel2>> isChangePasswordByVerificationCode(@Body RequestBody body);

    /**
     * 修改密码
     */
    @POST("api/mobileNoBinding/userPwModify")
    Call<JsonObject<LoginRequestModel3>> userPwModify(@Body RequestBody body);

    /**
     * 获取密码，验证码规则
     */
    @POST("api/mobileNoBinding/getPasswordPolicy")
    Call<JsonObject<LoginRequestModel4>> getPasswordPolicy(@Body RequestBody body);

    /**
     * 登陆
     *
     * @param map 参数集合
     * @return Call<JsonObject<LoginInfo>>
     */
    @CacheStrategy(1)
    @FormUrlEncoded
    @POST("api/app/login")
    Call<JsonObject<LoginInfo>> login(@FieldMap Map<String, Object> map);

    /**
     * 发送短信验证码
     */
    @POST("api/mobileNoBinding/sendMessageForLogin")
    Call<JsonObject<Object>> sendMessageForLogin(@Body RequestBody body);


    /**
     * 短信验证码登陆
     *
     * @param map 参数集合
     * @return Call<JsonObject<Object>>
     */
    @FormUrlEncoded
    @POST("api/app/login")
    Call<JsonObject<Object>> loginMobileCode(@FieldMap Map<String, Object> map);
}
