package com.zentario.mobile.view.activity;

/**
 * 个人信息 as the "about me" list names it (a tap on a nickname): the same screen as
 * NewUserInfoActivity, with the same "userId" extra.
 */
public class UserInfoActivity extends NewUserInfoActivity {
}
