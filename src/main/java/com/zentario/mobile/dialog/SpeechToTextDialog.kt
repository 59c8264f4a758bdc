/*
 * Runs a full-screen speech-to-text dialog. It creates a recognizer service when the view is
 * built, and starts and stops listening with the fragment's start and stop. Recognized text,
 * elapsed seconds and volume are shown as callbacks arrive. Pressing end, or a normal end of
 * speech followed by a 1.5 second delay, passes the text, cut to the limit argument, to the
 * registered listener and closes the dialog. If nothing was said, a follow-up dialog offers a
 * restart.
 */
package com.zentario.mobile.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.zentario.mobile.R
import com.zentario.mobile.asr.AsrRecognizerService
import com.zentario.mobile.asr.AsrServiceInterface
import com.zentario.mobile.asr.HwAsrRecognizer
import com.zentario.mobile.widget.VoiceSpectrumView
import kotlin.math.floor

class SpeechToTextDialog : DialogFragment() {

    private val TAG = this::class.java.simpleName

    lateinit var content: TextView
    lateinit var toast: Toast

    private var mSpeechTextListener: SpeechTextListener? = null

    var mAsrService: AsrServiceInterface? = null

    /**
     * Maximum number of characters passed to the listener; replaced from the arguments in
     * onViewCreated and clamped to zero or more in endSpeech.
     */
    private var limit = 1000

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Neither back nor an outside touch closes it, so the dialog ends only through the end and
        // cancel buttons or the recognizer callbacks.
        val dialog = Dialog(requireContext(), R.style.DialogThemeBase)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        val window = dialog.window
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.decorView?.setPadding(0, 0, 0, 0)

        val attributes = window?.attributes
        attributes?.gravity = Gravity.CENTER
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = attributes
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.dialog_speech2text, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so the 1000 fallback applies only when no
        // arguments bundle is set at all.
        limit = arguments?.getInt("limit") ?: 1000

        // Created here, before onStart calls startListening, so the service exists when listening
        // begins.
        mAsrService = AsrRecognizerService.createAsrService(requireContext())

        val timeView = view.findViewById<TextView>(R.id.time)
        content = view.findViewById<TextView>(R.id.content)
        val voice: VoiceSpectrumView = view.findViewById(R.id.voice)
        toast = Toast(context)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = View.inflate(context, R.layout.toast_expand_limit_view, null)


        view.findViewById<View>(R.id.speech_end).setOnClickListener {
            endSpeech()
        }
        view.findViewById<View>(R.id.cancel).setOnClickListener {
            content.text = ""
            dismissAllowingStateLoss()
        }

        mAsrService?.addRecognitionListener(object : AsrServiceInterface.RecognitionListener {

            override fun onBeginningOfSpeech() {
            }

            override fun onRmsChanged(rmsDb: Float) {
                //语音音量回调
                voice.onRmsChanged(rmsDb.toInt())
            }

            // errorType 0 means speech stopped normally; any other value means nothing was said.
            override fun onEndOfSpeech(errorType: Int) {
                //1.无说话停止
                //0.正常说话停止
                if (errorType == 0) {
                    // Ends only if the dialog is still showing, since cancel or end may close it meanwhile.
                    content.postDelayed({ if (dialog?.isShowing == true) endSpeech() }, 1500)
                } else {
                    NoAsrSpeechDialog().run {
                        listener {
                            when (it) {
                                // Code 1 from the follow-up dialog restarts recognition; any other
                                // code closes this dialog without a result.
                                1 -> mAsrService?.restart()
                                else -> this@SpeechToTextDialog.dismissAllowingStateLoss()
                            }
                        }
                        this@SpeechToTextDialog.fragmentManager?.let { fm -> show(fm, "") }
                    }
                }
            }

            override fun onError(error: Int) {
                if (error == 5) {
                    dismissAllowingStateLoss()
                }
            }

            override fun onResults(results: String) {
                context?.let {
                    // Where the recognizer reports the full text each time, the text is replaced;
                    // otherwise each result is appended to sb and the whole buffer is shown.
                    if (HwAsrRecognizer.isSupportAsr(it)){
                        content.text = results
                    }else{
                        sb.append(results)
                        content.text = sb.toString()
                    }
                }
                //识别结果
            }

            @SuppressLint("SetTextI18n")
            override fun onReceivedTime(time: Long) {
                // Subtracting 1 ms before flooring shows the lower count on an exact second
                // boundary: 1000 ms gives 0S, 2001 ms gives 2S.
                val workSecond = floor((time - 1) / 1000.0).toInt()
                timeView.setText(
                    workSecond.toString() + "S"
                )
                // The toast is shown again on each time callback while the displayed count is 0 or
                // 1.
                if (workSecond <= 1) {
                    toast.show()
                }

                //回调时间变化
            }

        })
    }

    fun setSpeechTextListener(listener: SpeechTextListener) {
        mSpeechTextListener = listener
    }

    /**
     * Keeps at most limit characters: with limit 1000, a 1200-character text yields its first
     * 1000; a negative limit becomes 0, giving an empty result.
     */
    internal fun endSpeech() {
        var s = content.text.toString()
        if (limit < 0) limit = 0
        if (s.length >= limit) {
            s = s.subSequence(0, limit).toString()
        }

        mSpeechTextListener?.onResult(s)
        dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        mAsrService?.startListening()
    }

    override fun onStop() {
        super.onStop()
        mAsrService?.stopListening()
    }

    override fun onDestroy() {
        super.onDestroy()
        sb.clear()
        toast.cancel()
        mAsrService?.cancel()
        mAsrService?.destroy()
    }

    /**
     * Buffer for appended results, used only when the recognizer does not report full text;
     * cleared in onDestroy.
     */
    val sb = StringBuilder()

    interface SpeechTextListener {
        fun onResult(text: CharSequence?)
    }
}
