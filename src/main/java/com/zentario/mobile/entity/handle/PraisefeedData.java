/*
 * A type with no fields, used as the data member of PraiseFeedInfo.
 */
package com.zentario.mobile.entity.handle;

public class PraisefeedData {
}
