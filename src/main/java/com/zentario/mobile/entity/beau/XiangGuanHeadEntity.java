/*
 * Holds two Serializable lists of entries, nameinfo and relateinfo. Each entry has three numbered
 * key/value pairs, its own id/key/value triple and a fieldType.
 */
package com.zentario.mobile.entity.beau;

import java.io.Serializable;
import java.util.List;

public class XiangGuanHeadEntity implements Serializable {


    /**
     * Each field shares its name with its element class, so nameinfo and relateinfo mean a type or
     * a field depending on context.
     */
    public List<nameinfo> nameinfo;

    public List<relateinfo> relateinfo;

    /**
     * Non-static inner class, so instances need an enclosing XiangGuanHeadEntity.
     */
    public class relateinfo implements Serializable{

        public String key0;

        public String key1;

        public String key2;

        public String value0;

        public String value1;

        public String value2;

        public String relateinfo_id;

        public String relateinfo_key;

        public String relateinfo_value;

        public String fieldType;

    }


    public class nameinfo implements Serializable{

        public String key0;

        public String key1;

        public String key2;

        public String value0;

        public String value1;

        public String value2;

        public String whoname_key;

        public String whoname_value;

        public String whoname_id;

        public String fieldType;

    }
}
