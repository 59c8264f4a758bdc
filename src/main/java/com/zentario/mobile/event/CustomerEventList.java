/*
 * Defines the customer-side list events in two sets. The Old classes carry entity lists, while the
 * current ones carry a NearByMapInfo instead. BusinessListEventOld reuses LeadEntity as its
 * element type.
 */
package com.zentario.mobile.event;

import com.zentario.cloudframe.bus.DataEvent;
import com.zentario.mobile.entity.ContactEntity;
import com.zentario.mobile.entity.CustomerEntity;
import com.zentario.mobile.entity.LeadEntity;
import com.zentario.mobile.entity.map.NearByMapInfo;

import java.util.List;

public class CustomerEventList {


    public static class LeadListEventOld extends DataEvent<List<LeadEntity>> {
    } //线索列表

    public static class CustomerListEventOld extends DataEvent<List<CustomerEntity>> {
    } //客户列表

    public static class ContactListEventOld extends DataEvent<List<ContactEntity>> {
    } //联系人列表

    public static class BusinessListEventOld extends DataEvent<List<LeadEntity>> {
    } //商机列表


    /**
     * All four current events share the NearByMapInfo payload, so only the class name tells lead,
     * customer, contact and business lists apart.
     */
    public static class LeadListEvent extends DataEvent<NearByMapInfo> {} //线索列表

    public static class CustomerListEvent extends DataEvent<NearByMapInfo> {} //客户列表

    public static class ContactListEvent extends DataEvent<NearByMapInfo> {} //联系人列表

    public static class BusinessListEvent extends DataEvent<NearByMapInfo> {} //商机列表
}
