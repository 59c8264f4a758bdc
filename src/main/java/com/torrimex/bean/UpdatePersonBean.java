/*
 * Reply with a boolean result whose data.updateResult lists ObjCollection entries, each with a
 * boolean updateRP and the type and info strings.
 */
package com.torrimex.bean;

import java.util.List;

/**
 * @Description: 修改群组成员
 */
public class UpdatePersonBean {

    public UpdataPerson data;
    public boolean result;
    public String returnCode;
    public String returnInfo;

    public class UpdataPerson {

        public List<ObjCollection> updateResult;

        public class ObjCollection {
            public boolean updateRP;
            public String updateResultType;
            public String updateResultInfo;
        }
    }
}
