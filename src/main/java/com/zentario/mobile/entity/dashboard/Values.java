/*
 * Declares no members, so every instance carries the same empty state.
 */
package com.zentario.mobile.entity.dashboard;

public class Values {

}
