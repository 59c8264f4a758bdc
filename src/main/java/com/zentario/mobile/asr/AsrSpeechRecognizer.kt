/*
 * Wraps the platform SpeechRecognizer in a continuous dictation session behind
 * AsrServiceInterface. Construction binds a recognizer, preferring a recognition service outside
 * the system default's package. Listening uses a free-form request in the device locale, and every
 * final result is forwarded before listening restarts at once. The first detected speech opens a
 * 60-second session whose remaining time a main-looper Handler reports each second, while RMS
 * levels drive a 5-second silence timer that can end the session early. The callbacks share the
 * isStart and vadBosStart flags, which restart or session expiry clear.
 */
package com.zentario.mobile.asr

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.provider.Settings
import android.speech.RecognitionService
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.widget.Toast
import com.zentario.mobile.R
import java.util.Locale

class AsrSpeechRecognizer private constructor(context: Context) : AsrServiceInterface {
    private val TAG = "AsrSpeechRecognizer"
    private var isStart = false
    private var vadBosStart = false
    private var mSpeechRecognizer: SpeechRecognizer? = null
    private var mRecognizerListener: AsrServiceInterface.RecognitionListener? = null

    /**
     * Session length in seconds; 60 gives a 60000 ms window.
     */
    private var timeUnit = 60
    /**
     * onBeginningOfSpeech overwrites this when a session starts, so the countdown runs from first
     * speech rather than from construction.
     */
    private var mStopTimeInFuture = SystemClock.elapsedRealtime() + timeUnit * 1000
    private val countdownInterval: Long = 1000
    private var vadbos: Long = 5000
    private var vadeos: Long = 5000
    /**
     * RMS readings at or below 5 dB count as silence and arm the silence timer.
     */
    private var rmsDBLimit = 5

