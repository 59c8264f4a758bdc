/*
 * Declares Retrofit calls for one backend host, overriding most methods of CCWSInterfaceService so
 * that each call is bound to this interface's paths and annotations. Two request styles are mixed
 * here. Most calls post a caller-built RequestBody to a REST-style path. The form-encoded calls
 * all post a field map to the single mobileInterface.action path, so the fields alone decide what
 * the server does. Most responses decode into the package's JsonObject wrapper around a typed
 * payload, but getgetPermissionById and loginMobile are not wrapped. The @HOST value is one that
 * HostInterceptor looks for and replaces with UrlManager.APP_UR.
 */
package com.zentario.mobile.http;

import com.cc.lib_http.HOST;
import com.cc.lib_http.TimeOut;
import com.cc.lib_http.cache.CacheStrategy;
import com.cc.lib_http.cache.IgnoreKey;
import com.zentario.cloudframe.net.model.LoginRequestModel;
import com.zentario.cloudframe.net.model.LoginRequestModel2;
import com.zentario.cloudframe.net.model.LoginRequestModel3;
import com.zentario.cloudframe.net.model.LoginRequestModel4;
import com.zentario.mobile.bean.ApprovalBean;
import com.zentario.mobile.bean.BindPhoneBean;
import com.zentario.mobile.bean.HighSeasBean;
import com.zentario.mobile.bean.HighSeasPermissionBean;
import com.zentario.mobile.bean.WorkBean;
import com.zentario.mobile.entity.ChatUser;
import com.zentario.mobile.entity.EmailOnlinePayModel;
import com.zentario.mobile.entity.dashboarddetail2.DashboardDetailBean2;
import com.zentario.mobile.entity.dashboarddetail2.DashboardListData;
import com.zentario.mobile.im_huanxin.domain.DaishenAndRiliBean;
import com.zentario.mobile.model.ApprovalActor;
import com.zentario.mobile.model.DataBean;
import com.zentario.mobile.model.LoginIm;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

@HOST("http://api.service.example")
public interface CCWSInterfaceService13 extends CCWSInterfaceService {
    /**
     * This takes no parameters, so the POST carries nothing from the caller, and the work list
     * comes back as WorkBean.DataBean inside the wrapper.
     */
    @Override
    @POST("api/mobileWork/getMobileWorkList")
    Call<JsonObject<WorkBean.DataBean>> getMobileWorkList();


    @Override
    @POST("api/approval/getApprovalActorByWorkitemid")
    Call<JsonObject<ApprovalActor>> getApprovalActorByWorkitemid(@Body RequestBody body);


    @POST("api/mobileNoBinding/userPwModify")
    Call<JsonObject<LoginRequestModel3>> userPwModify(@Body RequestBody body);



    @POST("api/mobileNoBinding/getPasswordPolicy")
    Call<JsonObject<LoginRequestModel4>> getPasswordPolicy(@Body RequestBody body);


    /**
     * isChangePasswordByEmail and isChangePasswordByVerificationCode share the LoginRequestModel2
     * response model but post to different path groups, emailObject and mobileNoBinding.
     */
    @POST("api/emailObject/isChangePasswordByEmail")
    Call<JsonObject<LoginRequestModel2>> isChangePasswordByEmail(@Body RequestBody body);


    @POST("api/mobileNoBinding/isChangePasswordByVerificationCode")
    Call<JsonObject<LoginRequestModel2>> isChangePasswordByVerificationCode(@Body RequestBody body);


    /**
     * The payload type is Object, so only the wrapper's status is typed and any returned data
     * stays untyped.
     */
    @POST("api/mobileNoBinding/sendMessageForChangePassword")
    Call<JsonObject<Object>> sendMessageForChangePassword(@Body RequestBody body);


    @POST("api/emailObject/sendEmailForChangePassword")
    Call<JsonObject<Object>> sendEmailForChangePassword(@Body RequestBody body);


    /**
     * selMarketsea and queryMarketSeaList both decode a list of HighSeasBean.DataBean, though they
     * post to different path groups.
     */
    @Override
    @POST("api/marketseaFunction/selMarketsea")
    Call<JsonObject<List<HighSeasBean.DataBean>>> selMarketsea(@Body RequestBody body);

    @Override
    @POST("api/easemobim/getApprolPendingSizeAndCalendarSize")
    Call<JsonObject<DaishenAndRiliBean>> getApprolPendingSizeAndCalendarSize();

    @Override
    @POST("api/approval/getAllApprovalHistoryPendingList")
    Call<JsonObject<ApprovalBean>> getAllApprovalHistoryPendingList(@Body RequestBody body);

