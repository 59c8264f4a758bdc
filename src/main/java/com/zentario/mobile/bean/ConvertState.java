/*
 * Response wrapper whose data is a list of State entries, each a codekey paired with its codevalue
 * string.
 */
package com.zentario.mobile.bean;

import java.io.Serializable;
import java.util.List;

/**线索转换——状态
 *
 */
public class ConvertState implements Serializable{
    public String returnCode;
    public String returnInfo;
    public boolean result;
    public List<State> data;

  public static class State implements Serializable{
        public String codekey;
        public String codevalue;
    }
}
