/*
 * Has no fields or methods, so an instance carries no data.
 */
package com.zentario.mobile.bean;

public class MyApprovalItem {
}
