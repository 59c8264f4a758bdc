/*
 * Response model nesting a version type and refresh time around an inner data block with a load
 * time, title, record count and X and Y axis lists.
 */
package com.torrimex.bean;

import java.util.List;

public class HomeContractbean {


	/**
	 * "returnCode": "OK",
	 "returnInfo": null,
	 */
	public boolean result;
	public String returnCode;
	public String returnInfo;
	public MyDatas data;

	public class MyDatas {

		public String versionType;
		public String refreshTime;     //刷新时间
		public EnterData data;//版本内容

	}

	public class EnterData {

		public String myData;         //“载入时间”
		public String myName;          //名称标题
		public String myIndex;          //记录数量

		public List<Xarray> xarray;               //X轴数值
		public List<Yarray> yarray;                 //y轴数值
	}

	/**
	 * Xarray and Yarray declare no fields, so no axis values are kept in these objects.
	 */
	public class Xarray {
	}

	public class Yarray {
	}


}
