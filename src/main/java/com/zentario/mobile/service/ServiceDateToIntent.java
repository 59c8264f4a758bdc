/*
 * Declares an empty class with no fields, methods or constructors of its own.
 */
package com.zentario.mobile.service;

public class ServiceDateToIntent {}
