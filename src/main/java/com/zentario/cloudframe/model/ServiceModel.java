/*
 * Read-only response bean with no setters, so it is filled only by deserialization. data carries
 * either the template list with its default template id, or a generated PDF together with a type
 * string. Any field missing from the response stays null, so readers must check before use.
 */
package com.zentario.cloudframe.model;

import java.util.List;

/**
 * 服务报告模板的返回数据：模板列表与默认模板，或生成的 PDF（type 为 "templatePdf"）
 */
public class ServiceModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String type;
        private String templatePdf;
        private String defaultTemId;
        private List<ReportTemplateListBean> reportTemplateList;

        public String getType() {
            return type;
        }

        public String getTemplatePdf() {
            return templatePdf;
        }

        public String getDefaultTemId() {
            return defaultTemId;
        }

        public List<ReportTemplateListBean> getReportTemplateList() {
            return reportTemplateList;
        }

        public static class ReportTemplateListBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
