/*
 * Holds ten text values as public String fields, each paired with a getter and setter that read or
 * write that same field. Nothing is validated or converted, so null, empty text or any format is
 * kept as given, and every field starts null. The class implements Serializable and all its state
 * is String, so an instance serializes in full with Java serialization.
 */
package com.zentario.mobile.bean;

import java.io.Serializable;

public class Nsaoyisao implements Serializable {

    public String myName;// 姓名
    public String myBumen;// 部门
    public String myShouji;// 手机
    public String myCompanyName;// 公司名称
    public String myCompanyAdress;// 公司地址
    public String myDianhua;// 电话
    public String myChuanzhen;// 传真
    public String myEmail;// 邮箱
    public String myWangzi;// 网址
    public String myYoubian;// 邮编

    /**
     * Getters return the stored reference directly, and because the fields are public, code that
     * bypasses these accessors gets the same result.
     */
    public String getMyName() {
        return myName;
    }

    public void setMyName(String myName) {
        this.myName = myName;
    }

    public String getMyBumen() {
        return myBumen;
    }

    public void setMyBumen(String myBumen) {
        this.myBumen = myBumen;
    }

    public String getMyShouji() {
        return myShouji;
    }

    public void setMyShouji(String myShouji) {
        this.myShouji = myShouji;
    }

    public String getMyCompanyName() {
        return myCompanyName;
    }

    public void setMyCompanyName(String myCompanyName) {
        this.myCompanyName = myCompanyName;
    }

    public String getMyCompanyAdress() {
        return myCompanyAdress;
    }

    public void setMyCompanyAdress(String myCompanyAdress) {
        this.myCompanyAdress = myCompanyAdress;
    }

    public String getMyDianhua() {
        return myDianhua;
    }

    public void setMyDianhua(String myDianhua) {
        this.myDianhua = myDianhua;
    }

    public String getMyChuanzhen() {
        return myChuanzhen;
    }

    public void setMyChuanzhen(String myChuanzhen) {
        this.myChuanzhen = myChuanzhen;
    }

    public String getMyEmail() {
        return myEmail;
    }

    public void setMyEmail(String myEmail) {
        this.myEmail = myEmail;
    }

    public String getMyWangzi() {
        return myWangzi;
    }

    public void setMyWangzi(String myWangzi) {
        this.myWangzi = myWangzi;
    }

    public String getMyYoubian() {
        return myYoubian;
    }

    public void setMyYoubian(String myYoubian) {
        this.myYoubian = myYoubian;
    }
}
