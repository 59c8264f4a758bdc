/*
 * Names a feed entry and carries the like or dislike choice as text.
 */
package com.zentario.cloudframe.model.param;

import java.io.Serializable;

public class LikeDynamicParam implements Serializable{
	public String feedId;
	public String likeOrDislike;
}
