/*
 * Declares three asynchronous queries that return nothing directly; each delivers its result
 * through the BeauEventList event passed in.
 */
package com.zentario.mobile.dao;

import com.zentario.mobile.event.BeauEventList;

public interface BullXiangGuanDao {
    void BullgetJxs(String objectApiName, String expressions, String fields,BeauEventList.BullJxsEvent Event );
    void BullgetMenD(String objectApiName, String expressions, String fields,BeauEventList.BullMenDianEvent Event );
    //获取工作类型
    void BullgetGzlx(String ObjectEvent, final BeauEventList.BullGzlxEvent Event);

}
