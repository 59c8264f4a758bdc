/*
 * Stores a chart's settings as a mutable bean. Every private field has a getter and a setter that
 * return or assign the value unchanged. Most values are Strings, including the display flags,
 * min/max bounds and x/y positions; the two timestamps are longs and metricseq is an int. No field
 * is set at construction, so a fresh instance has null Strings and zero numbers until its setters
 * are called.
 */
package com.zentario.mobile.bean;

/**
 * 小面板的图表（仪表盘中的 ）
 */
public class SummaryChart {
	// 分组统计类型
	private String dashboardsorttype;
	// 是否显示比例
	private String isshowpercent;
	// 是否显示合计
	private String isshowtotal;
	// 报表ID
	private String reportid;
	// 度量顺序
	private int metricseq;
	// 创建时间
	private long createdate;
	// 描述
	private String description;
	// 排序列
	private String dashboardsortcondition;
	// 创建人
	private String createbyid;
	// X轴分组
	private String xgather;
	// Y轴分组1
	private String ycon;
	/**
	 * This field has no label, and like the other isshow fields it is a String, so the type does
	 * not limit which values it accepts.
	 */
	private String isshowmainpage;
	// 最小值
	private String min;
	// 仪表盘ID
	private String dashboardid;
	// Y轴分组2
	private String mid1;
	// Y轴分组3
	private String mid2;
	// 主键ID
	private String id;
	// 最后修改人
	private String lastmodifybyid;
	// 最后修改时间
	private long lastmodifydate;
	// 最大值
	private String max;
	// 仪表盘类型
	private String dashboardtype;
	// 详细数据记录数
	private String recordnum;
	// 主页标题
	private String pageheader;
	// 单位
	private String unit;
	// X轴分组条件
	private String xcon;
	// X坐标
	private String dashboardx;
	/**
	 * This field has no label; it is held as a String and stays null until setPagefooter is
	 * called.
	 */
	private String pagefooter;
	// Y坐标
	private String dashboardy;
	// 名称
	private String name;
	// 链接地址
	private String isurl;
	/**
	 * Held as a String and, like every field here, null until its setter is called.
	 */
	private String ybb;
	// 是否显示值
	private String isshowvalue;

	/**
	 * Each getter and setter below reads or assigns its field directly, with no validation.
	 * Setters accept null, and getters return null for any String field never set.
	 */
	public String getDashboardsorttype() {
		return dashboardsorttype;
	}

	public void setDashboardsorttype(String dashboardsorttype) {
		this.dashboardsorttype = dashboardsorttype;
	}

	/**
	 * The isshow flags are Strings, not booleans, so callers must compare their text values
	 * themselves; this class does not restrict which values are stored.
	 */
	public String getIsshowpercent() {
		return isshowpercent;
	}

	public void setIsshowpercent(String isshowpercent) {
		this.isshowpercent = isshowpercent;
	}

	public String getIsshowtotal() {
		return isshowtotal;
	}

	public void setIsshowtotal(String isshowtotal) {
		this.isshowtotal = isshowtotal;
	}

	public String getReportid() {
		return reportid;
	}

	public void setReportid(String reportid) {
		this.reportid = reportid;
	}

	/**
	 * createdate is a primitive long, so an unset instance returns 0, and callers cannot tell an
	 * unset date from an explicit 0.
	 */
	public long getCreatedate() {
		return createdate;
	}

	public void setCreatedate(long createdate) {
		this.createdate = createdate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDashboardsortcondition() {
		return dashboardsortcondition;
	}

	public void setDashboardsortcondition(String dashboardsortcondition) {
		this.dashboardsortcondition = dashboardsortcondition;
	}

	public String getCreatebyid() {
		return createbyid;
	}

	public void setCreatebyid(String createbyid) {
		this.createbyid = createbyid;
	}

	public String getXgather() {
		return xgather;
	}

	public void setXgather(String xgather) {
		this.xgather = xgather;
	}

	public String getYcon() {
		return ycon;
	}

	public void setYcon(String ycon) {
		this.ycon = ycon;
	}

	public String getIsshowmainpage() {
		return isshowmainpage;
	}

	public void setIsshowmainpage(String isshowmainpage) {
		this.isshowmainpage = isshowmainpage;
	}

	/**
	 * min and max are Strings, so they must be parsed before any numeric comparison or arithmetic.
	 */
	public String getMin() {
		return min;
	}

	public void setMin(String min) {
		this.min = min;
	}

	public String getDashboardid() {
		return dashboardid;
	}

	public void setDashboardid(String dashboardid) {
		this.dashboardid = dashboardid;
	}

	public String getMid2() {
		return mid2;
	}

	public void setMid2(String mid2) {
		this.mid2 = mid2;
	}

	public String getMid1() {
		return mid1;
	}

	public void setMid1(String mid1) {
		this.mid1 = mid1;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLastmodifybyid() {
		return lastmodifybyid;
	}

	public void setLastmodifybyid(String lastmodifybyid) {
		this.lastmodifybyid = lastmodifybyid;
	}

	/**
	 * Like createdate, this returns 0 if it was never set.
	 */
	public long getLastmodifydate() {
		return lastmodifydate;
	}

	public void setLastmodifydate(long lastmodifydate) {
		this.lastmodifydate = lastmodifydate;
	}

	/**
	 * metricseq is a primitive int that defaults to 0, so an unset sequence looks the same as a
	 * sequence of 0.
	 */
	public int getMetricseq() {
		return metricseq;
	}

	public void setMetricseq(int metricseq) {
		this.metricseq = metricseq;
	}

	public String getMax() {
		return max;
	}

	public void setMax(String max) {
		this.max = max;
	}

	public String getDashboardtype() {
		return dashboardtype;
	}

	public void setDashboardtype(String dashboardtype) {
		this.dashboardtype = dashboardtype;
	}

	public String getRecordnum() {
		return recordnum;
	}

	public void setRecordnum(String recordnum) {
		this.recordnum = recordnum;
	}

	public String getPageheader() {
		return pageheader;
	}

	public void setPageheader(String pageheader) {
		this.pageheader = pageheader;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getXcon() {
		return xcon;
	}

	public void setXcon(String xcon) {
		this.xcon = xcon;
	}

	/**
	 * The x and y positions are Strings, so layout code must parse them; a null or non-numeric
	 * value is stored as is.
	 */
	public String getDashboardx() {
		return dashboardx;
	}

	public void setDashboardx(String dashboardx) {
		this.dashboardx = dashboardx;
	}

	public String getPagefooter() {
		return pagefooter;
	}

	public void setPagefooter(String pagefooter) {
		this.pagefooter = pagefooter;
	}

	public String getDashboardy() {
		return dashboardy;
	}

	public void setDashboardy(String dashboardy) {
		this.dashboardy = dashboardy;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIsurl() {
		return isurl;
	}

	public void setIsurl(String isurl) {
		this.isurl = isurl;
	}

	public String getYbb() {
		return ybb;
	}

	public void setYbb(String ybb) {
		this.ybb = ybb;
	}

	public String getIsshowvalue() {
		return isshowvalue;
	}

	public void setIsshowvalue(String isshowvalue) {
		this.isshowvalue = isshowvalue;
	}
}
