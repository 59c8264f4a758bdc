/*
 * Carries file lists: FileListEntity and GroupFileList each wrap an ArrayList of listFile, and
 * GroupFileList adds a total size string. listFile implements both Parcelable and Serializable, so
 * an instance can go through a Parcel or through Java serialization. The Parcel constructor reads
 * fields in exactly the order writeToParcel writes them, and that is what brings a written
 * listFile back intact.
 */
package com.zentario.mobile.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FileListEntity {

    public ArrayList<listFile> listFile;

    public static class GroupFileList implements Serializable{
        public ArrayList<listFile> filelist ;
        public String totalSize ;
    }

    public static class listFile implements Parcelable, Serializable {

        public String id;
        public String name;
        public String lastmodifydate;
        public String ownerid;
        public String ownername;
        public String type;
        public List<String> button;
        public String filelength;
        public String file_content_id;
        /**
         * The initializer gives false, and each constructor then overwrites it.
         */
        public boolean isshangchuan = false;
        public String version;
        public String filePath;
        //是否是本地文件 :true ---> 本地文件
        public boolean local;

        /**
         * local is not a parameter, so it stays false here. A caller marking a local file must
         * assign it afterwards.
         */
        public listFile(String id, String name, String lastmodifydate, String ownerid, String ownername,
                        String type, List<String> button, String filelength, boolean isshangchuan,
                        String file_content_id, String version,
                        String filePath) {
            this.id = id;
            this.name = name;
            this.lastmodifydate = lastmodifydate;
            this.ownerid = ownerid;
            this.ownername = ownername;
            this.type = type;
            this.button = button;
            this.filelength = filelength;
            this.isshangchuan = isshangchuan;
            this.file_content_id = file_content_id;
            this.version = version;
            this.filePath = filePath;

        }


        //实现序列化
        protected listFile(Parcel in) {
            // Each read must match the type and position of its write in writeToParcel. Reading
            // one field out of turn shifts every later field.
            id = in.readString();
            name = in.readString();
            lastmodifydate = in.readString();
            ownerid = in.readString();
            ownername = in.readString();
            type = in.readString();
            // A null button list was written as a length of -1 and reads back as null. Otherwise
            // this builds a new ArrayList, whatever List type was written.
            button = in.createStringArrayList();
            filelength = in.readString();
            file_content_id = in.readString();
            // Booleans travel as one byte, 1 for true and 0 for false, so any non-zero byte reads
            // as true.
            isshangchuan = in.readByte() != 0;
            version = in.readString();
            filePath = in.readString();
            local = in.readByte() != 0;
        }

        /**
         * Android looks up this static CREATOR field to rebuild instances from a Parcel.
         */
        public static final Creator<listFile> CREATOR = new Creator<listFile>() {
            @Override
            public listFile createFromParcel(Parcel in) {
                return new listFile(in);
            }

            @Override
            public listFile[] newArray(int size) {
                return new listFile[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(lastmodifydate);
            dest.writeString(ownerid);
            dest.writeString(ownername);
            dest.writeString(type);
            dest.writeStringList(button);
            dest.writeString(filelength);
            dest.writeString(file_content_id);
            dest.writeByte((byte) (isshangchuan ? 1 : 0));
            dest.writeString(version);
            dest.writeString(filePath);
            dest.writeByte((byte) (local ? 1 : 0));
        }

    }

}
