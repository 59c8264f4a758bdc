/*
 * Declares the app's common Retrofit endpoints, each mapping one method to one HTTP call. The call
 * sends either a caller-built RequestBody (@Body) or a map of form fields (@FieldMap with
 * @FormUrlEncoded, or @QueryMap for the GET), and most replies are parsed into a JsonObject
 * wrapper around the expected type. Many calls, from login to the generic queries, post to the
 * same distributor.action path, so on the client only the map contents and the timeout and cache
 * annotations set them apart. Retrofit throws when a @FieldMap or @QueryMap holds a null key or
 * value. No request is sent until a returned Call is executed or enqueued, and each Call runs only
 * once; clone() gives a fresh one.
 */
package com.zentario.mobile.http;

import com.cc.lib_http.HOST;
import com.cc.lib_http.TimeOut;
import com.cc.lib_http.cache.CacheStrategy;
import com.cc.lib_http.cache.IgnoreKey;
import com.zentario.cloudframe.net.model.LoginRequestModel;
import com.zentario.cloudframe.net.model.LoginRequestModel3;
import com.zentario.cloudframe.net.model.LoginRequestModel4;
import com.zentario.mobile.bean.ApprovalBean;
import com.zentario.mobile.bean.BindPhoneBean;
import com.zentario.mobile.bean.GetSalveInfoBean;
import com.zentario.mobile.bean.HighSeasBean;
import com.zentario.mobile.bean.HighSeasPermissionBean;
import com.zentario.mobile.bean.LeadConvers;
import com.zentario.mobile.bean.LeftNameBean;
import com.zentario.mobile.bean.PriceBookBean;
import com.zentario.mobile.bean.ProductFilterBean;
import com.zentario.mobile.bean.RecordTypeBean;
import com.zentario.mobile.bean.SelectAllBean;
import com.zentario.mobile.bean.SelectValueBean;
import com.zentario.mobile.bean.SigninAddressBean;
import com.zentario.mobile.bean.UpdateLocationPermission;
import com.zentario.mobile.bean.WorkBean;
import com.zentario.mobile.entity.ChatUser;
import com.zentario.mobile.entity.EmailOnlinePayModel;
import com.zentario.mobile.entity.FileAttachement;
import com.zentario.mobile.entity.GroupedProduct;
import com.zentario.mobile.entity.ProductBean;
import com.zentario.mobile.entity.ProductCategory;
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
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * desc:通用网络接口
 *
 */
@HOST("http://api.example")
public interface CCWSInterfaceService {

    @POST("api/easemobim/getApprolPendingSizeAndCalendarSize")
    Call<JsonObject<DaishenAndRiliBean>> getApprolPendingSizeAndCalendarSize();


    /**
     * The caller must build the request body itself, including the work item id the path refers
     * to. This interface neither names nor checks the body's fields, so a wrong key is not caught
     * at compile time.
     */
    @POST("api/approval/getApprovalActorByWorkitemid")
    Call<JsonObject<ApprovalActor>> getApprovalActorByWorkitemid(@Body RequestBody requestBody);

    /**
     * The path has no leading slash, so Retrofit appends it to the base URL's path. With a base
     * ending in /app/, the request goes to /app/api/approval/getAllApprovalHistoryPendingList. A
     * leading slash would resolve it from the host root and drop /app.
     */
    @POST("api/approval/getAllApprovalHistoryPendingList")
    Call<JsonObject<ApprovalBean>> getAllApprovalHistoryPendingList(@Body RequestBody requestBody);


    /**
     * The Java name differs from the endpoint, getMyServiceAppointmentList, so search by path
     * rather than method name when tracing this call. The reply's data is a List of DataBean, not
     * a single object.
     */
    @POST("api/fieldServiceForMobile/getMyServiceAppointmentList")
    Call<JsonObject<List<DataBean>>> fieldServiceForMobile(@Body RequestBody requestBody);


    //新的密码加密方式
    @TimeOut(connectTimeOut = 60, readTimeOut = 60, writeTimeOut = 60)
    @CacheStrategy(4)
    @IgnoreKey
    @FormUrlEncoded
    @POST("distributor.action")
    Call<LoginRequestModel> login(@FieldMap Map<String, Object> param);

    //获取登录地址
    @CacheStrategy(1)
    @FormUrlEncoded
    @POST("distributor.action")
    Call<LoginRequestModel> loginMobile(@FieldMap Map<String, Object> param);

