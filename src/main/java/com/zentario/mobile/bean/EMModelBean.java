/*
 * Record of a change entry with type, title, author and time, plus body rows holding old and new
 * field values.
 */
package com.zentario.mobile.bean;

import java.util.List;

public class EMModelBean {

	public String type;
	public String value;
	public String title;
	public String createBy;
	public String time;
	public String recordId;
	public String changer;
	public String approval_value;

	public List<BodyBean> body;

	public class BodyBean {
		public String oldField;
		public String newField;
		public String fieldName;
		public String fieldLable;
		public String fieldType;
		public String fieldValue;
		public String operatetype;
        /**
         * fieldLabel and fieldLable are separate fields, and each holds its own value.
         */
        public String fieldLabel;
	}
}
