/*
 * Holds one email's full detail: sender and recipient addresses, a DetailBean with the message
 * fields, related-record data, address name entries, attachments as EmailFileBean, and a canyuren
 * list. Dates are broken into String parts through DateBean. Apart from AddressNameListBean, the
 * nested classes are non-static inner classes, so each instance needs an enclosing
 * EamilDetailEntity to be created.
 */
package com.zentario.mobile.entity.beau;

import com.zentario.mobile.bean.EmailFileBean;

import java.util.List;

public class EamilDetailEntity {


    public RelateBean relate;
    public String fromaddress;
    public String address;
    public DetailBean detail;
    public List<AddressNameListBean> addressNameList;
    public List<EmailFileBean> attachment;
    public List<CanyurenBean> canyuren;

    public class RelateBean {

        public String relateidccname;

        public List<RelatedataBean> relatedata;
    }

    public class DetailBean {

        /**
         * _id is an IdBean object, separate from the String id field below.
         */
        public IdBean _id;

        public String syncmail;

        public String toaddress;

        public String opentimes;

        public String ownerid;

        /**
         * Dates appear both as DateBean objects and as plain Strings such as emaildate, and the
         * two are kept independently.
         */
        public DateBean lastModifyDate;

        public String incoming;

        public String syncmailname;

        public String relateid;

        public String createById;


        public DateBean emaildatetime;

        public String htmlbody;

        public DateBean createDate;

        public String relateobj;

        public String name;

        public String id;

        public String isread;

        public String fromaddress;

        public String relatedid;

        public String ccaddress;

        public String emaildate;

        public String lastModifyById;

        public String isattachment;


    }

    /**
     * Static, unlike its sibling classes, so it can be created without an outer instance.
     */
    public static class AddressNameListBean {

        public String name;

        public String email;

        public String type;

        public String isfirst;

    }

    /**
     * Same String fields as DateBean, declared as a separate class.
     */
    public class CanyurenBean {

        public String date;
        public String time;
        public String month;
        public String minutes;
        public String timezoneOffset;
        public String day;
        public String hours;
        public String seconds;
        public String year;
    }

    /**
     * Every date part is a String, so comparing or formatting dates needs parsing first.
     */
    public class DateBean {

        public String date;
        public String time;
        public String month;
        public String minutes;
        public String timezoneOffset;
        public String day;
        public String hours;
        public String seconds;
        public String year;
    }

    /**
     * File metadata held entirely as Strings, including fileSize.
     */
    public class AttachmentBean {

        public String fileContentId;
        public String fileSize;
        public String fileName;
        public String fileSuffix;
        public String fileInfoId;
    }

    public class RelatedataBean {

        public String fieldName;
        public String fieldLabel;
        public String fieldType;
        public String fieldId;
        public String fieldValueId;
        public String fieldValue;

    }

    public class IdBean {
        public String timestamp;
        public DateBean date;
        public String machineIdentifier;
        public String processIdentifier;
        public String counter;
        public String time;
        public String timeSecond;
    }
}
