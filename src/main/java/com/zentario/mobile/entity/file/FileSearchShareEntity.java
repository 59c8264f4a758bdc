/*
 * Holds a share-target search result: return code, message, success flag and a data block with
 * people in listPerson and teams in listTeam, each item holding id and name. Unlike the other file
 * responses, none of these classes implements Serializable.
 */
package com.zentario.mobile.entity.file;

import java.util.List;

/**
 * 描述:文件共享-搜索列表
 */

public class FileSearchShareEntity {
    /**
     * returnCode : 1
     * returnInfo : 查询成功
     * result : true
     */

    public String returnCode;
    public String returnInfo;
    public boolean result;
    public DataBean data;

    public static class DataBean {

        public List<PersonItem> listPerson;
        public List<TeamItem> listTeam;
        public static class TeamItem {
            /**
             * id : 9ecfe995096ca454b3f5d10c
             * name : 标准对象_新
             */

            public String id;
            public String name;
        }
        public static class PersonItem {
            /**
             * id : 4f13c8c401e8ab6407dd7882
             */
            public String id;
            public String name;
        }
    }
}
