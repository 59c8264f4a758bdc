/*
 * Paged list requests for customers, contacts, leads and opportunities; each takes a page number,
 * a filter expression and an object API name, and delivers results to its own event type.
 */
package com.zentario.mobile.dao;

import com.zentario.mobile.event.CustomerEventList;

public interface CustomerEngine {

    void getCustomerList(int pageNUM, String expressions, CustomerEventList.CustomerListEventOld event, String objectApiName);

    void getContactList(int pageNUM, String expressions, CustomerEventList.ContactListEventOld event, String objectApiName);

    void getLeadList(int pageNUM, String expressions, CustomerEventList.LeadListEventOld event, String objectApiName);

    void getOpportunityList(int pageNUM, String expressions, CustomerEventList.BusinessListEventOld event, String objectApiName);
}
