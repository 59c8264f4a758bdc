/*
 * Holds one boxed Boolean isshare, which starts as false rather than null.
 */
package com.zentario.mobile.model;

import java.io.Serializable;

public class PostShare implements Serializable  {

    public Boolean isshare=false;
}
