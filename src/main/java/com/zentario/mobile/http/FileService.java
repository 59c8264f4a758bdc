/*
 * Declares Retrofit calls for file permissions, downloads, uploads, binding and limits on the host
 * that HostInterceptor rewrites to UrlManager.APP_UR.
 */
package com.zentario.mobile.http;

import com.cc.lib_http.HOST;
import com.cc.lib_http.TimeOut;
import com.zentario.mobile.entity.UploadFile;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

@HOST("http://api.service.example")
public interface FileService {
    @POST("api/file/attachmentPermissions")
    Call<JsonObject<Object>> attachmentPermissions(@Body RequestBody requestBody);

    /**
     * Download calls return the raw ResponseBody instead of the JsonObject wrapper, so the caller
     * reads the bytes itself. downloadFile posts its options as query parameters rather than as a
     * body.
     */
    @POST("querysome.action")
    Call<ResponseBody> downloadFile(@QueryMap Map<String, Object> options);

    @GET("distributor.action")
    Call<ResponseBody> downloadAttachement(@QueryMap Map<String, Object> options);

    /**
     * The file id and the access token travel in the query string as id and accessToken.
     */
    @GET("api/file/downloadFile")
    Call<ResponseBody> downloadFileQuery(@Query("id") String id, @Query("accessToken") String token);

    /**
     * Each timeout is three minutes for this multipart upload, which sends its options as query
     * parameters and each file as its own part.
     */
    @TimeOut(connectTimeOut = 3, readTimeOut = 3, writeTimeOut = 3, unit = TimeUnit.MINUTES)
    @Multipart
    @POST("distributor.action")
    Call<JsonObject<Object>> uploadImgMany(@QueryMap Map<String, Object> params, @Part List<MultipartBody.Part> files);

    @Multipart
    @POST("api/file/uploadfile")
    Call<JsonObject<UploadFile>> uploadFile(@Part List<MultipartBody.Part> requestBody);

    @POST("api/file/bind")
    Call<JsonObject<Object>> bindFile(@Body RequestBody requestBody);

    @POST("api/file/queryLimit")
    Call<JsonObject<String>> queryLimit(@Body RequestBody requestBody);

}
