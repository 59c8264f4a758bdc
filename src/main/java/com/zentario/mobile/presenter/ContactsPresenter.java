/*
 * Sends contact and key-decision-maker queries. Each public method creates a new result event,
 * sets a fixed page size where one is used, and passes both to the ContactEngine built in the
 * constructor. No method returns data; results leave only through the event object given to the
 * engine.
 */
package com.zentario.mobile.presenter;

import com.zentario.mobile.dao.ContactEngine;
import com.zentario.mobile.dao.impl.ContactEngineImpl;
import com.zentario.mobile.event.CoworkerEventList;
import com.zentario.mobile.model.GuanJSelectBean;

public class ContactsPresenter extends BasePresenter {

	/**
	 * Created once in the constructor and shared by every request method of this presenter.
	 */
	private ContactEngine mEngine;

	public ContactsPresenter() {
		this.mEngine = new ContactEngineImpl();
	}

	public void getContactList(int page) {

		CoworkerEventList.CoworkerListEvent event = new CoworkerEventList.CoworkerListEvent();
		// The batch size is fixed at 800 and sent with the caller's page number, so callers cannot
		// choose their own page size for this list.
		int num = 800;
		mEngine.getContactList(page, num, event);

	}

	/**
	 * 同事模块搜索
	 * 
	 * @param searchTxt
	 */
	public void getContactListNew(String searchTxt) {
		CoworkerEventList.CoworkerListEvent event = new CoworkerEventList.CoworkerListEvent();
		mEngine.getContactListNew(searchTxt, event);
	}

	public void getContactListguanzhu() {

		CoworkerEventList.CoworkerListEvent event = new CoworkerEventList.CoworkerListEvent();
		mEngine.getContactListGuanzhu(event);

	}

	/**
	 * 获取关键决策人列表
	 */
	public void getGuanJList(int page,String searchType,String searchName){
		GuanJSelectBean.GuanJList event = new GuanJSelectBean.GuanJList();
		// Both key-decision-maker queries, getGuanJList and searchCAE, use the same fixed page
		// size of 15.
		int pageSize = 15;
		mEngine.getGuanJList(page, pageSize,searchType,searchName,event);
	}

	/**
	 * 获取结果根据搜索条件
	 */
	public void searchCAE(int page, String entityName, String whereType, String whereContext,
						  String orderFull, String orderType){
		GuanJSelectBean.GuanJList event = new GuanJSelectBean.GuanJList();
		int pageSize = 15;
		mEngine.searchCAE(page,pageSize,entityName,whereType,whereContext,orderFull,
				orderType,event);
	}

	public void getSubStaffList() {

		CoworkerEventList.CoworkerListEvent event = new CoworkerEventList.CoworkerListEvent();
		mEngine.getSubContacts(event);

	}

	public void getSubStaffListGZ() {

		CoworkerEventList.CoworkerListEvent event = new CoworkerEventList.CoworkerListEvent();
		mEngine.getSubContactsGZ(event);

	}
}