    @Override
    @POST("api/cpq/template/emailSuccess")
    Call<JsonObject<Object>> emailSuccess(@Body RequestBody body);

    @Override
    @POST("api/cpq/template/GetMessageByNum")
    Call<JsonObject<EmailOnlinePayModel>> getMessageByNum(@Body RequestBody body);

    @Override
    @POST("api/easemobim/getImUser")
    Call<JsonObject<LoginIm>> getImUser();


    /**
     * Returns the raw body as a String instead of the JsonObject wrapper, so the caller parses the
     * permission data itself.
     */
    @Override
    @POST("api/object/objectInfo/getPermissionById")
    Call<String> getgetPermissionById(@Body RequestBody body);

    /**
     * The name BindMoiblePhone has to stay as spelled, because it overrides the parent method of
     * that exact name; it and changePhone both decode BindPhoneBean.
     */
    @Override
    @POST("api/mobile/bindMobile")
    Call<JsonObject<BindPhoneBean>> BindMoiblePhone(@Body RequestBody body);

    @Override
    @POST("api/mobile/changeMobile")
    Call<JsonObject<BindPhoneBean>> changePhone(@Body RequestBody body);

    /**
     * getChatterUserInfo, getFilter2 and getFilter carry identical timeout, cache and ignore-key
     * annotations. All three post form fields to mobileInterface.action, so the operation is
     * chosen by entries in the field map and not by the path.
     */
    @Override
    @TimeOut(connectTimeOut = 180, readTimeOut = 180, writeTimeOut = 180)
    @CacheStrategy(1)
    @IgnoreKey
    @FormUrlEncoded
    @POST("mobileInterface.action")
    Call<JsonObject<ChatUser>> getChatterUserInfo(@FieldMap Map<String, Object> fields);

    @Override
    @TimeOut(connectTimeOut = 180, readTimeOut = 180, writeTimeOut = 180)
    @CacheStrategy(1)
    @IgnoreKey
    @FormUrlEncoded
    @POST("mobileInterface.action")
    Call<JsonObject<Object>> getFilter2(@FieldMap Map<String, Object> fields);

    /**
     * getFilter differs from getFilter2 only in name. getFilterNetwork, just below, posts the same
     * form without the timeout, cache or ignore-key annotations.
     */
    @Override
    @TimeOut(connectTimeOut = 180, readTimeOut = 180, writeTimeOut = 180)
    @CacheStrategy(1)
    @IgnoreKey
    @FormUrlEncoded
    @POST("mobileInterface.action")
    Call<JsonObject<Object>> getFilter(@FieldMap Map<String, Object> fields);

    //网络返回
    @Override
    @FormUrlEncoded
    @POST("mobileInterface.action")
    Call<JsonObject<Object>> getFilterNetwork(@FieldMap Map<String, Object> fields);

    @Override
    @POST("api/marketsealist/queryMarketSeaList")
    Call<JsonObject<List<HighSeasBean.DataBean>>> queryMarketSeaList(@Body RequestBody body);


    @Override
    @POST("api/viewChart/list")
    Call<JsonObject<DashboardListData>> viewChartList(@Body RequestBody body);


    @Override
    @POST("api/viewChart/display")
    Call<JsonObject<DashboardDetailBean2>> viewChartDisplay(@Body RequestBody body);


    @Override
    @POST("api/fieldServiceForMobile/getMyServiceAppointmentList")
    Call<JsonObject<List<DataBean>>> fieldServiceForMobile(@Body RequestBody body);

    /**
     * queryHeaderByMarketId decodes into HighSeasPermissionBean.DataBean, while
     * queryDataByMarketId on the same path group leaves its payload untyped.
     */
    @Override
    @POST("api/marketsealist/queryHeaderByMarketId")
    Call<JsonObject<HighSeasPermissionBean.DataBean>> queryHeaderByMarketId(@Body RequestBody body);


    @Override
    @POST("api/marketsealist/queryDataByMarketId")
    Call<JsonObject<Object>> queryDataByMarketId(@Body RequestBody body);

    /**
     * loginMobile decodes straight into LoginRequestModel with no JsonObject wrapper, and it has
     * the cache annotation but not the ignore-key one. loginMobileCode posts to the same path with
     * neither annotation.
     */
    @Override
    @POST("mobileInterface.action")
    @FormUrlEncoded
    @CacheStrategy(1)
    Call<LoginRequestModel> loginMobile(@FieldMap Map<String, Object> fields);

    @Override
    @POST("mobileInterface.action")
    @FormUrlEncoded
    Call<JsonObject<Object>> loginMobileCode(@FieldMap Map<String, Object> fields);
}
