package com.zentario.mobile.manager;

import com.zentario.mobile.AppContext;
import com.litesuits.orm.LiteOrm;

public class OrmManager {
    private static OrmManager instance;
    private static LiteOrm liteOrm;
    private OrmManager() {
    }
    /**
     * Opens "zentario.db" with the application context on the first call, then reuses it. The lock
     * prevents two threads from opening it twice.
     */
    public synchronized LiteOrm getOrm(){
        if(liteOrm == null){
            liteOrm = LiteOrm.newSingleInstance(AppContext.getInstance(), "zentario.db");
        }
        return liteOrm;
    }
    public static synchronized OrmManager getManager(){
        if(instance == null){
            instance = new OrmManager();
        }
        return instance;
    }
}
