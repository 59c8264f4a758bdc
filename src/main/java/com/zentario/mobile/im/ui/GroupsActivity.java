package com.zentario.mobile.im.ui;

/**
 * The group list as the older conversation list names it: the same screen as
 * im_huanxin.ui.GroupsActivity.
 */
public class GroupsActivity extends com.zentario.mobile.im_huanxin.ui.GroupsActivity {
}
