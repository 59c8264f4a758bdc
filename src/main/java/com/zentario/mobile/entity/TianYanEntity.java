/*
 * Holds a state string and a list of company records, each with a name, location, registration
 * details, contact fields and a distance; the records sort by distance, nearest first.
 */
package com.zentario.mobile.entity;

import java.util.List;
import java.io.Serializable;

public class TianYanEntity implements Serializable {
    private String state;
    private List<DataBean> data;

    public String getState() {
        return state;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Both levels are Serializable, so the whole list can be serialized together.
     */
    public static class DataBean implements Serializable, Comparable<DataBean> {
        private String name;
        /**
         * distances is the only field with a setter; the string fields read null on a new record.
         */
        private double distances;
        private String regLocation;
        private String city;
        private String regStatus;
        private String businessScope;
        private String phone;
        private String websites;
        private String emails;
        private String legalPersonName;
        private String regCapital;
        private String estiblishTime;

        public String getName() {
            return name;
        }

        public double getDistances() {
            return distances;
        }

        public void setDistances(double distances) {
            this.distances = distances;
        }

        public String getRegLocation() {
            return regLocation;
        }

        public String getCity() {
            return city;
        }

        public String getRegStatus() {
            return regStatus;
        }

        public String getBusinessScope() {
            return businessScope;
        }

        public String getPhone() {
            return phone;
        }

        public String getWebsites() {
            return websites;
        }

        public String getEmails() {
            return emails;
        }

        public String getLegalPersonName() {
            return legalPersonName;
        }

        public String getRegCapital() {
            return regCapital;
        }

        public String getEstiblishTime() {
            return estiblishTime;
        }

        @Override
        public int compareTo(DataBean o) {
            // Sorts in ascending order of distance: 1.5 compared with 3.0 gives a negative result,
            // so the 1.5 record comes first; Double.compare places NaN after every number, and
            // equal distances compare as 0.
            return Double.compare(distances, o.distances);
        }
    }
}
