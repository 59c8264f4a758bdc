/*
 * Chat list callbacks: click and delete by position, a named toggle with a group flag, and
 * MianTixing.
 */
package com.zentario.mobile.dao;

public interface EaseChatListItemClickDao {
    //会话局面其他点击事件回调接口
    void ItemClick(int position);

    void deleteItem(int position);

    void TopOrCancle(boolean TopOrCancle, String ItemName, boolean isGroup);

    void MianTixing();
}
