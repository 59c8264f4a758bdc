// Stand-in for the EaseUI 2 chat user (the project only names the type).
package com.easemob.easeui.domain;

public class EaseUser {
}
