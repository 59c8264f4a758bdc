/*
 * Holds one message-list row in the ChatMessage table, with every field stored as a text column,
 * time included, through xUtils annotations. The full constructor fills all five columns in the
 * order given, while the empty one leaves them null for the database layer to populate.
 */
package com.zentario.mobile.entity.chat;

import com.zentario.mobile.entity.EntityBase;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 右侧菜单的消息列表
 */
@Table(name = "ChatMessage")
public class ChatMessage extends EntityBase {

    @Column(column = "context")
    private String context;// 显示的内容
    @Column(column = "isNew")
    private String isNew;
    /**
     * Stored as plain text with no foreign-key annotation, so nothing in this class links it to
     * another table; callers resolve what it refers to.
     */
    @Column(column = "relatedId")
    private String relatedId;
    @Column(column = "chatterType")
    private String chatterType;// 想要的类型
    /**
     * Kept as a string, so sorting rows on this column follows text comparison rather than date
     * order.
     */
    @Column(column = "time")
    private String time;

    public ChatMessage(String context, String isNew, String relatedId, String chatterType, String time) {
        this.context = context;
        this.isNew = isNew;
        this.relatedId = relatedId;
        this.chatterType = chatterType;
        this.time = time;
    }

    public ChatMessage() {
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getRelatedId() {
        return relatedId;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public String getChatterType() {
        return chatterType;
    }

    public void setChatterType(String chatterType) {
        this.chatterType = chatterType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }


}
