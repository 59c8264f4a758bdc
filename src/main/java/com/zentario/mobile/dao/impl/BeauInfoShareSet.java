/*
 * Acts as a shared registry of single-method callbacks that let one part of the detail screen
 * trigger actions registered by another. A listener is stored through an add or set method and
 * later invoked through the matching trigger method. The fields are static, so every instance sees
 * the same listeners and each new registration replaces the previous one. Most triggers do nothing
 * when no listener is registered; setShareDao has no such check.
 */
package com.zentario.mobile.dao.impl;

import com.zentario.mobile.entity.beau.BeauInfoEntity;

import java.util.List;

public class BeauInfoShareSet {
    /**
     * Volatile so a thread that reads agent sees the instance fully constructed once it is
     * assigned.
     */
    private static volatile BeauInfoShareSet agent = null;
    static BeauInfoShareDao shareDao;
    static BeauInfoGenggaiJilu changeLeixing;
    static refTaskModel refTaskModel;
    static GetBackDataForPhone getBackDataForPhone;
    static BeauinfoToast BeauinfoToast;


    /**
     * Creates the instance lazily on the first call and returns the same object afterwards.
     */
    public static BeauInfoShareSet getInstance() {
        if (agent == null) {
            //添加同步锁
            synchronized (BeauInfoShareSet.class) {
                agent = new BeauInfoShareSet();
            }
        }
        return agent;
    }

    /**
     * Forwards the phone list to the registered listener; with none registered the list is
     * dropped.
     */
    public void GetBackData(List<BeauInfoEntity.TallPhone> value) {
        if (null != getBackDataForPhone) {
            getBackDataForPhone.BackData(value);
        }
    }

    public void setBackData(GetBackDataForPhone value) {
        // Writes the static field through this, so the listener is shared by all instances.
        this.getBackDataForPhone = value;
    }

    //动态刷新 权限发生改变的任务   下一个任务方法
    public void getrefTaskModel() {
        // Does nothing when no refresh listener has been registered.
        if (null != refTaskModel) {
            refTaskModel.refTask();
        }
    }

    public void setrefTaskModel(refTaskModel value) {
        // Replaces any previously registered refresh listener.
        this.refTaskModel = value;
    }

    public void addBeauInfoShare(BeauInfoShareDao beauInfoShareDao) {
        this.shareDao = beauInfoShareDao;
    }

    public void setShareDao() {
       // No null check: addBeauInfoShare must have been called first, or this throws
       // NullPointerException.
       shareDao.share();

    }

    public void addBeauInfoChange(BeauInfoGenggaiJilu value){
        // Replaces any previous change listener; setChangeDao hands the given string to it.
        changeLeixing=value;
    }

    public void setChangeDao(String Leixing){
        // Does nothing when no change listener has been registered.
        if (null!=changeLeixing) {
            changeLeixing.changeLei(Leixing);
        }
    }


    public void addBeauinfoToast(BeauinfoToast value){
        // Replaces any previous toast listener; setbeauinfotoast passes its text to it.
        BeauinfoToast=value;
    }

    public void setbeauinfotoast(String s){
        // Does nothing when no toast listener has been registered, so the message is not shown.
        if (null!=BeauinfoToast) {
            BeauinfoToast.showToast(s);
        }
    }



    /**
     * Each interface below has one method and matches one add or set method and one trigger method
     * above.
     */
    public interface BeauInfoShareDao {
        public void share();
    }

    public interface BeauInfoGenggaiJilu {
        public void changeLei(String s);
    }


    public interface refTaskModel {
        public void refTask();
    }

    public interface GetBackDataForPhone {
        public void BackData(List<BeauInfoEntity.TallPhone> value);
    }

    public interface BeauinfoToast {
        public void showToast(String s);
    }
}
