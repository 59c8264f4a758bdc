// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview) CustomListener: the custom layout was inflated.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
