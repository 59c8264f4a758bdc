/*
 * Describes the filter options for one object's list: saved views, filter fields with their
 * selectable values, and sort options. Every class here is Serializable. SearchSort is also
 * Parcelable, so it can pass through an Android Parcel one field at a time.
 */
package com.zentario.mobile.entity.beau;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class BeauListFilterEntity implements Serializable {

    public String objectId;

    public List<SearchView> search_view;

    public List<SearchFilter> search_filter;

    public List<SearchSort> search_sort;

    public static class SearchView implements Serializable {

        public String id;

        public String isdefault;

        public String label;

        public String name;

        public String objId;

        /**
         * Full constructor; the no-arg one below leaves every field null for assignment later.
         */
        public SearchView(String id, String isdefault, String label, String name, String objId) {
            super();
            this.id = id;
            this.isdefault = isdefault;
            this.label = label;
            this.name = name;
            this.objId = objId;
        }

        public SearchView(){


        }

    }

    public static class SearchFilter implements Serializable {

        public String fieldType;

        public String id;

        public String label;

        public String name;

        /**
         * havedb is a String, not a boolean.
         */
        public String havedb;

        /**
         * Selectable choices for this filter field, each an id and name pair.
         */
        public List<FilterChild> values;

        public static class FilterChild implements Serializable {

            public String id;

            public String name;

        }
    }

    /**
     * Parcelable as well as Serializable; the reader and the writer below must keep the same
     * field order.
     */
    public static class SearchSort implements Parcelable, Serializable {

        /**
         * Android rebuilds SearchSort objects from a Parcel through this public static CREATOR
         * field.
         */
        public static final Creator<SearchSort> CREATOR = new Creator<SearchSort>() {
            @Override
            public SearchSort createFromParcel(Parcel in) {

                // Builds an object with the empty constructor and fills its fields directly; a
                // null string written by writeString comes back as null.
                SearchSort children = new SearchSort();
                children.id = in.readString();
                children.label = in.readString();
                children.name = in.readString();
                return children;
            }

            @Override
            public SearchSort[] newArray(int size) {
                // Only allocates the array; its elements stay null.
                return new SearchSort[size];
            }
        };
        public String id;
        public String label;
        public String name;

        public SearchSort(String id, String label, String name) {
            super();
            this.id = id;
            this.label = label;
            this.name = name;
        }

        public SearchSort() {

        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(label);
            dest.writeString(name);
        }
    }
}
