/*
 * Forwards an object name to a ShuXinDaoImpl and returns the string its shuaxin method produces.
 */
package com.zentario.mobile.service;

import com.zentario.mobile.dao.ShuXinDao;
import com.zentario.mobile.dao.impl.ShuXinDaoImpl;

public class ShuXinService {
	ShuXinDao dao = new ShuXinDaoImpl();
	/**
	 * 获取当前界面的 查询结果
	 */
	public String shuaxin(String objName){
		return dao.shuaxin(objName);
	}
	
}
