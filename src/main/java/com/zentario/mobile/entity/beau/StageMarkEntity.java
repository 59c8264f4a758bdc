/*
 * Response wrapper whose data carries errorMsg, jieduan, knx and a cardValue.
 */
package com.zentario.mobile.entity.beau;

import com.zentario.mobile.bean.UpdatePersonBean;
import com.zentario.mobile.model.EmTrackBean;

import java.util.List;

public class StageMarkEntity {

    public boolean result;

    public String returnCode;

    public String returnInfo;

    public CurrentStageBean data;

    public static class CurrentStageBean {

        public String errorMsg;

        public String jieduan;

        /**
         * The field's type is spelled through UpdatePersonBean, so it refers to that nested class,
         * not to the cardValue class declared just below.
         */
        public UpdatePersonBean.UpdataPerson.ObjCollection.cardValue cardValue;

        public String knx;

        /**
         * Non-static inner class holding an object name, a field list, a group id and an id.
         */
        public class cardValue {

            public String objName;

            public List<EmTrackBean.FieldListBean> fieldsList;

            public String groupId;

            public String id;
        }
    }
}