    /**
     * Each tick reports the remaining milliseconds and reschedules itself until the deadline
     * passes. It then clears both flags, stops recognition and reports end of speech with code 0.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            synchronized(this) {
                val millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime()

                mRecognizerListener?.onReceivedTime(millisLeft)

                if (millisLeft <= 0) {
                    isStart = false
                    vadBosStart = false
                    endOfSpeech()
                    mRecognizerListener?.onEndOfSpeech(0)
                } else if (millisLeft < countdownInterval) {
                    var delay = millisLeft - 0
                    if (delay < 0) delay = 0
                    sendMessageDelayed(obtainMessage(MSG_TIMER), delay)
                } else {
                    var delay = countdownInterval - 0
                    while (delay < 0) delay += countdownInterval
                    sendMessageDelayed(obtainMessage(MSG_TIMER), delay)
                }
            }
        }
    }

    /**
     * Built once from vadbos during construction, so it always runs 5000 ms. Its finish reports a
     * speech timeout and then end of speech with code 1, which sets it apart from code 0 on
     * session expiry.
     */
    private val mVadBosTimer = object : CountDownTimer(vadbos, 1000) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            endOfSpeech()
            mRecognizerListener?.onError(SpeechRecognizer.ERROR_SPEECH_TIMEOUT)
            mRecognizerListener?.onEndOfSpeech(1)
        }
    }

    /**
     * Stops the recognizer and drops pending ticks and the silence timer, but leaves isStart and
     * vadBosStart unchanged.
     */
    private fun endOfSpeech() {
        mSpeechRecognizer?.stopListening()
        mSpeechRecognizer?.cancel()
        mHandler.removeMessages(MSG_TIMER)
        mVadBosTimer.cancel()
    }

    override fun cancel() {
        mHandler.removeMessages(MSG_TIMER)
        mVadBosTimer.cancel()
        mSpeechRecognizer?.stopListening()
        mSpeechRecognizer?.cancel()
    }

    override fun startListening() {
        startListeningIntent()
    }

    override fun stopListening() {
        mHandler.removeMessages(MSG_TIMER)
        mVadBosTimer.cancel()
        mSpeechRecognizer?.stopListening()
    }

    override fun destroy() {
        cancel()
        mSpeechRecognizer?.destroy()
    }

    /**
     * Clearing the flags first lets the next onBeginningOfSpeech open a fresh 60-second window and
     * lets the next quiet reading re-arm the silence timer.
     */
    override fun restart() {
        isStart = false
        vadBosStart = false
        cancel()
        startListeningIntent()
    }

    private fun createSpeechRecognizer(context: Context) {
        if (SpeechRecognizer.isRecognitionAvailable(context)) {
            // Reads the system default recognition service as a component, or null when the
            // setting is absent.
            val oldPkgName = Settings.Secure.getString(context.contentResolver, "voice_recognition_service")
                ?.let { ComponentName.unflattenFromString(it) }
            var ret: ComponentName? = null
            val recognitionIntent = Intent(RecognitionService.SERVICE_INTERFACE)
            val info = context.packageManager.queryIntentServices(recognitionIntent,
                PackageManager.MATCH_DEFAULT_ONLY)
            // Use the first recognition service that is not the system default one
            for (i in info.indices) {
                val resolveInfo = info[i]
                // The ret == null test keeps only the first match. If every service shares the
                // default's package, ret stays null and the default service is used.
                if (ret == null && resolveInfo.serviceInfo.packageName != oldPkgName?.packageName) {
                     ret = ComponentName(resolveInfo.serviceInfo.packageName, resolveInfo.serviceInfo.name)
                }
            }

            mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(context, ret)
            mSpeechRecognizer?.setRecognitionListener(listener)

        } else {
            Toast.makeText(context, context.getString(R.string.cant_find_recognizer), Toast.LENGTH_LONG).show()
        }
    }

    override fun addRecognitionListener(listener: AsrServiceInterface.RecognitionListener) {
        mRecognizerListener = listener
    }

    companion object {
        private const val MSG_TIMER = 1

        /**
         * True when recognition exists and the default service setting does not name one specific
         * component. A missing setting gives null != true, which counts as available.
         */
        fun isAvailable(context: Context): Boolean {
            val recognitionPkg = Settings.Secure.getString(context.contentResolver, "voice_recognition_service")
            return SpeechRecognizer.isRecognitionAvailable(context) &&
                    recognitionPkg?.contains("com.xiaomi.mibrain.speech.asr.AsrService") != true
        }

        fun createRecognizer(context: Context): AsrSpeechRecognizer {
            return AsrSpeechRecognizer(context)
        }
    }

    private fun startListeningIntent() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        // No partial results: onPartialResults would report text still being spoken as a final
        // result and restart the session, cutting the sentence short and doubling its words.
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, false)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
        mSpeechRecognizer?.startListening(intent)
    }

    private val listener = object : android.speech.RecognitionListener {
        override fun onBeginningOfSpeech() {
            // Only the first speech onset after a reset sets the deadline and notifies the
            // listener. Later onsets in the same session keep the running countdown.
            if (!isStart) {
                mStopTimeInFuture = SystemClock.elapsedRealtime() + timeUnit * 1000
                mRecognizerListener?.onBeginningOfSpeech()
            }
            isStart = true

            // Starts a single tick chain, so repeated onsets don't run parallel timers.
            if (!mHandler.hasMessages(MSG_TIMER)) {
                mHandler.sendMessage(mHandler.obtainMessage(MSG_TIMER))
            }
        }

        override fun onEndOfSpeech() {
        }

        override fun onError(error: Int) {
            when (error) {
                // These timeouts silently start a new request instead of reaching the listener.
                // Every other error is forwarded as is.
                SpeechRecognizer.ERROR_NETWORK_TIMEOUT, SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> startListeningIntent()
                else -> mRecognizerListener?.onError(error)
            }
        }

        override fun onRmsChanged(rmsdB: Float) {
            mRecognizerListener?.onRmsChanged(rmsdB)

            if (rmsdB <= rmsDBLimit) {
                // The timer starts only on the first quiet reading after a reset. A loud reading
                // cancels it, but it won't re-arm until the flag is cleared.
                if (!vadBosStart) {
                    mVadBosTimer.start()
                }
                vadBosStart = true
            } else {
                mVadBosTimer.cancel()
            }
        }

        override fun onResults(results: Bundle?) {
            val sb = StringBuilder()
            val textList = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
            // Joins all candidate strings with no separator; ["hello","hallo"] becomes
            // "hellohallo". A null bundle or list yields an empty string.
            textList?.forEach { text -> sb.append(text) }
            mRecognizerListener?.onResults(sb.toString())
            // Cancelling before the new request ends the finished session, so dictation continues
            // in a fresh one.
            mSpeechRecognizer?.cancel()
            startListeningIntent()
        }

        override fun onPartialResults(partialResults: Bundle?) {
            val sb = StringBuilder()
            val textList = partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
            textList?.forEach { text -> sb.append(text) }
            mRecognizerListener?.onResults(sb.toString())
            mSpeechRecognizer?.cancel()
            startListeningIntent()
        }

        override fun onEvent(eventType: Int, params: Bundle?) {
        }

        override fun onReadyForSpeech(params: Bundle?) {
        }

        override fun onBufferReceived(buffer: ByteArray?) {
        }
    }

    /**
     * Placed after listener in the class body, so listener is already initialized when
     * createSpeechRecognizer registers it.
     */
    init {
        createSpeechRecognizer(context)
    }
}
