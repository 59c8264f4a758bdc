/*
 * Loads paged lists of leads, contacts, accounts and opportunities. Each method wraps the caller's
 * event in an EventRequest typed to the expected list. It then delegates to queryObjAPiWithRole in
 * BaseEngine, passing a fixed object name along with the caller's pageNum, objectApiName and incl.
 */
package com.zentario.mobile.dao.impl;

import com.zentario.cloudframe.net.async.EventRequest;
import com.zentario.mobile.dao.BaseEngine;
import com.zentario.mobile.dao.CustomerEngine;
import com.zentario.mobile.entity.ContactEntity;
import com.zentario.mobile.entity.CustomerEntity;
import com.zentario.mobile.entity.LeadEntity;
import com.zentario.mobile.event.CustomerEventList;

import java.util.List;

public class CustomerEngineImpl extends BaseEngine implements CustomerEngine {

    @Override
    public void getLeadList(int pageNum, String objectApiName, CustomerEventList.LeadListEventOld event,String incl) {
        EventRequest<List<LeadEntity>> request = new EventRequest<List<LeadEntity>>() {
        };
        request.setEvent(event);
        // The first argument fixes the object queried, here cloudcclead. The sibling methods pass
        // Contact, Account and Opportunity, while the caller's objectApiName is forwarded
        // separately and unchanged.
        queryObjAPiWithRole("cloudcclead", pageNum, objectApiName, request,incl);

    }

    @Override
    public void getContactList(int pageNum, String objectApiName, CustomerEventList.ContactListEventOld event,String incl) {
        EventRequest<List<ContactEntity>> request = new EventRequest<List<ContactEntity>>() {
        };
        request.setEvent(event);
        queryObjAPiWithRole("Contact", pageNum, objectApiName, request,incl);

    }

    @Override
    public void getCustomerList(int pageNum, String objectApiName, CustomerEventList.CustomerListEventOld event,String incl) {
        EventRequest<List<CustomerEntity>> request = new EventRequest<List<CustomerEntity>>() {
        };
        request.setEvent(event);
        queryObjAPiWithRole("Account", pageNum, objectApiName, request,incl);

    }

    @Override
    public void getOpportunityList(int pageNum, String objectApiName, CustomerEventList.BusinessListEventOld event,String incl) {
        // Opportunity rows are parsed as LeadEntity, the same type the lead list uses.
        EventRequest<List<LeadEntity>> request = new EventRequest<List<LeadEntity>>() {
        };
        request.setEvent(event);
        queryObjAPiWithRole("Opportunity", pageNum, objectApiName, request,incl);
    }

}
