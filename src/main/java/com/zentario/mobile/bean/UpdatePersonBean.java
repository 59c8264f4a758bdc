/*
 * Models an update response as nested Serializable classes. A result code, success flag and info
 * text wrap UpdataPerson, whose ObjCollection entries each carry an outcome and a cardValue with a
 * list of fields.
 */
package com.zentario.mobile.bean;

import com.zentario.mobile.model.EmTrackBean;

import java.io.Serializable;
import java.util.List;

public class UpdatePersonBean implements Serializable {

    public String returnCode;
    public boolean result;
    public UpdataPerson data;
    public String returnInfo;



    public class UpdataPerson implements Serializable {
        public List<ObjCollection> updateResult;


        public class ObjCollection implements Serializable {
            public boolean updateRP;
            public String updateResultType;
            public cardValue cardValue;
            public String updateResultInfo;


            /**
             * cardValue is non-static inside non-static classes, so Java serialization also writes
             * the enclosing ObjCollection, UpdataPerson and UpdatePersonBean, all of which are
             * Serializable.
             */
            public class cardValue implements Serializable {
                public String id;
                public String groupId;
                public String objName;
                public List<EmTrackBean.FieldListBean> fieldsList;

            }
        }
    }
}
