/*
 * Wraps one nested Attachement of public strings together with an objid and a type. Nothing here
 * fills or checks any field.
 */
package com.zentario.mobile.entity;

public class FileAttachement {

    public String objid;
    public String type;
    public Attachement attachement;

    public static class Attachement {

        public String createUser;
        public String name;
        public String ownerid;
        public String id;
        public String suffix;
        public String lastmodifydate;
    }
}
