package com.zentario.mobile.entity.home;

import java.io.Serializable;

public class MyTaskBean implements Serializable{

    /**
     * begintime : 2017-11-01 15:22:20
     * subject : 小龙虾-基于Appcan小明
     * relateidccname :
     * expiredate : null
     * relateid :
     * id : tk700000000000000092
     * remark :
     * status : 待商定
     * iscompleted : 0
     */

    public String begintime;
    public String subject;
    public String relateidccname;
    /**
     * null in the sample, so check it before parsing a date.
     */
    public String expiredate;
    public String relateid;
    public String id;
    public String remark;
    public String status;
    public int num;
    /**
     * Text flag ("0"), not a boolean or an int.
     */
    public String iscompleted;
}
