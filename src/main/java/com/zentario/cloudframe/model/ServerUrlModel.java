package com.zentario.cloudframe.model;

import java.io.Serializable;

/**
 * 服务器地址查询的返回数据（UrlRequestModel 的 data；本应用未读取其中字段）
 */
public class ServerUrlModel implements Serializable {
}
