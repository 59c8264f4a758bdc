/*
 * Holds one refresh listener for a list screen behind a lazily created shared instance.
 * setBeauListRef stores the listener in a static field, and getBeauListRef calls its refence
 * method if one is stored. A later registration replaces the earlier one.
 */
package com.zentario.mobile.dao.impl;

public class BeauListInterFaceSet {
    private static volatile BeauListInterFaceSet agent=null;
    static BeauListReference beauListReference;

    public static BeauListInterFaceSet getInstance(){
        if (agent == null) {
            //添加同步锁
            synchronized (BeauListInterFaceSet.class) {
                // The second check inside the lock ensures that only one instance is created when
                // two threads both pass the first check.
                if (agent == null) {
                    agent = new BeauListInterFaceSet();
                }
            }
        }
        return agent;
    }

    public void getBeauListRef(){
        // Does nothing when no listener has been registered.
        if (null!=beauListReference){
            beauListReference.refence();
        }
    }

    public void setBeauListRef(BeauListReference beauListReference){
        // Static field, so the listener is shared by all instances and replaces any previous one.
        this.beauListReference=beauListReference;
    }



    public interface BeauListReference {
        public void refence();
    }
}
