/*
 * Holds one approval history entry: eleven string fields, a list of nested Instancehis records and
 * a list of raw Gson JsonObject records. Gson's JsonObject is not Serializable, so the custom
 * writeObject and readObject turn that list into JSON text on the way out and parse it back on the
 * way in. Every other field uses default serialization. The two hooks must stay in step, because
 * readObject expects exactly the String elements that writeObject stores.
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

public class TaskApprovalHistoryModel implements Serializable {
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

    /**
     * Kept as untyped Gson objects; only this field needs conversion in the serialization hooks.
     */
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
     * Swaps the field for a list holding each record's JSON text, writes the default form, then
     * puts the original list back. For example, a record {"a":1} is written as the string {"a":1},
     * and a null element stays null.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        List<JsonObject> records = unpendinginstancehis;
        if (records != null) {
            List<String> raw = new ArrayList<String>();
            for (JsonObject o : records) {
                raw.add(o == null ? null : o.toString());
            }
            // The raw cast lets a List of String sit in the JsonObject-typed field; generics are
            // erased, so nothing checks this at run time.
            unpendinginstancehis = (List) raw;
        }
        try {
            out.defaultWriteObject();
        } finally {
            unpendinginstancehis = records;
        }
    }

    /**
     * After the default read, the field holds the Strings written above. Each one is parsed back
     * into a JsonObject and the field is replaced; without this step, callers would receive
     * Strings and fail on the cast.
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
     * Serialized by default as part of the instancehis list; workItemId and workitemId are
     * separate fields that differ only in letter case.
     */
    public static class Instancehis implements Serializable {
        public String actualName;//流程历史的实际的审批人
        public String assigntoName;//如果当前审批人有转交，则这个字段有值，表示最终的审批人
        public String comments;
        public String isDelegated;//是否有转交
        public String lastModifyDate;
        public String workItemId;
        public String stepStatus;
        public String userid;
        public boolean isRight;//默认是false，若是true则这个审批节点是审批历史的主线
        public String stepName;
        public String workitemId;
    }

}
