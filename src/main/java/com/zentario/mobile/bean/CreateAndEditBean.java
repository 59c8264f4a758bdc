/*
 * Models the create and edit form response. data carries the layout's sections, field lists,
 * lookup values, option tables and the links from controlling fields to dependent ones. Each
 * sectionsModel holds fieldListModel entries, each with a fieldPropertyModel and optional options,
 * address, tag, file and location data. These are data classes only, with no logic; every flag is
 * a String except isselect in zentarioLabelModel.
 */
package com.zentario.mobile.bean;

import com.zentario.mobile.entity.CreateAndEditDongTai;

import java.io.Serializable;
import java.util.List;

public class CreateAndEditBean implements Serializable{
	public String returnCode;
	public String returnInfo;
	public String result;
	public CreateAndEditDate data;

	/**
	 * Non-static, so new CreateAndEditDate needs an enclosing CreateAndEditBean; any list that is
	 * never set stays null, so check it before iterating.
	 */
	public class CreateAndEditDate implements  Serializable{
		public String opinionRequried;
		public String businessVerify;
		public String rtnInfo;
		public String tablabel;
		public List<sectionsModel> sections;
		public String objectApiName;


		public String layoutId;
		public String objId;
		public List<lookupListModel> lookupList;
		public List<controlContainerModel> controlContainer;
		//动态
		public List<CreateAndEditDongTai> dynamicList;
		//创建/编辑
		public List<FieldInfoColItem> fieldInfoList;
		//选填字段接口
		public List<fieldListItem> fieldList;

		public List<jsonmsgModel> jsonmsg;

		//关联关系
		public List<fieldReltaionItem> fieldReltaion;

		public List<dependContainerModel> dependContainer;
	}

	public  class dependContainerModel implements Serializable{
		public String id;
		public String controlfieldid;

	}

	/**
	 * The nesting runs like this: a controlContainerModel with controlfield F holds ControlVal
	 * entries; the one with val "x" lists DependFields, for example dependfieldid G, whose vals
	 * hold the optionsModel entries for that value.
	 */
	public  class controlContainerModel implements Serializable{

		public List<ControlVal> controlVals;
		//控制字段id
		public String controlfield;

	}

	public class ControlVal implements Serializable{
		//控制字段的值
		public String val;
		public List<DependFields> dependFields;

	}
	public class DependFields implements Serializable{
		public String dependfieldid;
		public List<optionsModel> vals;
	}

	/**
	 * Static, so it can be created without an outer instance; DependFields, FieldInfoColItem and
	 * fieldListModel all hold lists of it. isdefault and isDefault are separate fields, as are
	 * value and val.
	 */
	public static class optionsModel implements Serializable{

		public String value;
		public String isdefault;
		public String name;
		public String isenable;
		public String id;
		public String isDefault;
		public String label;
		public String relatedobject;
		public String deflangval;
		public String codevalue;
		public String val;
		public String isclick;
		public String isActive;//多选状态
		public String sortorder;
		public optionsModel() {
		}
	}

	/**
	 * Holds a subset of optionsModel's fields but is a separate non-static type, so neither
	 * converts to the other.
	 */
	public class options implements Serializable{
		public String value;
		public String isDefault;
		public String label;
		public String isActive;
		public String sortorder;
	}

	/**
	 * Uses FieldProperty and addressdata, not the fieldPropertyModel and Address types that
	 * fieldListModel uses.
	 */
	public class FieldInfoColItem implements Serializable{
		public String fieldValue;
		public String required;
		public String  name;
		public String label;
		public addressdata address;
		public String expression;
		public String id;
		public String readonly;
		public FieldProperty fieldProperty;
		public String type ;
		public List<optionsModel> options;

		public String objectName;
		public String lookupfieldid;
		public String objectApiName;
	}


