/*
 * The outer class has no members. Its nested DataBean groups four read-only lists (attitudes,
 * buystyles, hierarchies and maturitys), and all four use RoleAuthority.Roles as their item type.
 */
package com.zentario.mobile.bean;

import java.util.List;

public class ContactListDataBean {

    public static class DataBean {
        private List<RoleAuthority.Roles> attitudes;
        private List<RoleAuthority.Roles> buystyles;
        private List<RoleAuthority.Roles> hierarchies;
        private List<RoleAuthority.Roles> maturitys;

        public List<RoleAuthority.Roles> getAttitudes() {
            return attitudes;
        }

        public List<RoleAuthority.Roles> getBuystyles() {
            return buystyles;
        }

        public List<RoleAuthority.Roles> getHierarchies() {
            return hierarchies;
        }

        public List<RoleAuthority.Roles> getMaturitys() {
            return maturitys;
        }
    }
}
