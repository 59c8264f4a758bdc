/*
 * Request values for a favourite toggle; the action is given as text in favoriteOrUnfavorite
 * rather than a boolean.
 */
package com.zentario.cloudframe.model.param;

import java.io.Serializable;

public class FavoriteParam implements Serializable {
	private static final long serialVersionUID = 1L;
	public String feedId;  //   feedOR留言ID
	public String favoriteOrUnfavorite; // 收藏或取消收藏操作          true
}
