/*
 * Fetches users for a given lastUpdateTime string and returns the result as a String.
 */
package com.zentario.mobile.dao;

public interface UserDao {
    public String getUsers(String lastUpdateTime);
}
