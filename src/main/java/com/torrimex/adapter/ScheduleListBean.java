/*
 * Gson-mapped response for the full schedule list. A result flag and return code and info wrap a
 * list of day groups, and each group holds date labels and a list of entries. Every value, flags
 * included, is kept as a String.
 */
package com.torrimex.adapter;

import java.util.List;

/**
 * 功能描述： 全部日程的Gson解析类
 */
public class ScheduleListBean {

	public List<ScheduleListIten> data;
	public boolean result;
	public String returnCode;
	public String returnInfo;

	public class ScheduleListIten {
		public List<DataList> datalist;
		public String datetype; // 0-当天1-昨天之前2-明天之后3-昨天之后
		public String monthdate;
		public String weekofdate;

		public class DataList {
			public String begintime;// 开始时间
			public String belongtoid;
			public String belongtoidccname;
			/**
			 * Each entry repeats its own datetype and monthdate alongside the ones on its group.
			 */
			public String datetype;
			public String endtime;// 结束时间
			public String expiredate;
			public String id;
			public String iscompleted;// 题目是否完成 1-已完成非1-未完成
			public String ishave;// 是否有详细信息 1-有非1-无
			public String istask;
			public String monthdate;// 月
			public String num;// 日
			public String ownerid;
			public String relateidccname;
			public String remark;
			public String subject; // 执行人
			public String weekofdate;//周
		}
	}
}
