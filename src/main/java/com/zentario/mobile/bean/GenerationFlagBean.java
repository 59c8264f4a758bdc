/*
 * A result boolean plus a DataBean whose only content is a read-only generationFlag string.
 */
package com.zentario.mobile.bean;

public class GenerationFlagBean {
    private boolean result;
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String generationFlag;

        public String getGenerationFlag() {
            return generationFlag;
        }
    }
}
