/*
 * Holds a single org.json JSONObject in a public field, which is null until set.
 */
package com.zentario.mobile.bean;

import org.json.JSONObject;

public class ShangWuEditEvent {
    public JSONObject jsonObject;
}
