/*
 * Both levels implement Serializable, and the header list reuses GridHeaderBean from
 * NearClickInfoEntity, so the same column type serves both replies. Each NearByMapInfo2 gets its
 * two coordinates, id, name, distance, address, owneridccname and secfield once, through its
 * constructor. Its four public key/value pairs are assigned directly afterwards.
 */
package com.zentario.mobile.entity.map;

import com.zentario.mobile.entity.optionsenty.NearClickInfoEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 附近的记录：记录列表和列表的表头
 */
public class NearByMapInfo implements Serializable {
    private List<NearByMapInfo2> data;
    private List<NearClickInfoEntity.DataBean.GridHeaderBean> gridHeader;

    public List<NearByMapInfo2> getData() {
        return data;
    }

    public List<NearClickInfoEntity.DataBean.GridHeaderBean> getGridHeader() {
        return gridHeader;
    }

    public static class NearByMapInfo2 implements Serializable {
        private double latitude;
        /**
         * langitude is the second double passed to the constructor, after latitude, and
         * getLangitude returns it unchanged.
         */
        private double langitude;
        private String id;
        private String name;
        private String distance;
        private String address;
        private String owneridccname;
        private String secfield;
        public String key1;
        public String value1;
        public String key2;
        public String value2;
        public String key3;
        public String value3;
        public String key4;
        public String value4;

        /**
         * Sets the eight private fields in argument order. key1–key4 and value1–value4 stay null
         * until they are assigned directly.
         */
        public NearByMapInfo2(double latitude, double langitude, String id, String name, String distance,
                              String address, String owneridccname, String secfield) {
            this.latitude = latitude;
            this.langitude = langitude;
            this.id = id;
            this.name = name;
            this.distance = distance;
            this.address = address;
            this.owneridccname = owneridccname;
            this.secfield = secfield;
        }

        public String getId() {
            return id;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLangitude() {
            return langitude;
        }

        public String getName() {
            return name;
        }

        public String getDistance() {
            return distance;
        }

        /**
         * distance is the only private field that can change after construction. It is a String,
         * so any unit or rounding is whatever the caller puts in.
         */
        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getSecfield() {
            return secfield;
        }

        public String getOwneridccname() {
            return owneridccname;
        }
    }
}
