/*
 * Serializable holder with a single number kept as a string.
 */
package com.zentario.mobile.model;

import java.io.Serializable;

public class MainApproNum implements Serializable {

    public String num;
}
