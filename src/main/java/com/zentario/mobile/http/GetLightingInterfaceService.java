/*
 * Declares a single POST that sends a caller-built body to the relation-count path and decodes the
 * result into BeauRelatedNum.DataBean.
 */
package com.zentario.mobile.http;

import com.cc.lib_http.HOST;
import com.zentario.mobile.bean.BeauRelatedNum;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 获取详情相关数量接口
 */
@HOST(value = "http://api.service.example")
public interface GetLightingInterfaceService {

    @POST("api/object/getRelationListCount")
    Call<JsonObject<BeauRelatedNum.DataBean>> getDetailRelatedNum(@Body RequestBody body);
}
