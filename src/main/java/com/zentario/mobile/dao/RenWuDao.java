/*
 * Two insert operations, one taking a task title and one an event title, each returning a String.
 */
package com.zentario.mobile.dao;

public interface RenWuDao {
    public String insertTask(String taskTitle);

    public String insertEvent(String title);
}
