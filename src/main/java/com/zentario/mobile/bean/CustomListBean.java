/*
 * Response whose data holds getDefaultAccessUserList, a list field despite its name, of Custom id
 * and name pairs; CustomData and Custom are both non-static.
 */
package com.zentario.mobile.bean;

import java.io.Serializable;
import java.util.List;

/**权限实体
 */

public class CustomListBean implements Serializable{
    public String returnCode;
    public String returnInfo;
    public String result;
    public CustomData data;
   public class CustomData{
       public List<Custom> getDefaultAccessUserList;
       public  class Custom{
           public String id;//公共组id
           public String name;
       }
   }


}
