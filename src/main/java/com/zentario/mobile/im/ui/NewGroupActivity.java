package com.zentario.mobile.im.ui;

import com.zentario.mobile.im_huanxin.ui.EaseContactActivity;

/**
 * 新建群聊 as the older conversation list names it: picking colleagues to chat with, which is
 * EaseContactActivity (several picked colleagues make a group).
 */
public class NewGroupActivity extends EaseContactActivity {
}
