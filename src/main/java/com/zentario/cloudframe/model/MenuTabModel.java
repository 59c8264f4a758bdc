/*
 * Describes one bottom-bar tab, with paired camelCase and underscore fields for style and name. It
 * can move between Android components either by Java serialization or as a Parcel. writeToParcel
 * and CREATOR.createFromParcel must handle the same fields in the same order, since a Parcel is
 * read back by position.
 */
package com.zentario.cloudframe.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 
 * @fileName MenuTabModel.java
 * @describe 底栏数据模型
 */
public class MenuTabModel implements Parcelable, Serializable {

    public String id;
    public String url;
    public String tabStyle;
    public String tab_style;// 图标外链
    public String tabName;
    public String tab_name;// 名称
    public String imageId;// 图标id

    public boolean isduixiang; // flase 是标准页签
    // true 是非标准页签
    public String search_name;
    public String search_name1;
    public String objId;
    public String prefix;
    public String search_nameID;


    /**
     * Two tabs are equal when their ids match, whatever else they hold, so a tab renamed but
     * keeping its id counts as the same tab.
     */
    @Override
    public boolean equals(Object o) {
        if(o == null)return  false;
        if (this == o)return true;
        if (o instanceof MenuTabModel) {
            return ((MenuTabModel) o).id.equals(this.id);
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order defines the Parcel layout; any field added or moved here needs the same
        // change in createFromParcel, or later values land in the wrong members.
        parcel.writeString(id);
        parcel.writeString(url);
        parcel.writeString(tabStyle);
        parcel.writeString(tab_style);
        parcel.writeString(tabName);
        parcel.writeString(tab_name);
        parcel.writeString(imageId);
        // A Parcel has no plain boolean slot here, so it is written as one byte, 1 for true and 0
        // for false, matched by the readByte() != 0 test when reading.
        parcel.writeByte((byte) (isduixiang ? 1 : 0));
        parcel.writeString(search_name);
        parcel.writeString(search_name1);
        parcel.writeString(objId);
        parcel.writeString(prefix);
        parcel.writeString(search_nameID);
    }

    /**
     * Rebuilds a tab by reading the thirteen values in exactly the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<MenuTabModel> CREATOR = new Parcelable.Creator<MenuTabModel>() {

        @Override
        public MenuTabModel[] newArray(int size) {
            // Returns an array of null slots of the requested size for the Parcel machinery to
            // fill.
            return new MenuTabModel[size];
        }

        @Override
        public MenuTabModel createFromParcel(Parcel source) {
            MenuTabModel menuTabModel = new MenuTabModel();
            menuTabModel.id = source.readString();
            menuTabModel.url = source.readString();
            menuTabModel.tabStyle = source.readString();
            menuTabModel.tab_style = source.readString();
            menuTabModel.tabName = source.readString();
            menuTabModel.tab_name = source.readString();
            menuTabModel.imageId = source.readString();
            menuTabModel.isduixiang = source.readByte() != 0;
            menuTabModel.search_name = source.readString();
            menuTabModel.search_name1 = source.readString();
            menuTabModel.objId = source.readString();
            menuTabModel.prefix = source.readString();
            menuTabModel.search_nameID = source.readString();
            return menuTabModel;
        }
    };
}
