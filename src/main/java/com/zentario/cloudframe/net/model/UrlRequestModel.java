package com.zentario.cloudframe.net.model;

import com.zentario.cloudframe.model.ServerUrlModel;

/**
 * url请求信息数据包装
 */

public class UrlRequestModel extends DataRequest<ServerUrlModel> {}
