/*
 * Holds a province name and its City list, each City with a name and a list of area names.
 */
package com.zentario.mobile.entity;

import java.io.Serializable;
import java.util.List;

/** 
 * 省 市 区的Entity
 * **/
public class ShengShiQuEntity implements Serializable{
	public String name;

	public class City implements Serializable{
		public String name;
		public List<String> area;
	}

	public List<City> city;
}
