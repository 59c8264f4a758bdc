/*
 * Plain holder for a check-in/check-out record, with a date and an int type. Every field is public
 * and also has a getter and setter, so both routes read and write the same storage.
 */
package com.zentario.mobile.entity;

public class AttendanceEntity {
    //签到
    public String qdsj;//签到时间
    public String qdwz;//签到位置
    public String qdzb;//签到坐标
    //签退
    public String qtsj;//签退时间
    public String qtwz;//签退位置
    public String qtzb;//签退坐标
    public String rq;//日期

    public String getQdsj() {
        return qdsj;
    }

    public void setQdsj(String qdsj) {
        this.qdsj = qdsj;
    }

    public String getQdwz() {
        return qdwz;
    }

    public void setQdwz(String qdwz) {
        this.qdwz = qdwz;
    }

    public String getQdzb() {
        return qdzb;
    }

    public void setQdzb(String qdzb) {
        this.qdzb = qdzb;
    }

    public String getQtsj() {
        return qtsj;
    }

    public void setQtsj(String qtsj) {
        this.qtsj = qtsj;
    }

    public String getQtwz() {
        return qtwz;
    }

    public void setQtwz(String qtwz) {
        this.qtwz = qtwz;
    }

    public String getQtzb() {
        return qtzb;
    }

    public void setQtzb(String qtzb) {
        this.qtzb = qtzb;
    }

    public String getRq() {
        return rq;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }


    /**
     * type is declared at the end of the class but defaults to 0 until set. No code here restricts
     * which values it may hold.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    //签到签退类型
    public int type;
}
