/*
 * Holds a list of relation entries, each with a user, a date and an operation as Strings.
 */
package com.zentario.mobile.entity.beau;

import java.util.List;

public class BeauRelationFollowEntity {

    public List<RelateData> relationData;

    public static class RelateData {

        public String user;

        public String date;

        public String operate;

    }

}
