/*
 * The outer class is empty; only the nested DataBean carries a label's name and color strings.
 */
package com.zentario.mobile.model;

public class LabelBean {

    public static class DataBean {
        private String name;
        private String color;

        public String getName() {
            return name;
        }

        public String getColor() {
            return color;
        }
    }
}
