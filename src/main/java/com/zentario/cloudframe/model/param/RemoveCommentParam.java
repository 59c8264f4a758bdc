/*
 * Carries only the id of the comment to remove, as a string.
 */
package com.zentario.cloudframe.model.param;

import java.io.Serializable;

public class RemoveCommentParam implements Serializable {
    
    public String commentId;
}
