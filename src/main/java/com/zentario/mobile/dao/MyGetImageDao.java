/*
 * Maps an image URL to a String result through one method.
 */
package com.zentario.mobile.dao;

public interface MyGetImageDao {
    String getImage(String url);
}
