/*
 * Declares an empty public class with no fields or methods.
 */
package com.torrimex.bean;

public class Ceshi {
}
