/*
 * Wraps a dynamic-engine data-access object; each method passes its one string argument, an
 * organisation id or a vote payload, to the matching engine method and returns the engine's string
 * reply unchanged.
 */
package com.zentario.mobile.service;

import com.zentario.mobile.dao.DynamicEngine;
import com.zentario.mobile.dao.impl.DynamicEngineImpl;

public class MyChatterService {

    private DynamicEngine dao=new DynamicEngineImpl();
    public String getMyChatter(String UserOrgId) {
        return dao.getMyChatter(UserOrgId);
    }

    public String getChatters(String UserOrgId) {
        return dao.getChatters(UserOrgId);
    }

    public String getChatters01(String UserOrgId) {
        return dao.getChatters01(UserOrgId);
    }

    public String getMyChatter01(String UserOrgId) {
        return dao.getMyChatter01(UserOrgId);
    }

    public String voteMicroPost(String str) {

        return dao.voteMicroPost(str);
    }
}
