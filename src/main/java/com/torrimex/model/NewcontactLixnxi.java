/*
 * Reply with a String result and a list of Custom entries, each holding six string fields, among
 * them khmc.
 */
package com.torrimex.model;

import java.util.List;

public class NewcontactLixnxi {

    public String result;
    public String returnCode;
    public String returnInfo;
    public List<Custom> data;

   public class Custom {

        public String accountname;
        public String contactname;
        public String id;
        public String ownername;
        public String ownerid;
        public String khmc;

    }

}
