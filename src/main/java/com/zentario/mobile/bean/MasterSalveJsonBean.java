/*
 * Holds a response: a list of MasterSalveDate entries plus result, returnCode and returnInfo text.
 * Each entry keeps Gson JsonObject rows and two untyped containers.
 */
package com.zentario.mobile.bean;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * 多明细/主从对象 编辑 详情页 请求数据对象的 bean
 */

public class MasterSalveJsonBean implements Serializable {
    // "data": [

    public List<MasterSalveDate> data;
    // "result": "true",
    public String result;
    // "returnCode": 0,
    public String returnCode;
    // "returnInfo": null
    public String returnInfo;


    public class MasterSalveDate implements Serializable {
        public List<JsonObject> data;
        public Object controlContainer;
        public Object dependContainer;

    }
}
