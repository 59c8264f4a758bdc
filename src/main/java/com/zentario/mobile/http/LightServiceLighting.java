/*
 * Declares Retrofit calls on the host that HostInterceptor rewrites to UrlManager.APP_UR. They
 * cover order currency checks, product order items, tax lists, exchange rates, price books, object
 * save and delete, lookups, master and slave records, contact roles and dashboard charts. Every
 * call decodes into the JsonObject wrapper, mostly with an untyped payload.
 */
package com.zentario.mobile.http;

import com.cc.lib_http.HOST;
import com.cc.lib_http.cache.CacheStrategy;
import com.zentario.mobile.bean.ContactListDataBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

@HOST(value = "http://api.service.example")
public interface LightServiceLighting {

    /**
     * This version posts to api/order/select; LightServiceLightingTwo declares a method of the
     * same name on another host and path.
     */
    @POST("api/order/select/isSameCurency")
    @CacheStrategy(1)
    Call<JsonObject<Object>> isSameCurency(@Body RequestBody body);

    /**
     * getCompanyCurrency and getPriceBook are GET calls with no parameters, unlike the
     * body-carrying POSTs around them.
     */
    @GET("api/master/getCompanyCurrency")
    Call<JsonObject<Object>> getCompanyCurrency();

    @POST("api/product/manage/getOrderItems")
    @CacheStrategy(1)
    Call<JsonObject<Object>> getOrderItems(@Body RequestBody body);

    @POST("api/tax/listTax")
    Call<JsonObject<Object>> getShuiList(@Body RequestBody body);

    @POST("api/product/manage/getCurrencyRate")
    Call<JsonObject<Object>> getPriceExchange(@Body RequestBody body);

    @GET("api/transaction/getEnablePriceBook")
    Call<JsonObject<Object>> getPriceBook();

    @POST("api/companyProfile/getGenerationFlag")
    Call<JsonObject<Object>> getGenerationFlag(@Body RequestBody body);

    @POST("api/object/objectInfo/save")
    Call<JsonObject<Object>> getSaveMasterAndSalveData(@Body RequestBody body);

    @POST("api/lookup/getLookupInfo")
    Call<JsonObject<Object>> getSalveChaZhaoData(@Body RequestBody body);

    @POST("api/master/getMasterInfo")
    Call<JsonObject<Object>> getMasterSlaveData(@Body RequestBody body);

    /**
     * getDeleteFujian posts to the generic objectInfo delete path, in the same group as the save
     * call above.
     */
    @POST("api/object/objectInfo/delete")
    Call<JsonObject<Object>> getDeleteFujian(@Body RequestBody body);

    @POST("api/tax/listRelatedTax")
    Call<JsonObject<Object>> listRelatedTax(@Body RequestBody body);

    /*获取主从表数据*/
    @POST("api/product/manage/getMasterAndSlaveInfo")
    @CacheStrategy(1)
    Call<JsonObject<Object>> getMasterAndSlaveInfo(@Body RequestBody body);
    //获取关联联系人数据
    @POST("api/contactRole/setupList")
    Call<JsonObject<ContactListDataBean.DataBean>> getContactData(@Body RequestBody body);
    //获取仪表盘列表数据
    @POST("api/chart/getChartsByDashboardId")
    Call<JsonObject<Object>> getDashboardList(@Body RequestBody jsonObject);
}
