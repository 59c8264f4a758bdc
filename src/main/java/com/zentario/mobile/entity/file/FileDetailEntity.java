/*
 * Holds the response for one file's detail view: a return code and message, a success flag and a
 * data block split into sharing, file and version sections. Every nested class implements
 * Serializable, which Java serialization requires of each object in the graph, provided the lists
 * are serializable implementations too. Several keys arrive twice, once in camelCase and once in
 * snake_case, and each spelling has its own field.
 */
package com.zentario.mobile.entity.file;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:文件详情
 */

public class FileDetailEntity implements Serializable {

    /**
     * returnCode : 1
     * returnInfo : 查询成功
     * result : true
     */

    public String returnCode;
    public String returnInfo;
    public boolean result;
    public DataBean data;

    /**
     * The three sections are separate references that start as null; the sample carries only
     * shareInfo, so readers of fileInfo or versionInfo need a null check.
     */
    public static class DataBean implements Serializable {
        /**
         * shareInfo : {"shareCount":6,"shareList":[{"id":"d1f6f2060f877d5a9becc36e","ownerid":"","name":"文件夹的字段（fname）","shareRole":0,"shareTo":"4f13c8c401e8ab6407dd7882","share_role":0,"share_group":0,"share_to":"4f13c8c401e8ab6407dd7882"},{"id":"d1f6f2060f877d5a9becc36b","ownerid":"","name":"标准对象_新","shareRole":0,"shareTo":"9ecfe995096ca454b3f5d10c","share_role":0,"share_group":0,"share_to":"9ecfe995096ca454b3f5d10c"},{"id":"d1f6f2060f877d5a9becc36c","ownerid":"","name":"标准对象_01","shareRole":0,"shareTo":"41bfef16cba02cdadcc31e44","share_role":0,"share_group":0,"share_to":"41bfef16cba02cdadcc31e44"},{"id":"d1f7163e50b46b9f06212ac5","ownerid":"","name":"标准对象_新","shareRole":0,"shareTo":"9ecfe995096ca454b3f5d10c","share_role":1,"share_group":1,"share_to":"9ecfe995096ca454b3f5d10c"},{"id":"d1f7163e50b46b9f06212ac2","ownerid":"","name":"标准对象_01","shareRole":0,"shareTo":"41bfef16cba02cdadcc31e44","share_role":0,"share_group":1,"share_to":"41bfef16cba02cdadcc31e44"},{"id":"d1f7163e50b46b9f06212ac3","ownerid":"","name":"标准对象_新22---01","shareRole":0,"shareTo":"9ecfe995096ca454b3f5d10c","share_role":0,"share_group":1,"share_to":"9ecfe995096ca454b3f5d10c"}]}
         */


        public ShareInfoBean shareInfo;
        public FileInfoBean fileInfo;
        public VersionInfoBean versionInfo;

        public static class ShareInfoBean implements Serializable {
            /**
             * shareCount : 6
             * shareList : [{"id":"d1f6f2060f877d5a9becc36e","ownerid":"","name":"文件夹的字段（fname）","shareRole":0,"shareTo":"4f13c8c401e8ab6407dd7882","share_role":0,"share_group":0,"share_to":"4f13c8c401e8ab6407dd7882"},{"id":"d1f6f2060f877d5a9becc36b","ownerid":"","name":"标准对象_新","shareRole":0,"shareTo":"9ecfe995096ca454b3f5d10c","share_role":0,"share_group":0,"share_to":"9ecfe995096ca454b3f5d10c"},{"id":"d1f6f2060f877d5a9becc36c","ownerid":"","name":"标准对象_01","shareRole":0,"shareTo":"41bfef16cba02cdadcc31e44","share_role":0,"share_group":0,"share_to":"41bfef16cba02cdadcc31e44"},{"id":"d1f7163e50b46b9f06212ac5","ownerid":"","name":"标准对象_新","shareRole":0,"shareTo":"9ecfe995096ca454b3f5d10c","share_role":1,"share_group":1,"share_to":"9ecfe995096ca454b3f5d10c"},{"id":"d1f7163e50b46b9f06212ac2","ownerid":"","name":"标准对象_01","shareRole":0,"shareTo":"41bfef16cba02cdadcc31e44","share_role":0,"share_group":1,"share_to":"41bfef16cba02cdadcc31e44"},{"id":"d1f7163e50b46b9f06212ac3","ownerid":"","name":"标准对象_新22---01","shareRole":0,"shareTo":"9ecfe995096ca454b3f5d10c","share_role":0,"share_group":1,"share_to":"9ecfe995096ca454b3f5d10c"}]
             */

