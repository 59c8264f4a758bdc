/*
 * Wraps one DataBean holding enableWaterMark as a boolean and five further values as strings. All
 * six are read-only here.
 */
package com.zentario.mobile.bean;

public class ShuiYinBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean enableWaterMark;
        /**
         * This value and the next three are strings, not booleans, so each check compares text;
         * only enableWaterMark is a real boolean.
         */
        private String isNecessaryToLocateWhenRecordCall;
        private String employeePositioningSwitch;
        private String isRecordCallDetails;
        private String isModifyCallDetails;
        /**
         * Held as text, so comparing versions with it directly orders "10" before "9".
         */
        private String programVersionNum;

        public boolean isEnableWaterMark() {
            return enableWaterMark;
        }

        public String getIsNecessaryToLocateWhenRecordCall() {
            return isNecessaryToLocateWhenRecordCall;
        }

        public String getEmployeePositioningSwitch() {
            return employeePositioningSwitch;
        }

        public String getIsRecordCallDetails() {
            return isRecordCallDetails;
        }

        public String getIsModifyCallDetails() {
            return isModifyCallDetails;
        }

        public String getProgramVersionNum() {
            return programVersionNum;
        }
    }
}
