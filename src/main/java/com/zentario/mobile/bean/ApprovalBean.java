/*
 * Paged result holder: the allpage count, ZhaiYao id and zhaiyao pairs in zylist, and list.
 */
package com.zentario.mobile.bean;

import java.util.List;

public class ApprovalBean {
    public int allpage;
    public List<ZhaiYao> zylist;
    public List<my> list;

    public static class ZhaiYao{
        public String id;
        public String zhaiyao;
    }
}
