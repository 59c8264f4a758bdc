/*
 * Declares a single no-argument callback, so implementers receive onProfileChanged() with no data
 * about what changed.
 */
package com.zentario.mobile.view.main;

public interface OnProfileChangedListener {
    void onProfileChanged();
}
