/*
 * Carries only the id of the feed entry to remove, as a string.
 */
package com.zentario.cloudframe.model.param;

import java.io.Serializable;

public class RemoveDynamicParam implements Serializable{
    public String feedId;
}
