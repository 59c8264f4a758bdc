/*
 * Holds string keys the chat code shares, and extends EaseConstant so that class's constants are
 * also reachable through Constant.
 */
package com.zentario.mobile.im;

import com.easemob.easeui.EaseConstant;

public class Constant extends EaseConstant{
	public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
	public static final String GROUP_USERNAME = "item_groups";
	public static final String CHAT_ROBOT = "item_robots";
	public static final String CHAT_ROOM = "item_chatroom";

	/**
	 * 联系人变化的广播
	 */
	public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
	/**
	 * 群组变化的广播
	 */
	public static final String ACTION_GROUP_CHANAGED = "action_group_changed";
	/**
	 * 帐号被移除的广播
	 */
	public static final String ACCOUNT_REMOVED = "account_removed";
	/**
	 * 帐号在别的设备登录的广播
	 */
	public static final String ACCOUNT_CONFLICT = "conflict";
	/**聊天时需要公司和部分名称时，临时转义使用的字符串**/
	public  static final  String  ENCHAR="__cc__";
	/**消息扩展命令**/
	public static final String MESSAGE_ATTR_ROBOT_MSGTYPE="msgtype";
	/**
	 * These four keys name extension attributes on a message, carrying sender and receiver nick
	 * and ID alongside the message, per their comments.
	 */
	public static final String MESSAGE_ATTR_MESSAGE_SEND_NICK="cc_message_send_nick";//消息发送人昵称:扩展属性
	public static final String MESSAGE_ATTR_MESSAGE_SEND_ID="cc_message_send_id";// 消息发送人ID，扩展属性
	
	/**
	 * Receiver keys pair with the sender keys above; the writing and reading sides must use the
	 * same strings to find each other's values.
	 */
	public static final String MESSAGE_ATTR_MESSAGE_RECEIVE_NICK="cc_message_receive_nick";//消息接受人昵称,扩展属性
	public static final String MESSAGE_ATTR_MESSAGE_RECEIVE_ID="cc_message_receive_id";// 消息接收人ID ,扩展属性

}
