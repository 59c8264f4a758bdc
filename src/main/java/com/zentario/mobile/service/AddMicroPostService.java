/*
 * Passes micro-post text straight to a data-access object created with the service and returns its
 * string reply; the four methods differ only in which data-access method they call.
 */
package com.zentario.mobile.service;

import com.zentario.mobile.dao.AddMicroPostDao;
import com.zentario.mobile.dao.impl.AddMicroPostDaoImpl;

public class AddMicroPostService {

    AddMicroPostDao dao=new AddMicroPostDaoImpl();
    public String addMicroPostF(String textString) {
        return dao.addMicroPostF(textString);
    }

    public String addMicroPostD(String textString) {
        return dao.addMicroPostD(textString);
    }

    public String addMicroPostL(String textString) {
        return dao.addMicroPostL(textString);
    }

    public String addMicroPost(String addMicropost) {
        return dao.addMicroPost(addMicropost);
    }
}
