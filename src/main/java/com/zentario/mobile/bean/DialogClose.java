/*
 * An empty class with only a no-argument constructor, carrying no data.
 */
package com.zentario.mobile.bean;

public class DialogClose {

    public DialogClose() {
    }

}
