package com.zentario.mobile.entity.file;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:文件保存信息
 */

public class FileInfoSaveEntity implements Serializable {

    /**
     * returnCode : 1
     * returnInfo : 查询成功
     * result : true
     * data : [{"fileName":"测试存储3","fileType":"doc","uploadMessage":"上传成功","fileinfoid":"4ce07edf9b4b512ee4b4bc76","fileId":"113"}]
     */

    public String returnCode;
    public String returnInfo;
    public boolean result;
    /**
     * One entry per uploaded file, and each carries its own uploadMessage.
     */
    public List<FilePost> data;
    /**
     * Non-static inner class, so every FilePost holds a reference to an enclosing
     * FileInfoSaveEntity.
     */
    public class FilePost implements Serializable {
        /**
         * fileName : 测试存储3
         * fileType : doc
         * uploadMessage : 上传成功
         * fileinfoid : 4ce07edf9b4b512ee4b4bc76
         * fileId : 113
         */

        public String fileName;
        public String fileType;
        public String uploadMessage;
        public String fileinfoid;
        /**
         * fileId ("113") and fileinfoid (a 24-character id) are different identifiers.
         */
        public String fileId;
    }
}