	public class fieldReltaionItem implements Serializable{
		public String isenableFilter;
		public String apiName;
		public String id;
		public String type;
		public String length;
		public String fieldEntityName;
		public String readonly;
		public String expressionType;
		public String decimalPlaces;
		public String lookupObj;
		public String lookupvalues;

	}

	//查询关系返回字段
	public class lookupListModel implements Serializable{
		public String fieldValue;//查询关系名称
		public String fieldId;//字段id

	}

	public  class jsonmsgModel implements Serializable{
		public String probability;
		public String forecasttype;
		public String codevalue;
		public String status;

	}

	/**
	 * expression_type and expressionType are two separate fields, each holding its own value.
	 */
	public class fieldListItem implements Serializable{
		public String expression;
		public String iscover;
		public String expression_type;
		public String expressionType;
		public String id;
	}

	public class FieldProperty implements Serializable{
		public String type;
		public String visible;
		public String label;
		public String helpText;
		public String entityFieldName;
		public String id;
		//判断是否必填 必填类型 0非必填 1必填
		public String required;
		public String visiblelines;
		public String isContrField;
		public String decimalPlaces;//数字保留几位小数
		public String defaultvalue;
		public String expressionType;
		public String length;
		public String readonly;
		public String name;
	}

	/**
	 * Static, so it can be built without an outer instance. The Address, zentarioLabelModel and
	 * LocationMapModel it holds are non-static and still need one.
	 */
	public static class sectionsModel implements  Serializable{
		public String objectApi;

		public String selectionsName;
		public String selectionsId;

		public List<fieldListModel> fieldList;
	}

	public static  class fieldListModel implements  Serializable{
		public List<beaudetailmodel.FileList> filesList;
		public List<zentarioLabelModel> cloudcctagList;
		public Address address;
		public String fieldEntity;
		public List<optionsModel> options;
		public String objectName;

		public String objectApiName;
		//国家字段数据
		public List<optionsModel> data;
		public fieldPropertyModel fieldProperty;
		//查询关系赋值 id
		public String fieldValueId;
		//查询关系赋值 name
		public String fieldValue;
		public LocationMapModel locationMap;//地理位置类型
	}



	/**
	 * isselect is a boolean and is false until set, unlike the String flags elsewhere in this
	 * class.
	 */
	public class zentarioLabelModel implements  Serializable{
		public String id;
		public String tagid;
		//标签的颜色：hui， hong， lan，lv，huang
		public String color;
		public String name;
		public String type;
		public boolean isselect;
	}
	//地址实体
	public class addressdata implements Serializable{
		public String city;
		public String street;
		public String county;
		public String province;
		public String country;
	}

	/**
	 * Compared with addressdata, it adds zipCode and declares its own no-argument constructor.
	 */
	public class Address implements Serializable{
		public String city;
		public String street;

		public String country;
		public String province;
		public String zipCode;
		public String county;
		public Address() {
		}
	}

	/**
	 * Both coordinates are kept as Strings.
	 */
	public class LocationMapModel implements Serializable{
		public String jingweiduco;
		public String jingweidula;
	}


	/**
	 * Static, so it can be built directly. It has more members than FieldProperty, including
	 * apiname, lookupObj, lookupObjid, defaultvalueid, currentObjFields and placeholder.
	 */
	public static  class fieldPropertyModel implements Serializable{
		//选中的默认值 有多个值的字段是逗号拼接的
		public String defaultvalue;
		public String defaultvalueid;
		public String expressionType;
		//判断是否必填 必填类型 0非必填 1必填
		public String required;
		public String id;
		public String type ;
		public String label;
		public String entityFieldName;
		//数字类型 保留几位小数
		public String decimalPlaces;
		//数字类型 保留位数
		public String length;
		public String helpText;
		public String visible;
		public String readonly;
		//是否为控制类型
		public String isContrField;
		public String visiblelines;
		public String apiname;
		public String lookupObj;
		public String lookupObjid;
		public String name;

		public List<String>  currentObjFields;
		public  String placeholder;
	}
}
