/*
 * Holds one event or task record as thirty-three String fields, with a getter and setter for each,
 * an all-arguments constructor and an empty one. Flags such as istask, iscompleted, issms and
 * isemailnotification are kept as strings. So are times such as begintime, endtime and
 * remindertime, and this class never converts, compares or validates any of them. Because it
 * implements Serializable, all fields travel together when the object is serialized.
 */
package com.zentario.mobile.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or retyping a field makes copies serialized before the change fail to read back.
 */
public class EventTaskEntity implements Serializable {
    private String name;
    /**
     * endtime and begintime are independent strings. Nothing here checks that the start comes
     * before the end or that either one is present.
     */
    private String endtime;
    private String begintime;
    private String phone;//电话
    /**
     * istask and type are set separately and nothing ties one to the other, so a record can carry
     * values that disagree.
     */
    private String istask;//是否任务
    private String status;//状态
    private String remark;//备注
    private String relateidccname;//相关任务
    private String subject;//主题
    private String remindertime;//提醒时间
    private String createdate;//创建时间
    private String expiredate;//过期时间
    private String ownerid;//拥有人
    private String CCObjectAPI;//拥有对象
    private String belongtoidccname;//所属线索
    private String executeresult;//执行结果
    private String id;
    private String mailcontent;//邮件内容
    private String entryid;//项目条目
    private String email;//邮件
    private String priority;//优先级
    /**
     * Kept as a string, so callers must agree on which values mean done. A null here is stored and
     * returned like any other value.
     */
    private String iscompleted;//是否完成
    private String belongtoid;//所属客户
    private String relateid;//相关项目
    private String isremider;//提醒
    private String relateobj;//相关对象
    /**
     * whoid and whoobj, like relateid and relateobj, are stored as separate strings with no link
     * enforced between id and object.
     */
    private String whoid;//相关人
    private String whoobj;//相关对象
    private String issms;//短信提醒
    private String isemailnotification;//邮件提醒
    private String recordtype;//记录类型
    private String position;
    private String type; //1 非任务   2 任务

    /**
     * Assigns its thirty-three arguments one to one, with type last. All are String, so any two
     * swapped arguments still compile. For example, giving begintime and endtime in each other's
     * places makes getBegintime return the end value. A new field must be added here and at every
     * call site in the matching position.
     */
    public EventTaskEntity(String name, String endtime, String begintime, String phone, String istask, String status, String remark, String relateidccname, String subject, String remindertime, String createdate, String expiredate, String ownerid, String CCObjectAPI, String belongtoidccname, String executeresult
            , String id, String mailcontent, String entryid, String email, String priority, String iscompleted, String belongtoid, String relateid, String isremider, String relateobj, String whoid
            , String whoobj, String issms, String isemailnotification, String recordtype, String position,String type) {
        this.name = name;
        this.endtime = endtime;
        this.begintime = begintime;
        this.phone = phone;
        this.istask = istask;
        this.status = status;
        this.remark = remark;
        this.relateidccname = relateidccname;
        this.subject = subject;
        this.remindertime = remindertime;
        this.createdate = createdate;
        this.expiredate = expiredate;
        this.ownerid = ownerid;
        this.CCObjectAPI = CCObjectAPI;
        this.belongtoidccname = belongtoidccname;
        this.executeresult = executeresult;
        this.id = id;
        this.mailcontent = mailcontent;
        this.entryid = entryid;
        this.email = email;
        this.priority = priority;
        this.iscompleted = iscompleted;
        this.belongtoid = belongtoid;
        this.relateid = relateid;
        this.isremider = isremider;
        this.relateobj = relateobj;
        this.whoid = whoid;
        this.whoobj = whoobj;
        this.issms = issms;
        this.isemailnotification = isemailnotification;
        this.recordtype = recordtype;
        this.position = position;
        this.type=type;
    }

    /**
     * Every field stays null until its setter runs.
     */
    public EventTaskEntity() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Returns the raw string, and callers interpret it themselves.
     */
    public String getIstask() {
        return istask;
    }

    public void setIstask(String istask) {
        this.istask = istask;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRelateidccname() {
        return relateidccname;
    }

    public void setRelateidccname(String relateidccname) {
        this.relateidccname = relateidccname;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getRemindertime() {
        return remindertime;
    }

    public void setRemindertime(String remindertime) {
        this.remindertime = remindertime;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getExpiredate() {
        return expiredate;
    }

    public void setExpiredate(String expiredate) {
        this.expiredate = expiredate;
    }

    public String getOwnerid() {
        return ownerid;
    }

    public void setOwnerid(String ownerid) {
        this.ownerid = ownerid;
    }

    public String getCCObjectAPI() {
        return CCObjectAPI;
    }

    public void setCCObjectAPI(String CCObjectAPI) {
        this.CCObjectAPI = CCObjectAPI;
    }

    public String getBelongtoidccname() {
        return belongtoidccname;
    }

    public void setBelongtoidccname(String belongtoidccname) {
        this.belongtoidccname = belongtoidccname;
    }

    public String getExecuteresult() {
        return executeresult;
    }

    public void setExecuteresult(String executeresult) {
        this.executeresult = executeresult;
    }

    /**
     * id takes no part in equality, since equals and hashCode are those of Object.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMailcontent() {
        return mailcontent;
    }

    public void setMailcontent(String mailcontent) {
        this.mailcontent = mailcontent;
    }

    public String getEntryid() {
        return entryid;
    }

    public void setEntryid(String entryid) {
        this.entryid = entryid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getIscompleted() {
        return iscompleted;
    }

    public void setIscompleted(String iscompleted) {
        this.iscompleted = iscompleted;
    }

    public String getBelongtoid() {
        return belongtoid;
    }

    public void setBelongtoid(String belongtoid) {
        this.belongtoid = belongtoid;
    }

    public String getRelateid() {
        return relateid;
    }

    public void setRelateid(String relateid) {
        this.relateid = relateid;
    }

    public String getIsremider() {
        return isremider;
    }

    public void setIsremider(String isremider) {
        this.isremider = isremider;
    }

    public String getRelateobj() {
        return relateobj;
    }

    public void setRelateobj(String relateobj) {
        this.relateobj = relateobj;
    }

    public String getWhoid() {
        return whoid;
    }

    public void setWhoid(String whoid) {
        this.whoid = whoid;
    }

    public String getWhoobj() {
        return whoobj;
    }

    public void setWhoobj(String whoobj) {
        this.whoobj = whoobj;
    }

    public String getIssms() {
        return issms;
    }

    public void setIssms(String issms) {
        this.issms = issms;
    }

    public String getIsemailnotification() {
        return isemailnotification;
    }

    public void setIsemailnotification(String isemailnotification) {
        this.isemailnotification = isemailnotification;
    }

    public String getRecordtype() {
        return recordtype;
    }

    public void setRecordtype(String recordtype) {
        this.recordtype = recordtype;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Returns type unchanged, and nothing restricts it to the two values named on the field.
     */
    public String getType() {
        return type;
    }

    /**
     * Accepts any string, including null or values outside the two listed on the field.
     */
    public void setType(String type) {
        this.type = type;
    }
}
