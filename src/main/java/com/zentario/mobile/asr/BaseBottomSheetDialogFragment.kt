/*
 * Gives bottom sheet dialog fragments one shared onCreateView, so that each subclass only names,
 * through layoutId, the layout to inflate.
 */
package com.zentario.mobile.asr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * 底部弹出对话框基类：子类只需给出布局
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * @return 对话框内容的布局
     */
    @LayoutRes
    abstract fun layoutId(): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment adds the returned view itself; container only
        // supplies the root's layout parameters.
        return inflater.inflate(layoutId(), container, false)
    }
}
