/*
 * Declares no fields or methods, so an instance carries nothing but its type.
 */
package com.zentario.mobile.bean;

public class SeeOldRef {
}
