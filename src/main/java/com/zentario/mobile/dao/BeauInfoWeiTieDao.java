/*
 * Holds three callback slots, one for each nested listener interface, and lets any code that gets
 * the shared instance fire them. Each add method stores a listener in a static field, replacing
 * any earlier one. The matching set method calls that listener if one is stored and does nothing
 * otherwise. Because the slots are static they are shared process-wide and keep their listener
 * until the add method is called again, with another listener or null.
 */
package com.zentario.mobile.dao;

public class BeauInfoWeiTieDao {
    private static volatile BeauInfoWeiTieDao Dao;
    static BeauInfoWeiTie weiTieDao;
    static BeauInfoTiShi weitieTiShi;
    static BeauInfoTieRef tieRef;

    public static BeauInfoWeiTieDao getInstance() {
        if (Dao == null) {
            synchronized (BeauInfoWeiTieDao.class) {
                Dao = new BeauInfoWeiTieDao();
            }
        }
        return Dao;
    }

    public void addBeauInfoweiTie(BeauInfoWeiTie mweiTieDao) {
        BeauInfoWeiTieDao.weiTieDao = mweiTieDao;
    }

    public void setweiTie() {
        if (weiTieDao != null) {
            weiTieDao.WeiTieSuccess();
        }
    }

    public void addBeauInfoweiTieTiShi(BeauInfoTiShi mweitieTiShi) {
        BeauInfoWeiTieDao.weitieTiShi = mweitieTiShi;
    }

    public void setweiTieTishi() {
        if (weitieTiShi != null) {
            weitieTiShi.WeiTieTishi();
        }
    }

    public void addBeauInfoTieRef(BeauInfoTieRef mtieRef) {
        BeauInfoWeiTieDao.tieRef = mtieRef;
    }

    public void setBeauInfoTieRef() {
        if (tieRef != null) {
            tieRef.DynaRef();
        }
    }

    public interface BeauInfoWeiTie {
        void WeiTieSuccess();
    }

    public interface BeauInfoTiShi {
        void WeiTieTishi();
    }

    public interface BeauInfoTieRef {
        void DynaRef();
    }
}
