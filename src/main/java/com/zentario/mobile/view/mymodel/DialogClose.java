/*
 * An empty class with no fields or methods, so only its type carries meaning.
 */
package com.zentario.mobile.view.mymodel;

public class DialogClose {
}
