/*
 * Follow presenter. Each follow method builds an OperateFollowRelation from a follow type, the
 * parent id and a status, then sends it through a new ContactEngineImpl, which reports the result
 * to the caller's RequestListener.
 */
package com.zentario.mobile.presenter;

import com.zentario.cloudframe.net.RequestListener;
import com.zentario.mobile.dao.impl.ContactEngineImpl;
import com.zentario.mobile.entity.OperateFollowRelation;

public class OtherPresenter extends BasePresenter {

    public void sendSMS(String record,String phone, String logName) {
    }

    /**
     * 对记录进行关注
     *
     */
    public void followRecord(String id, boolean isfollows, RequestListener requestListener) {
        OperateFollowRelation followrelation = new OperateFollowRelation();
        followrelation.setFollowType("record");
        followrelation.setParentId(id);
        // isfollows true sends status "0" and false sends "1"; followPeople uses the same mapping
        // with type "people".
        followrelation.setFollowStatus(isfollows ? "0" : "1");
        new ContactEngineImpl().followContact(followrelation, requestListener);
    }
    public void followPeople(String id, boolean isfollows, RequestListener requestListener) {
        OperateFollowRelation followrelation = new OperateFollowRelation();
        followrelation.setFollowType("people");
        followrelation.setParentId(id);
        followrelation.setFollowStatus(isfollows ? "0" : "1");
        new ContactEngineImpl().followContact(followrelation, requestListener);
    }
}
