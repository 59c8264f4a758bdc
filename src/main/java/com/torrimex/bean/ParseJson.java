/*
 * Page data with no status envelope: resultList is a list of Zu groups, and each group holds an fr
 * string, a MyPage of paging values and a list of My records.
 */
package com.torrimex.bean;

import java.util.List;

/**
 * 初始化页面数据
 */
public class ParseJson {

    public List<Zu> resultList;

    public class Zu {

        public String fr;

        // 分页
        public MyPage page;


        public class MyPage {
            /**
             * All three paging values are strings, so page arithmetic must parse them first.
             */
            public String allpage;
            public String sv_num;
            public String sv_page;

        }

        // 承载列表数据
        public List<My> data;

        public class My {
            public String objname;  //相关记录
            public String actdate;  //日期
            public String actor;    //操作者id
            public String objid;    //相关记录id
            public String prefix;   //标识
            public String objtype;  //要操作的业务记录
            public String hisid;    //编号id
            public String status;   //状态
            public String workItemid;  //审核中的挂单id
            public String approveurl;  //静态页面url
        }

    }
}
