/*
 * Shows a bottom-sheet dialog with two buttons. It reports 1 for the speech button or 0 for close
 * to a callback the caller supplies, then dismisses itself. The sheet cannot be cancelled from
 * outside, and a drag snaps it back to collapsed, so the buttons are the only way out.
 */
package com.zentario.mobile.dialog

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import com.zentario.mobile.R
import com.zentario.mobile.asr.BaseBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class NoAsrSpeechDialog : BaseBottomSheetDialogFragment() {
    override fun layoutId(): Int = R.layout.dialog_no_speech_layout

    var listener: ((Int) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as BottomSheetDialog).setCanceledOnTouchOutside(false)
        (dialog as BottomSheetDialog).setCancelable(false)

        view.findViewById<View>(R.id.speech).setOnClickListener {
            this.listener?.invoke(1)
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(R.id.close).setOnClickListener {
            this.listener?.invoke(0)
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Looks up the Material sheet container in onStart, once the dialog exists, and forces any
        // drag back to collapsed.
        dialog!!.findViewById<FrameLayout>(R.id.design_bottom_sheet).run {
            val behavior = BottomSheetBehavior.from(this)
            behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {//拖动状态.
                        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }
    }

    /**
     * Has the same effect as setting the listener property. The callback runs before the dialog
     * dismisses.
     */
    fun listener(listener: (Int) -> Unit) {
        this.listener = listener
    }
}
