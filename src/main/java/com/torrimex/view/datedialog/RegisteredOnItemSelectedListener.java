/*
 * Callback that gets a selected item index; RegisteredOnItemSelectedRunnable passes the wheel's
 * current item.
 */
package com.torrimex.view.datedialog;

public interface RegisteredOnItemSelectedListener
{
	void onItemSelected(int index);
}
