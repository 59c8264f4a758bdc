/*
 * Routes customer-module list requests by record type. queryCustomerListByType sends nearby-object
 * lookups through a CallLogDao. queryCustomerListByTypeOld builds a text filter with generExp and
 * calls the matching list method on a CustomerEngine. In both methods the type string selects the
 * event subclass and the engine call. A type other than Lead, Account, Contact or Business sends
 * nothing and posts no event.
 */
package com.zentario.mobile.presenter;

import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.dao.CallLogDao;
import com.zentario.mobile.dao.CustomerEngine;
import com.zentario.mobile.dao.impl.CallLogDaoImpl;
import com.zentario.mobile.dao.impl.CustomerEngineImpl;
import com.zentario.mobile.event.CustomerEventList;

/**
 * 客户模块的业务处理控制器。负责网络请求的调度。
 */
public class CustomerPresenter extends BasePresenter {

	/**
	 * Serves only the coordinate-based lookups in queryCustomerListByType.
	 */
	private CallLogDao mEngine;

	/**
	 * Serves only the text-search list calls in queryCustomerListByTypeOld.
	 */
	private CustomerEngine mEngineOld;

	public CustomerPresenter() {
		this.mEngine = new CallLogDaoImpl();
		this.mEngineOld = new CustomerEngineImpl();
	}

	/**
	 * 根据坐标查找对象
	 * 
	 * @param type
	 */
    public void queryCustomerListByType(String type, String lon, String lat,
                                        String distance, int page, int num, String customerCount) {
        // Each branch passes its own fixed object code and event class. The coordinates are
        // forwarded as strings, and the + "" concatenation turns a null lon or lat into the text
        // null.
        if (StringUtils.equals(type, "Lead")) {
            CustomerEventList.LeadListEvent event = new CustomerEventList.LeadListEvent();
            String dateName = "004";
            mEngine.getNearbyObjects(dateName, lon + "", lat + "", distance, page, num, event,
                    customerCount);
        } else if (StringUtils.equals(type, "Account")) {
            CustomerEventList.CustomerListEvent event = new CustomerEventList.CustomerListEvent();
            String dateName = "001";
            mEngine.getNearbyObjects(dateName, lon + "", lat + "", distance, page, num, event,
                    customerCount);
        } else if (StringUtils.equals(type, "Contact")) {
            CustomerEventList.ContactListEvent event = new CustomerEventList.ContactListEvent();
            String dateName = "003";
            mEngine.getNearbyObjects(dateName, lon + "", lat + "", distance, page, num, event,
                    customerCount);
        } else if (StringUtils.equals(type, "Business")) {
            CustomerEventList.BusinessListEvent event = new CustomerEventList.BusinessListEvent();
            String dateName = "002";
            mEngine.getNearbyObjects(dateName, lon + "", lat + "", distance, page, num, event,
                    customerCount);
        }
    }

	/** 搜索 */
	public void queryCustomerListByTypeOld(int page,boolean isSerch,String type,String queryText,String sort){
		// The filter string is built before the type is checked, so it is computed even when no
		// branch matches.
		String exp = generExp(isSerch,queryText);

		if (StringUtils.equals(type, "Lead")) {
			CustomerEventList.LeadListEventOld event = new CustomerEventList.LeadListEventOld();
			mEngineOld.getLeadList(page,exp,event,sort);
		}else if(StringUtils.equals(type, "Account")){
			CustomerEventList.CustomerListEventOld event = new CustomerEventList.CustomerListEventOld();
			mEngineOld.getCustomerList(page,exp,event,sort);
		}else if(StringUtils.equals(type, "Contact")){
			CustomerEventList.ContactListEventOld event = new CustomerEventList.ContactListEventOld();
			mEngineOld.getContactList(page,exp,event,sort);
		}else if(StringUtils.equals(type, "Business")){
			CustomerEventList.BusinessListEventOld event = new CustomerEventList.BusinessListEventOld();
			mEngineOld.getOpportunityList(page,exp,event,sort);
		}

	}
	
	/**
	 * Returns a condition plus sort order, which the engine receives as exp.
	 */
	private String generExp(boolean isSerch,String queryText){
		// 转义单引号，避免搜索内容破坏查询条件
		String safeText = queryText == null ? null : queryText.replace("'", "''");
		// Example: isSerch true with queryText ab'c gives name like '%ab''c%' ORDER BY createdate
		// Desc. With isSerch true and a null queryText, the pattern becomes %null%. With isSerch
		// false the text is ignored, and 1=1 matches every record, newest first.
		return isSerch ? "name like '%"+safeText+"%' ORDER BY createdate Desc" : "1=1 ORDER BY createdate Desc";
	}
}
