package com.zentario.mobile.constant;

/**
 * @function：   sp 值存取量key 统一存放处
 */
public class SpConstants {
    //审批列表类型
    public static final String APPROVAL_LIST_ITEM_TYPE = "approval_list_item_type";

    //审批顶部提示字段
    public static final String APPROVAL_TOP_TIPS_SHOW = "approval_top_tips_show";

}
