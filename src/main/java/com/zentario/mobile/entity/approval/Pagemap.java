/*
 * Carries a list of Pagemapmodel entries through a plain getter and setter, with no copying.
 */
package com.zentario.mobile.entity.approval;

import java.util.List;

public class Pagemap {

	private List<Pagemapmodel> pagemapmodel;

	public List<Pagemapmodel> getPagemapmodel() {
		return pagemapmodel;
	}
	public void setPagemapmodel(List<Pagemapmodel> pagemapmodel) {
		this.pagemapmodel = pagemapmodel;
	}

}
