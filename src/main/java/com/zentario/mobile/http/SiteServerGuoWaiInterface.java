/*
 * Declares login, login-code and password-change calls for a separate host, which is none of the
 * three that HostInterceptor rewrites. The password calls use the same paths and response models
 * as in CCWSInterfaceService13.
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

@HOST(value = "https://auth-intl.service.example")
public interface SiteServerGuoWaiInterface {
    /**
     * Login is the only call here with cache strategy 4. Its fields are form-encoded and its data
     * decodes into LoginInfo.
     */
    @CacheStrategy(4)
    @FormUrlEncoded
    @POST("api/app/login")
    Call<JsonObject<LoginInfo>> login(@FieldMap Map<String, Object> fields);

    //获取密码策略
    @POST("api/mobileNoBinding/getPasswordPolicy")
    Call<JsonObject<LoginRequestModel4>> getPasswordPolicy(@Body RequestBody body);

    //判断用工号登录还是邮箱登录修改密码
    @POST("api/emailObject/isChangePasswordByEmail")
    Call<JsonObject<LoginRequestModel2>> isChangePasswordByEmail(@Body RequestBody body);


    //判断用工号登录还是手机号修改密码
    @POST("api/mobileNoBinding/isChangePasswordByVerificationCode")
    Call<JsonObject<LoginRequestModel2>> isChangePasswordByVerificationCode(@Body RequestBody body);

    //修改密码
    @POST("api/mobileNoBinding/userPwModify")
    Call<JsonObject<LoginRequestModel3>> userPwModify(@Body RequestBody body);

    //验证码登录
    @POST("api/mobileNoBinding/sendMessageForLogin")
    Call<JsonObject<Object>> sendMessageForLogin(@Body RequestBody body);

    /**
     * Like sendMessageForLogin above, this posts a JSON body, and only the wrapper's status is
     * typed.
     */
    @POST("api/mobileNoBinding/sendMessageForChangePassword")
    Call<JsonObject<Object>> sendMessageForChangePassword(@Body RequestBody body);

    //通知用户发送邮件
    @POST("api/emailObject/sendEmailForChangePassword")
    Call<JsonObject<Object>> sendEmailForChangePassword(@Body RequestBody body);

    /**
     * Posts to the same api/app/login path as login, but without the cache annotation and with an
     * untyped payload.
     */
    @FormUrlEncoded
    @POST("api/app/login")
    Call<JsonObject<Object>> loginMobileCode(@FieldMap Map<String, Object> fields);
}
