/*
 * Empty outer class whose nested DataBean exposes three ids and a file name through getters only.
 */
package com.zentario.mobile.model;

public class ServiceNameSaveModel {

    /**
     * Static nested, so it can be created without an outer instance.
     */
    public static class DataBean {
        private String attachementId;
        private String fileFileName;
        private String fileId;
        private String reportTemplateId;

        public String getAttachementId() {
            return attachementId;
        }

        public String getFileFileName() {
            return fileFileName;
        }

        public String getFileId() {
            return fileId;
        }

        public String getReportTemplateId() {
            return reportTemplateId;
        }
    }
}
