/*
 * Mirrors one place result as nested public fields: a Geometry with a LatLng location and a
 * two-corner Viewport, plus photos, types and identifiers, all as Strings.
 */
package com.zentario.mobile.entity;

import java.util.ArrayList;

/**
 * 功能简述:关键字地点Bean
 */
public class NearbyPlaceBean {
	
	/**
	 * Non-static, so each LatLng and each sibling nested object belongs to an enclosing
	 * NearbyPlaceBean instance.
	 */
	public class LatLng{
		
		public String lat;
		public String lng;
		
	}
	//谷歌规定
	public class Viewport{
		public LatLng northeast;
		public LatLng southwest;
	}
	
	public class Geometry{
		public LatLng location;
		public Viewport viewport;
		
	}
	
	public class Photos{
		
		public String height;
		public ArrayList<String> html_attributions;
		public String photo_reference;
		public String width;
		
	}
	
	public String icon;//地点图标
	public String id;//地点ID
	public String name;//地点名称
	public ArrayList<Photos> photos;
	public String place_id;//固定ID(永久不变)
	public String reference;//(不固定)
	public String scope;
	public ArrayList<String> types;//类型
	public String vicinity;//附近位置
	public Geometry geometry;
	
	
}
