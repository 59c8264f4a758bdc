/*
 * Fetches image data for a file id through a data-access object and returns its string reply.
 */
package com.zentario.mobile.service;

import com.zentario.mobile.dao.MyGetImageDao;
import com.zentario.mobile.dao.impl.MyGetImageImpl;

public class MyGetImageService {

    private MyGetImageDao dao=new MyGetImageImpl();
    public String getImage(String fileId) {
        return dao.getImage(fileId);
    }

}
