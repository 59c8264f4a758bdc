/*
 * Holds a list of recent records together with an overall result flag. Each MyRecord carries
 * objid, id and tabid, a name and objlabel, url and imageId, tabstyle, vfpageurl and vfpagename,
 * an attachement flag, and an allphone list typed by BeauInfoEntity.TallPhone.
 */
package com.zentario.mobile.entity.home;

import java.util.List;

public class MyRecentRecords {
    public boolean result;
    public List<MyRecord> data;

    public static class MyRecord {
        private String objid;
        private boolean attachement;
        public String id;
        public String name;
        public String objlabel;
        private String url;
        private String imageId;
        public String tabstyle;
        private String tabid;
        public String vfpageurl;
        public String vfpagename;
        public List<com.zentario.mobile.entity.beau.BeauInfoEntity.TallPhone> allphone;

        public String getObjid() {
            return objid;
        }

        public boolean isAttachement() {
            return attachement;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getImageId() {
            return imageId;
        }

        /**
         * imageId is the only MyRecord field with a setter, so it is the one value that can be
         * replaced once the record has been filled.
         */
        public void setImageId(String imageId) {
            this.imageId = imageId;
        }

        public String getTabid() {
            return tabid;
        }
    }
}
