/*
 * Models the offline-cache settings response: a result flag, message and code wrapping a DataBean
 * with a cache-step string and a list of cache object entries. Those entries sort by the pinyin
 * that PinYinUtil computes from tabname.
 */
package com.zentario.mobile.entity.setting;

import com.zentario.mobile.util.PinYinUtil;

import java.util.List;

public class OfflineSettingEntity {

    public boolean result;
    public String returnInfo;
    public String returnCode;
    public DataBean data;

    public static class DataBean {

        public String mobileCacheStep;
        public List<CacheObjectBean> cacheObjList;

        public static class CacheObjectBean implements Comparable<CacheObjectBean> {

            public String tabstyle;
            /**
             * code, relate_id and relateId are typed Object, so a value of any type can be stored
             * and readers must check its type themselves.
             */
            public Object code;
            public Object relate_id;
            /**
             * compareTo never reads this stored pinyin field; it recomputes from tabname on each
             * comparison, so setPinyin does not change sort order.
             */
            public String pinyin;
            public String cacheflag;
            public Object relateId;
            public String tabname;
            public String mobileimg;
            public String tid;
            public String prefix;
            public String tname;
            public String objid;

            @Override
            public int compareTo(CacheObjectBean cacheObjectBean) {
                // A null computed pinyin ranks before any non-null value; two nulls rank equal.
                // Both sides are checked before calling compareTo on this side's value.
                String mine = PinYinUtil.getPinyin(tabname);
                String other = PinYinUtil.getPinyin(cacheObjectBean.tabname);
                if (mine != null && other != null) {
                    return mine.compareTo(other);
                }
                return mine == null ? (other == null ? 0 : -1) : 1;
            }

            public String getPinyin() {
                return pinyin;
            }

            public void setPinyin(String pinyin) {
                this.pinyin = pinyin;
            }
        }
    }
}
