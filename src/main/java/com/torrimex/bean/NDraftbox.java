/*
 * Wraps one draft record in data: a Draft carrying its name, name00 and name01 fields, a person's
 * contact details, company name and address, owner and creator ids and a typeSmart marker, all as
 * Strings. Draft is a static nested class, so new NDraftbox.Draft() works without an enclosing
 * NDraftbox, while the other beans here use inner classes that need one.
 */
package com.torrimex.bean;

/**
 * 存到草稿箱中的更新记录
 * 
 * 
 */
public class NDraftbox {
	public Draft data;

	public static class Draft {
		/**
		 * name and typeSmart have no getter or setter and are read and written as public fields;
		 * every other field has an accessor pair.
		 */
		public String name;//id
		public String name00;//类型
		public String name01;//主题
		public String personName;//名字
		public String zhiwu;//职务
		public String shouji;//手机
		public String ownerid;
		public String conpanyName;
		public String companyAdress;
		public String dianhua;//电话
		public String fax;
		public String email;
		public String wangzhi;
		public String youbian;
		public String createbyid;
		/**
		 * Kept as a plain String, so any value other than the two listed is stored as given.
		 */
		public String typeSmart;// 是否市场线索的类型,   "Lead":是线索，"Contact"：联系人
		/**
		 * The accessors only return or assign the field, with no checks, so null passes through
		 * unchanged.
		 */
		public String getPersonName() {
			return personName;
		}
		public void setPersonName(String personName) {
			this.personName = personName;
		}
		public String getZhiwu() {
			return zhiwu;
		}
		public void setZhiwu(String zhiwu) {
			this.zhiwu = zhiwu;
		}
		public String getShouji() {
			return shouji;
		}
		public void setShouji(String shouji) {
			this.shouji = shouji;
		}
		public String getOwnerid() {
			return ownerid;
		}
		public void setOwnerid(String ownerid) {
			this.ownerid = ownerid;
		}
		public String getConpanyName() {
			return conpanyName;
		}
		public void setConpanyName(String conpanyName) {
			this.conpanyName = conpanyName;
		}
		public String getCompanyAdress() {
			return companyAdress;
		}
		public void setCompanyAdress(String companyAdress) {
			this.companyAdress = companyAdress;
		}
		public String getDianhua() {
			return dianhua;
		}
		public void setDianhua(String dianhua) {
			this.dianhua = dianhua;
		}
		public String getFax() {
			return fax;
		}
		public void setFax(String fax) {
			this.fax = fax;
		}
		public String getEmail() {
			return email;
		}
		public void setEmail(String email) {
			this.email = email;
		}
		public String getWangzhi() {
			return wangzhi;
		}
		public void setWangzhi(String wangzhi) {
			this.wangzhi = wangzhi;
		}
		public String getYoubian() {
			return youbian;
		}
		public void setYoubian(String youbian) {
			this.youbian = youbian;
		}
		public String getCreatebyid() {
			return createbyid;
		}
		public void setCreatebyid(String createbyid) {
			this.createbyid = createbyid;
		}
		public String getName00() {
			return name00;
		}
		public void setName00(String name00) {
			this.name00 = name00;
		}
		public String getName01() {
			return name01;
		}
		public void setName01(String name01) {
			this.name01 = name01;
		}
	}

}
