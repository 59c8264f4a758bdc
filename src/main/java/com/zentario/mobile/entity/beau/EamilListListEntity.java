/*
 * Holds a list of email summaries; flags such as isread, incoming and isattachment are Strings,
 * not booleans.
 */
package com.zentario.mobile.entity.beau;

import java.util.List;

public class EamilListListEntity {

    public List<relationDataBean> relationData;


    /**
     * Non-static inner class, so entries need an enclosing EamilListListEntity instance.
     */
    public class relationDataBean {
        public String htmlbody;
        public String incoming;
        public String isattachment;
        public String subject;
        public String emaildate;
        public String fromaddress;
        public String id;
        public String isread;
        public String toaddress;
    }
}
