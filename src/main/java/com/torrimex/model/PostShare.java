package com.torrimex.model;

/**
 * Function: 公用类 和发布的首页的可分享和可删除
 */

public class PostShare {

    /**
     * Boxed Boolean: it can be set to null, and unboxing null throws NullPointerException.
     */
    public Boolean isshare = false;

}
