/*
 * Data holder whose only content is the ids list of shuju items.
 */
package com.zentario.mobile.view.mymodel;

import com.zentario.mobile.bean.shuju;

import java.util.List;

public class Tiyanmodel {
	public List<shuju> ids;

}
