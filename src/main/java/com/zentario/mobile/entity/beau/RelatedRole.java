/*
 * Wraps role data made of a count, colleagueId and colleagueRsult, all as Strings.
 */
package com.zentario.mobile.entity.beau;

public class RelatedRole {
    public RoleData data;

    public class RoleData {
        public String count;

        public String colleagueId;

        public String colleagueRsult;

    }
}
