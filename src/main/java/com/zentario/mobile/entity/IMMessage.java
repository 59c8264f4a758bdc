/*
 * Maps a message id and a read flag to columns of the IMMessage table through xUtils annotations;
 * neither field has accessors in this class.
 */
package com.zentario.mobile.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 聊天消息，按会话（messageId）存在本地数据库里
 */
@Table(name = "IMMessage")
public class IMMessage extends EntityBase {

    @Column(column = "messageId")
    private String messageId;
    @Column(column = "isNew")
    private String isNew;// "1" 未读
}
