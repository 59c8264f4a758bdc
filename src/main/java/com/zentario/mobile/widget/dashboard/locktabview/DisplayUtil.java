package com.zentario.mobile.widget.dashboard.locktabview;

/**
 * dp / px conversion for the lock table: the app's com.zentario.mobile.util.DisplayUtil under
 * this package's name.
 */
public class DisplayUtil extends com.zentario.mobile.util.DisplayUtil {
}
