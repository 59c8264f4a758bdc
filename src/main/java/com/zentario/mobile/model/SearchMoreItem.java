/*
 * A Serializable pair of an id and a name, both Strings.
 */
package com.zentario.mobile.model;

import java.io.Serializable;

public class SearchMoreItem implements Serializable {

	public String id;
	public String name;
}
