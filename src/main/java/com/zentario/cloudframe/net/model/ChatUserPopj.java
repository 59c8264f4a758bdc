package com.zentario.cloudframe.net.model;

import com.zentario.cloudframe.model.ChatUserModel;

/**
 * 成员列表查询
 */
public class ChatUserPopj extends DataRequest<ChatUserModel> {}
