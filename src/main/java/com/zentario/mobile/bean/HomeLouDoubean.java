/*
 * Holds a list of named points, each with a text y value and a url.
 */
package com.zentario.mobile.bean;

import java.io.Serializable;
import java.util.List;

public class HomeLouDoubean implements Serializable {

    /**
     * loudou : [{"name":"未连接（前台预览暂无真实数据）-机会","y":"1000","url":""},{"name":"未连接（前台预览暂无真实数据）-机会","y":"20","url":""}]
     */

    public List<LouDou> loudou;
    public class LouDou implements Serializable {
        /**
         * name : 未连接（前台预览暂无真实数据）-机会
         * y : 1000
         * url :
         */

        public String name;
        /**
         * Text, not a number: parse before plotting, for example Integer.parseInt("20").
         */
        public String y;
        public String url;

    }
}
