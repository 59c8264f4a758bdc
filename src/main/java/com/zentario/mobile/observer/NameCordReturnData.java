/*
 * Lazily creates one shared NameCordReturnData, locking only while the instance is still null.
 */
package com.zentario.mobile.observer;

public class NameCordReturnData {
    private static NameCordReturnData instance;
    
    public static NameCordReturnData getDefault() {


        if (instance == null) {
                synchronized (NameCordReturnData.class){
                    // Rechecked inside the lock so a thread that waited does not build a second
                    // instance.
                    if (instance == null) {
                        instance = new NameCordReturnData();
                    }
                }
            }


        return instance;
    }
}
