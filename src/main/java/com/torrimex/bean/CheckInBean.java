/*
 * Reply with a boolean result, a code and info, and a list of Locations whose nine fields are all
 * strings. Only id has a getter and setter; the other fields are read directly.
 */
package com.torrimex.bean;

import java.util.List;

/**
 * @Description: 打卡轨迹
 */
public class CheckInBean {

    public boolean result;
    public String returnCode;
    public String returnInfo;
    public List<Locations> data;

    public class Locations {

        public String id;
        public String kqrq;
        public String zwqddz;
        public String createdate;
        public String zwbgsj;
        public String bgsj;
        public String qddz;
        public String xbqtdz;
        public String xbbgsj;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
