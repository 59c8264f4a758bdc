/*
 * Pairs a feed id with a favorite-or-unfavorite marker held as a string; both fields are
 * write-only here.
 */
package com.zentario.mobile.entity;

public class FavoriteFeed {
    private String feedId;
    private String favoriteOrUnfavorite;

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setFavoriteOrUnfavorite(String favoriteOrUnfavorite) {
        this.favoriteOrUnfavorite = favoriteOrUnfavorite;
    }
}
