/*
 * The outer class has no members. Its nested SocialDataBean holds public name, description and url
 * strings.
 */
package com.zentario.mobile.entity.webview;

public class SocialBeanModel {

    public static class SocialDataBean {
        public String name;
        public String description;
        public String url;
    }
}
