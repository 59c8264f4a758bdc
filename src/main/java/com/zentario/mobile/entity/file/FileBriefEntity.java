package com.zentario.mobile.entity.file;

import java.io.Serializable;

/**
 * 描述:文件概要
 */

public class FileBriefEntity implements Serializable {


    /**
     * returnCode : 1
     * returnInfo : 查询成功
     * result : true
     * data : {"description":"于2017年01月04日 15:19:02上传","name":"提升框架 - 副本.png"}
     */

    public String returnCode;
    /**
     * returnCode is text ("1" in the sample) while result is a boolean, and the two are separate
     * fields.
     */
    public String returnInfo;
    public boolean result;
    public BriefBean data;

    /**
     * description is ready-made display text that includes the upload time. name keeps the file
     * extension.
     */
    public static class BriefBean implements Serializable {
        /**
         * description : 于2017年01月04日 15:19:02上传
         * name : 提升框架 - 副本.png
         */

        public String description;
        public String name;
    }
}
