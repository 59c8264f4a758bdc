/*
 * Adds one typed data field to the result, returnCode and returnInfo of BaseNetModel.
 */
package com.zentario.cloudframe.net.model;

/**
 * 数据实体类
 */

public class DataRequest<T> extends BaseNetModel {

    public T data;
}
