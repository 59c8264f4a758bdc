/*
 * Holds one page of a paged result: page number, title, total counts and a list of
 * TouchuanDataBena records, whose fields are all Strings, including times and distances.
 */
package com.zentario.mobile.bean;

import java.util.List;

public class TouchuanBean {
    public int page;
    public String title;
    public int totalnum;
    public int totalpage;
    public List<TouchuanDataBena> data;

    /**
     * This class is non-static, so constructing one in code requires an enclosing TouchuanBean
     * instance.
     */
    public class TouchuanDataBena {
        public String position;
        public String begintime;
        public String subject;
        public String signindistance;
        public String type;
        public String relateidccname;
        public String whoid;
        public String relateobj;
        public String relateid;
        public String endtime;
        public String whoidccname;
        public String remark;
        public String whoobj;
        public String createdate;
        public String createbyidccname;
        public String createbyid;
    }
}
