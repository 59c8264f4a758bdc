/*
 * Implements MyGetImageDao with a getImage that returns null for any input.
 */
package com.zentario.mobile.dao.impl;

import com.zentario.mobile.dao.MyGetImageDao;

public class MyGetImageImpl implements MyGetImageDao {
	@Override
	public String getImage(String info) {
		return null;
	}
}
