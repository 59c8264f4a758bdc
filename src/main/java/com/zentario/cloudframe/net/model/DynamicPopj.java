/*
 * Older response wrapper holding a DynamicModel list and an offtime string beside the base result
 * fields.
 */
package com.zentario.cloudframe.net.model;

import com.zentario.cloudframe.model.DynamicModel;

import java.util.List;

/**
 * 动态信息数据包装
 * 
 * @deprecated 此类已经过期
 */

@Deprecated
public class DynamicPopj extends BaseNetModel {

    /**
     * 最后时间
     */
    public String offtime;

    public List<DynamicModel> data;

}
