/*
 * Wraps a nested list, rows of Taskminute lists, behind one accessor pair.
 */
package com.zentario.mobile.entity.approval;

import java.util.List;

public class Resultmap {
	private List<List<Taskminute>> name;

	public List<List<Taskminute>> getName() {
		return name;
	}

	public void setName(List<List<Taskminute>> name) {
		this.name = name;
	}

}
