package com.zentario.mobile.entity;

import com.zentario.mobile.bean.ProductTaxsBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductBean{

	/**
	 * These lists use the nested Data and Table classes below, not com.zentario.mobile.model.Data
	 * or the database Table annotation.
	 */
	public List<Data> dataList;
	public List<Table> tableLabel;
	public int totalCount;
	public int totalpages;
	/**
	 * 当前界面需要显示的预设字段
	 */
	public static class Table{
		public String id;
		public String apiname;
		public String fieldtype;
		public String label;
	}

	/**
	 * 当前界面的具体数据
	 */
	public static class Data  implements Serializable {

		public String id;                // ID
		public String recordtype;        // 记录类型
		public String name;              // 名称
		public String productcode;       // 产品ＩＤ
		public String productprice;      // 产品售价
		public String isenable;          // 启动用
		public String recordid;          // 记录ID
		public String productspecification; // 产品规格
		public String cpdm;              // 产品代码
		public String cpxl;              // 产品系列
		public String listprice;         // 产品标价
		public String defaultquantity;   // 默认数量
		public String description ;      // 说明
		public String pricebookid;		 // 价目表id
		public String pricebookidccname;// 价目表名称
		public String pbkmid; //pricebookentryid;
		public String price;//单价
		public String bizhong;
		public String productCurrency;
		public String itemCurrency;
		/**
		 * A boxed Long that starts at 0. If it is ever set to null, arithmetic on it throws
		 * NullPointerException when it is unboxed.
		 */
		public Long count = 0L;
		public double totalPrice= 0;
		/**
		 * These text fields start as empty strings and the two tax lists start as new empty lists.
		 * Neither is null unless it is reassigned.
		 */
		public String taxPercent="";		//单品中的税率
		public String zhekouType="";
		public double shuiPercent = 0;
		public double zhekouzhi = 0;
		public String zhekouPercent="";
		public String TaxType="";
		public List<ProductTaxsBean> listShui = new ArrayList<ProductTaxsBean>();
		public List<ProductTaxsBean> listShuiJiekou = new ArrayList<ProductTaxsBean>();
		public double tax;
		
		public boolean isSelect;  //选中
		public double  xiaojiprice; //小计价格
		public boolean isRightPrice= true;  //不等于展示框内价格
	}
}
