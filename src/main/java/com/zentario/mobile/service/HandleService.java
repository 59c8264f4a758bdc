/*
 * Gathers actions on posts and comments, inserts of leads, accounts and contacts, and a paged
 * account search. Most methods pass their arguments to one data-access object created with the
 * service and return its string reply unchanged.
 */
package com.zentario.mobile.service;

import com.zentario.mobile.dao.HandleDao;
import com.zentario.mobile.dao.impl.HandleDaoImpl;

public class HandleService {

    private HandleDao dao = new HandleDaoImpl();

    public HandleService() {
    }

    public String xihuan(String array) {
        return dao.xihuan(array);
    }

    public String shoucang(String array) {
        return dao.shoucang(array);
    }

    public String removetiezi(String tieziid) {
        return dao.removetiezi(tieziid);
    }

    public String removecomment(String pinglunid) {
        return dao.removecomment(pinglunid);
    }

    public String praisedcomment(String pinglunid) {

        return dao.praisedcomment(pinglunid);

    }

    public String insertLead(String jsonarray, String insertArray) {
        return dao.insertLead(jsonarray, insertArray);
    }
    //新增客户
    public String insertAccount(String jsonarray) {
        return dao.insertAccount(jsonarray);
    }
    //新增联系人
    public String insertContact(String jsonarray) {
        return dao.insertContact(jsonarray);
    }

    /**
     * page, pageSize and accountName are passed through exactly as given, so the data-access
     * object decides how they select and limit the results.
     */
    public String getAccount(int page, int pageSize, String accountName) {
        return  dao.getAccount(page,pageSize,accountName);
    }

    public String liuyan() {

        return null;
    }

}
