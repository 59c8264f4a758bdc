package com.zentario.mobile.entity.home;

import java.util.List;

public class CreateJurisdictionEntity {
    /**
     * returnCode : 1
     * returnInfo : 查询成功
     * result : true
     * data : [{"objstatus":"20","objPrefix":"xasd","permMap":{"add":true,"queryAll":false,"query":false,"delete":false,"modifyAll":true,"modify":true}}]
     */

    public String returnCode;
    public String returnInfo;
    public boolean result;
    public List<JurisBean>data;
    /**
     * Rights for one object, identified by objPrefix. objstatus is held as text ("20").
     */
    public static class JurisBean{
        /**
         * objstatus : 20
         * objPrefix : xasd
         * permMap : {"add":true,"queryAll":false,"query":false,"delete":false,"modifyAll":true,"modify":true}
         */

        public String objstatus;
        public String objPrefix;
        public PermMapBean permMap;
        /**
         * Independent flags: the sample grants modifyAll and modify but denies query and queryAll.
         * Primitive booleans start as false, so a flag never set reads as denied.
         */
        public static class PermMapBean {
            /**
             * add : true
             * queryAll : false
             * query : false
             * delete : false
             * modifyAll : true
             * modify : true
             */

            public boolean add;
            public boolean queryAll;
            public boolean query;
            public boolean delete;
            public boolean modifyAll;
            public boolean modify;
        }
    }
}