            public int shareCount;
            /**
             * In the sample shareCount is 6 and the list holds six entries; the count is a
             * separate field, so nothing here keeps the two in step.
             */
            public List<ShareItem> shareList;

            public static class ShareItem implements Serializable {
                /**
                 * id : d1f6f2060f877d5a9becc36e
                 * ownerid :
                 * name : 文件夹的字段（fname）
                 * shareRole : 0
                 * shareTo : 4f13c8c401e8ab6407dd7882
                 * share_role : 0
                 * share_group : 0
                 * share_to : 4f13c8c401e8ab6407dd7882
                 */

                public String id;
                public String ownerid;
                public String name;
                /**
                 * Declared as String although the sample sends numbers; share_role is a separate
                 * field, and in the sample's fourth entry shareRole is 0 while share_role is 1, so
                 * the two spellings cannot be assumed equal.
                 */
                public String shareRole;
                public String shareTo;
                /** "person" or "group": whose picture and page a share row shows */
                public String shareGroup;
                public String share_role;
                /**
                 * Sent as 0 or 1 in the sample, while shareGroup above has no sample key; the two
                 * fields are filled independently.
                 */
                public String share_group;
                public String share_to;
                public String groupType;
            }
        }

        public static class FileInfoBean implements Serializable {
            /**
             * lastmodifydate : 2017-12-07 18:48:54
             * ownerid : 4f13c8c401e8ab6407dd7882
             * cannotshare : Y
             * filelength : 32.7K
             * description : 你好，你好啊你好2222
             * createdate : 2017-12-07 18:47:03
             * buttonNames : ["编辑","下载","共享","停止共享","删除","推荐"]
             * fileSuffix : jpg
             * file_size : 32678
             * button : ["RE","DW","SR","US","DE","REC"]
             * file_content_id : 120
             * name : 你好啊你好
             * type : F
             * id : adffd4d0ed1b1de8f3025b75
             * file_suffix : jpg
             * createbyid : 4f13c8c401e8ab6407dd7882
             * filename : 你好啊你好
             * fileSize : 32678
             * fileContentId : 120
             */

            public String lastmodifydate;
            public String ownerid;
            public String ownername;
            /**
             * Sent as Y in the sample and held as text, so checks compare strings.
             */
            public String cannotshare;
            /**
             * Preformatted size text: the sample shows file_size 32678 as 32.7K, which is 32678
             * divided by 1000 and rounded to one decimal.
             */
            public String filelength;
            public String description;
            public String createdate;
            public String fileSuffix;
            /**
             * Same value as fileSize in the sample, but int here and long there; int tops out at
             * 2147483647 bytes, while fileSize can go higher.
             */
            public int file_size;
            public String file_content_id;
            public String name;
            public String type;
            public String id;
            public String file_suffix;
            public String createbyid;
            public String filename;
            public long fileSize;
            public String fileContentId;
            /**
             * Parallel to button: index i of buttonNames is the label for code button[i]; the
             * sample has six of each, so DW at index 1 pairs with the second label, and reordering
             * one list without the other mismatches labels and codes.
             */
            public List<String> buttonNames;
            public List<String> button;

        }

        /**
         * versionCount and versionList are filled separately; the sample gives a count of 4, and
         * nothing here ties it to the list size.
         */
        public static class VersionInfoBean implements Serializable {
            /**
             * versionCount : 4
             */

            public int versionCount;
            public List<VersionItem> versionList;
            public static class VersionItem implements Serializable{
                /**
                 * createdate : 2017-12-07 18:48:54
                 * message : 文件被推荐
                 * fileContentId : 120
                 * id : a5de0cb51548179687a83419
                 * rownum : 1
                 * file_suffix : jpg
                 * file_content_id : 120
                 * fileSuffix : jpg
                 */

                public String createdate;
                public String message;
                public String fileContentId;
                public String id;
                public String name;
                /**
                 * An int, 1 for the sample row; version and name have no sample key and read 0 and
                 * null unless sent.
                 */
                public int rownum;
                public String file_suffix;
                public String file_content_id;
                public String fileSuffix;
                public int version;
            }
        }
    }
}
