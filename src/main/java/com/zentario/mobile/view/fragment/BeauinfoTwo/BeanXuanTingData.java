package com.zentario.mobile.view.fragment.BeauinfoTwo;

/**
 * 类描述：某条详情下的悬停数据数据.
 */

public class BeanXuanTingData {
	/**
	 * Plain holder with public fields; strings default to null and imgId to 0.
	 */
	public String title;//选项名称（改变布局tab使用标记）
	public String num;//数量（改变布局tab使用标记）
	public String prefix;//前缀
	public String relatedlistId;//关联列表Id（跳转关联列表使用标记）
	public String attachementType;//attachementType(图表/附件)（跳转不同界面使用标记）
	public int imgId;//图标id
}