    /**
     * Fetches the password policy with no request body. Unlike login, which goes through the
     * form-encoded distributor.action, the two password calls use their own api/mobilePwExpire
     * paths.
     */
    @POST("api/mobilePwExpire/getPasswordPolicy")//新
    Call<JsonObject<LoginRequestModel4>> getPasswordPolicyNew();

    /**
     * Sends the caller-built RequestBody for a password change. It parses the reply as
     * LoginRequestModel3, a different model from both the policy reply (LoginRequestModel4) and
     * login's LoginRequestModel.
     */
    @POST("api/mobilePwExpire/userPwModify")//新
    Call<JsonObject<LoginRequestModel3>> userPwModifyNew(@Body RequestBody requestBody);

    //根据手机号获取短信验证码
    @FormUrlEncoded
    @POST("distributor.action")
    Call<JsonObject<Object>> loginMobileCode(@FieldMap Map<String, Object> param);

    //获取仪表盘列表
    @POST("api/viewChart/list")
    Call<JsonObject<DashboardListData>> viewChartList(@Body RequestBody requestBody);

    //获取对应仪表盘
    @POST("api/viewChart/display")
    Call<JsonObject<DashboardDetailBean2>> viewChartDisplay(@Body RequestBody requestBody);

    //查询通用接口
    @TimeOut(connectTimeOut = 180, readTimeOut = 180, writeTimeOut = 180)
    @CacheStrategy(4)
    @IgnoreKey
    @FormUrlEncoded
    @POST("distributor.action")
    Call<JsonObject<Object>> getFilter(@FieldMap Map<String, Object> param);

    //查询通用接口
    @FormUrlEncoded
    @POST("distributor.action")
    Call<JsonObject<Object>> GetChuanTouData(@FieldMap Map<String, Object> param);

    //查询通用接口
    @FormUrlEncoded
    @POST("distributor.action")
    Call<JsonObject<Object>> getFilterNetwork(@FieldMap Map<String, Object> param);

    //查询通用接口2-经过缓存的
    @TimeOut(connectTimeOut = 180, readTimeOut = 180, writeTimeOut = 180)
    @CacheStrategy(1)
    @IgnoreKey
    @FormUrlEncoded
    @POST("distributor.action")
    Call<JsonObject<Object>> getFilter2(@FieldMap Map<String, Object> param);

    //获取文件的预览
    @GET("distributor.action")
    Call<JsonObject<Object>> getFilePreview(@QueryMap Map<String, Object> param);


    //获取聊天用户的头像和名字
    @TimeOut(connectTimeOut = 180, readTimeOut = 180, writeTimeOut = 180)
    @CacheStrategy(1)
    @IgnoreKey //设置不需要根据的变化的字段参与生成文件名
    @FormUrlEncoded
    @POST("distributor.action")
    Call<JsonObject<ChatUser>> getChatterUserInfo(@FieldMap Map<String, Object> param);

    //查询关联主从数据
    @POST("api/master/getMasterInfo")
    Call<JsonObject<Object>> getMasterSlaveData(@Body RequestBody requestBody);

    //查询主从的字段基本信息
    @POST("api/master/getSlaveInfo")
    Call<JsonObject<LeftNameBean>> getSlaveInfo(@Body RequestBody requestBody);


    //查询主从的字段基本信息-建单编辑
    @POST("api/master/getSlaveInfo")
    Call<JsonObject<GetSalveInfoBean>> getSlaveInfoEdit(@Body RequestBody requestBody);

    //搜索多个主数据 针对字段比较少的 用一个接口获取出来
    @POST("api/master/searchProducts")
    Call<JsonObject<ProductBean>> searchProducts(@Body RequestBody body);

    //获取联系人的详细地址
    @POST("api/teamchat/microPost/queryDetailedAddress")
    Call<JsonObject<SigninAddressBean>> queryDetailedAddress(@Body RequestBody body);

    //批量删除图片
    @POST("api/object/objectInfo/delete")
    Call<JsonObject<Object>> deleteFile(@Body RequestBody body);

    /**
     * Sits under the same microPost path as queryDetailedAddress, but its reply is parsed into the
     * nested UpdateLocationPermission.DataBean rather than SigninAddressBean. A change to this
     * response shape means updating that nested class, not the address bean.
     */
    @POST("api/teamchat/microPost/queryEditPermissionForAddress")
    Call<JsonObject<UpdateLocationPermission.DataBean>> getUpdateLocationPermission(@Body RequestBody body);

