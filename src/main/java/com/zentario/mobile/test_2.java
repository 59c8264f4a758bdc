/*
 * Empty public class with no fields or methods.
 */
package com.zentario.mobile;

public class test_2{
}
