package com.zentario.mobile.bean;

import java.io.Serializable;
import java.util.List;

public class HomeChange implements Serializable {

    /**
     * data : [{"isshow":"true","id":"ALeF06540298","name":"添加方式设置","type":"CreateType"},{"id":"ALeF06540299","name":"提前开始日历表中","type":"CreateTask"}]
     * result : true
     * returnCode : 0000
     * returnInfo : OK!
     */

    public String result;
    public List<HomeChangeData> data;
    public String returnCode;
    public String returnInfo;


    /**
     * isshow is absent in the second sample item, which leaves the field null; otherwise it holds
     * the text "true".
     */
    public class HomeChangeData implements Serializable {
        /**
         * isshow : true
         * id : ALeF06540298
         * name : 添加方式设置
         * type : CreateType
         */

        public String isshow;
        public String id;
        public String name;
        public String type;
    }
}
