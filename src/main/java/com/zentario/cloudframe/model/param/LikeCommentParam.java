/*
 * Names a comment and carries the like or dislike choice as text.
 */
package com.zentario.cloudframe.model.param;

import java.io.Serializable;

public class LikeCommentParam implements Serializable {
	
	public String commentId;
	public String likeOrDislike;

}
