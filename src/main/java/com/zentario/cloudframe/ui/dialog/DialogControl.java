/*
 * Contract for showing a wait dialog with default, resource or literal text, and for hiding it.
 */
package com.zentario.cloudframe.ui.dialog;

public interface DialogControl {

    WaitDialog showWaitDialog();

    WaitDialog showWaitDialog(int resid);

    WaitDialog showWaitDialog(String text);

    void hideWaitDialog();
}
