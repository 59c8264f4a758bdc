/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.zentario.mobile.entity.addmicropost;

public class AddMicroPostD {
}
