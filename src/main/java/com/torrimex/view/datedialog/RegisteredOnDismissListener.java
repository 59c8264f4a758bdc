/*
 * Single-method callback that receives one untyped object on dismissal.
 */
package com.torrimex.view.datedialog;

public interface RegisteredOnDismissListener
{
	void onDismiss(Object object);
}
