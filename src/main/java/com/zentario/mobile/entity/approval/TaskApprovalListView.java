/*
 * Holds the same eleven string fields and JsonObject list as TaskApprovalHistoryModel, plus its
 * own nested Instancehis type that has no stepName. Because the nested types differ, the two
 * classes' Instancehis lists are not interchangeable. Serialization follows the same scheme:
 * writeObject turns each JsonObject into its JSON text and readObject parses it back, because
 * Gson's JsonObject is not Serializable.
 */
package com.zentario.mobile.entity.approval;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskApprovalListView implements Serializable {
	private static final long serialVersionUID = 8646397408977058176L;
	private String operationman;
	private String nodename;
	private String nodemark;
	private String content;
	private String datetime;
	private String schedulename;
	private String schedulemark;
	private String nodetype;
	private String approvalurl;
	private String status;
	private String stepName;
	private List<JsonObject> unpendinginstancehis;

	private List<Instancehis> instancehis;

	public String getOperationman() {
	return operationman;
}

	public void setOperationman(String operationman) {
		this.operationman = operationman;
	}

	public String getNodename() {
		return nodename;
	}

	public void setNodename(String nodename) {
		this.nodename = nodename;
	}

	public String getNodemark() {
		return nodemark;
	}

	public void setNodemark(String nodemark) {
		this.nodemark = nodemark;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public String getSchedulename() {
		return schedulename;
	}

	public void setSchedulename(String schedulename) {
		this.schedulename = schedulename;
	}

	public String getSchedulemark() {
		return schedulemark;
	}

	public void setSchedulemark(String schedulemark) {
		this.schedulemark = schedulemark;
	}

	public String getNodetype() {
		return nodetype;
	}

	public void setNodetype(String nodetype) {
		this.nodetype = nodetype;
	}

	public String getApprovalurl() {
		return approvalurl;
	}

	public void setApprovalurl(String approvalurl) {
		this.approvalurl = approvalurl;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStepName() {
		return stepName;
	}

	public void setStepName(String stepName) {
		this.stepName = stepName;
	}

	public List<JsonObject> getUnpendinginstancehis() {
		return unpendinginstancehis;
	}

	public void setUnpendinginstancehis(List<JsonObject> unpendinginstancehis) {
		this.unpendinginstancehis = unpendinginstancehis;
	}

	public List<Instancehis> getInstancehis() {
		return instancehis;
	}

	public void setInstancehis(List<Instancehis> instancehis) {
		this.instancehis = instancehis;
	}

	/**
	 * Writes a String list in place of the JsonObject list and restores the original in finally. A
	 * null list skips the conversion and is written as null.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		List<JsonObject> records = unpendinginstancehis;
		if (records != null) {
			List<String> raw = new ArrayList<String>();
			for (JsonObject o : records) {
				raw.add(o == null ? null : o.toString());
			}
			// The raw cast is needed because the field is typed for JsonObject; erasure lets the
			// String list be stored in it.
			unpendinginstancehis = (List) raw;
		}
		try {
			out.defaultWriteObject();
		} finally {
			unpendinginstancehis = records;
		}
	}

	/**
	 * Expects each stored element to be JSON text or null. getAsJsonObject throws
	 * IllegalStateException if the text is not an object, but text written by writeObject above
	 * comes from JsonObject.toString and so is object text.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		if (unpendinginstancehis != null) {
			List<JsonObject> records = new ArrayList<JsonObject>();
			for (Object s : (List<?>) unpendinginstancehis) {
				records.add(s == null ? null : new JsonParser().parse((String) s).getAsJsonObject());
			}
			unpendinginstancehis = records;
		}
	}

	/**
	 * Public fields with no accessors; workItemId and workitemId are distinct fields that differ
	 * only in case.
	 */
	public static class Instancehis implements Serializable {
		public String assigntoName;
		public String comments;
		public String isDelegated;
		public String lastModifyDate;
		public String workItemId;
		public String stepStatus;
		public String userid;
		/**
		 * Defaults to false when not set, as for any Java boolean field.
		 */
		public boolean isRight;
		public String workitemId;
		public String actualName;
	}
}
