/*
 * Declares a type with no fields or methods of its own.
 */
package com.zentario.mobile.entity.approval;

public class Taskminute {
}
