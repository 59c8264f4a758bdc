/*
 * Reply with a boolean result, a code and info, and a list of State entries, each holding a
 * codekey and a codevalue string.
 */
package com.torrimex.bean;

import java.util.List;

/**
 * @Description: 状态字段
 */
public class ConvertState {

    public boolean result;
    public String returnCode;
    public String returnInfo;
    public List<State> data;

    public class State {

        public String codekey;
        public String codevalue;
    }
}
