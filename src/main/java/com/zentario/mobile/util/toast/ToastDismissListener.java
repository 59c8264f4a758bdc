/*
 * Callback run when a toast is dismissed; showByQueue uses one to move the queue on.
 */
package com.zentario.mobile.util.toast;

public interface ToastDismissListener {
    void onDismiss();
}
