/*
 * Deprecated query values for one user: id, sort order, a return flag, and skip and limit counts
 * for paging.
 */
package com.zentario.cloudframe.model.param;

import java.io.Serializable;

@Deprecated
public class UserInfoParam implements Serializable{
    public boolean isReturnChatter;
    public String userId;
    public String feedSort;
    public int skip;
    public int limit;
}
