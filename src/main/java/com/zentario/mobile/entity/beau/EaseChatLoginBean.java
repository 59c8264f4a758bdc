/*
 * Response with a result flag and a code; its data splits user entries into a success list and an
 * error list, each entry a name and an id.
 */
package com.zentario.mobile.entity.beau;

import java.util.List;

public class EaseChatLoginBean {

    public boolean result;

    public String returnCode;

    public EaseBean data;

    public class EaseBean {

        public List<EaseItemBean> createSuccessList;

        public List<EaseItemBean> createErrorUserList;
    }

    public class EaseItemBean {

        public String name;

        public String id;
    }
}
