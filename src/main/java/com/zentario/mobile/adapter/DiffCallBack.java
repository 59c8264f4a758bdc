/*
 * Declares an empty public class with no fields or methods.
 */
package com.zentario.mobile.adapter;

public class DiffCallBack{
}
