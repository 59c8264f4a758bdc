/*
 * Holds one listed file's record: identifiers, version, format, name, path, size, time and extra
 * information, with every field except id kept as a string.
 */
package com.zentario.mobile.entity;

public class FileListTable {
    /**
     * ids is a String and id is an int; they are independent fields, so setting one never changes
     * the other.
     */
    private String ids;
    private int id;
    private String file_content_id;
    private String file_version;
    private String format;
    private String name;
    private String path;
    /**
     * size and time are text, so comparing them as strings orders by characters, not by value; for
     * example "9" sorts after "10".
     */
    private String size;
    private String time;
    /**
     * file_information has a setter only, so it cannot be read back through this class.
     */
    private String file_information;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFile_content_id() {
        return file_content_id;
    }

    public void setFile_content_id(String file_content_id) {
        this.file_content_id = file_content_id;
    }

    public String getFile_version() {
        return file_version;
    }

    public void setFile_version(String file_version) {
        this.file_version = file_version;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setFile_information(String file_information) {
        this.file_information = file_information;
    }
}
