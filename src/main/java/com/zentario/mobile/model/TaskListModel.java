/*
 * A Serializable wrapper for a list of TaskModel entries, in data.
 */
package com.zentario.mobile.model;

import java.io.Serializable;
import java.util.List;

public class TaskListModel implements Serializable {

    public List<TaskModel> data;
}
