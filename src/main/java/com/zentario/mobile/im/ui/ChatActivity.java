package com.zentario.mobile.im.ui;

/**
 * The chat screen as the older chat code (UIControl) names it: the same screen as
 * im_huanxin.ui.ChatActivity, with the same extras ("userId", "userName", "chatType").
 */
public class ChatActivity extends com.zentario.mobile.im_huanxin.ui.ChatActivity {
}
