/*
 * Response wrapper holding a score number and its list of rule items.
 */
package com.zentario.mobile.entity.beau;

import java.util.List;

public class FractionDetailEntity {

    public boolean result;
    public FractionDetail data;
    public String returnCode;
    public String returnInfo;

    public static class FractionDetail {

        public String scorenumber;

        public List<FractionDetailItem> scoreRuleList;


    }

    public static class FractionDetailItem {

        public String schemefieldName;

        public String schemefieldType;

        /**
         * schemefield_name and schemefield_type are separate from the camelCase pair above, and
         * nothing copies one into the other.
         */
        public String schemefield_name;

        public String schemefield_type;

        public String sign;

        public String name;

        public String leadfield;

        public String convalue;

        public String score;

    }
}