    //获取主从构造关系
    @POST("api/report/condition/getSelectValue")
    Call<JsonObject<List<SelectValueBean>>> getSelectValue(@Body RequestBody body);

    //查询单个对象权限
    @POST("api/object/objectInfo/getPermissionById")
    Call<String> getgetPermissionById(@Body RequestBody body);

    //查询产品列表
    @POST("api/product/manage/getProductSort")
    Call<JsonObject<Object>> getProductSort(@Body RequestBody body);

    //新获取产品目录
    @GET("api/product/manage/getProductSortMobile")
    Call<JsonObject<List<ProductCategory>>> getProductSortMobile();

    //查询产品系列
    @POST("api/product/manage/getCombinedProductItems")
    Call<JsonObject<List<GroupedProduct>>> getCombinedProductItems(@Body RequestBody body);

    //获取产品过滤字段名称
    @POST("api/master/getFieldList")
    Call<JsonObject<ProductFilterBean>> getFieldList(@Body RequestBody body);

    //获取建单时关联产品的定价
    @POST("api/master/relatedProductPrice")
    Call<JsonObject<List<PriceBookBean>>> getrelatedProductPrice(@Body RequestBody body);

    //获取字段的下拉
    @POST("api/lookup/getLookupData")
    Call<JsonObject<SelectAllBean>> getLookupData(@Body RequestBody body);

    //获取当前点击用户名称
    @POST("api/marketseaFunction/selMarketsea")
    Call<JsonObject<List<HighSeasBean.DataBean>>> selMarketsea(@Body RequestBody body);

    //查询公海信息
    @POST("api/marketsealist/queryMarketSeaList")
    Call<JsonObject<List<HighSeasBean.DataBean>>> queryMarketSeaList(@Body RequestBody body);

    //查询公海标题【权限】
    @POST("api/marketsealist/queryHeaderByMarketId")
    Call<JsonObject<HighSeasPermissionBean.DataBean>> queryHeaderByMarketId(@Body RequestBody body);

    //查询公海数据【权限】
    @POST("api/marketsealist/queryDataByMarketId")
    Call<JsonObject<Object>> queryDataByMarketId(@Body RequestBody body);

    //绑定手机号
    @POST("api/mobile/bindMobile")
    Call<JsonObject<BindPhoneBean>> BindMoiblePhone(@Body RequestBody body);

    //换绑手机号
    @POST("api/mobile/changeMobile")
    Call<JsonObject<BindPhoneBean>> changePhone(@Body RequestBody body);

    //工作台 获取工作台图片
    @POST("api/mobileWork/getMobileWorkList")
    Call<JsonObject<WorkBean.DataBean>> getMobileWorkList();

    //根据编号查询html
    @POST("api/cpq/template/GetMessageByNum")
    Call<JsonObject<EmailOnlinePayModel>> getMessageByNum(@Body RequestBody requestBody);

    //查询聊天联系人
    @POST("api/easemobim/getImUser")
    Call<JsonObject<LoginIm>> getImUser();

    //修改邮件已读\未读
    @POST("api/emailObject/changeRead")
    Call<JsonObject<Object>> changeRead(@Body RequestBody requestBody);

    //提交审批
    @POST("api/approval/submitApproval")
    Call<JsonObject<Object>> postSubmitApproval(@Body RequestBody requestBody);

    //撤回审批
    @POST("api/approval/reCallApproval")
    Call<JsonObject<Object>> postreCallApproval(@Body RequestBody requestBody);

    //获取recordtype
    @POST("api/object/batch/getRecordType")
    Call<JsonObject<RecordTypeBean>> getRecordType(@Body RequestBody requestBody);

    //获取邮件发送成功时返回数据
    @POST("api/cpq/template/emailSuccess")
    Call<JsonObject<Object>> emailSuccess(@Body RequestBody requestBody);

    //获取编辑邮件发送数据
    @POST("api/file/editQueryAttachement")
    Call<JsonObject<FileAttachement>> editQueryAttachement(@Body RequestBody requestBody);

    //获取文件数据
    @POST("api/file/editAttachement")
    Call<JsonObject<Object>> editAttachement(@Body RequestBody requestBody);

    //对象处理
    @POST("api/leadconvers/getLeadConvers")
    Call<JsonObject<LeadConvers>> getLeadConvers(@Body RequestBody requestBody);
}
