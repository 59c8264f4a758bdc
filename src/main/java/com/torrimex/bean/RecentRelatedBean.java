/*
 * Response model whose data holds gridValue rows; RecentRelatedAdapter shows each row's name and,
 * on a click, returns its id and name to the calling screen.
 */
package com.torrimex.bean;

import java.util.List;

/**
 * 功能描述： 最近相关的查询的时候返回的数据信息
 */
public class RecentRelatedBean {

    public boolean result;

    public String returnCode;

    public Data data;

    public class Data {

        public List<GridValue> gridValue;

        public class GridValue {

            public String ownerid;

            public String owneridccname;

            public String recordtypeccname;

            public String name;

            public String id;

            public String secfield;

            public String jieduan;

        }

    }

}
