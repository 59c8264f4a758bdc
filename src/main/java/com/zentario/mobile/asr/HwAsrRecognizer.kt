/*
 * Wraps the HiAI speech recognizer behind AsrServiceInterface and forwards its callbacks to one
 * RecognitionListener, adding a cap on recording length. Building the object through
 * createHwRecognizer creates and initialises the engine with VAD wait times, and startListening
 * then opens a session. When recording starts, a main-looper Handler ticks about once a second,
 * reports the milliseconds left and stops the session once the deadline passes. Results arrive as
 * JSON strings inside a Bundle and are flattened into plain text. cancel, destroy, onEnd and
 * onRecordEnd each remove pending ticks so the countdown stops with the session.
 */
package com.zentario.mobile.asr

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock

import com.zentario.mobile.util.LogUtils
import com.huawei.hiai.asr.AsrListener
import com.huawei.hiai.asr.AsrRecognizer

import org.json.JSONException
import org.json.JSONObject

/**
 * Description: 华为语音识别接口
 */
class HwAsrRecognizer private constructor(context: Context) : AsrServiceInterface {
    private val TAG = "HwAsrRecognizer"
    private var mAsrRecognizer: AsrRecognizer? = null
    /**
     * Holds only one listener, and addRecognitionListener replaces it; until it is set, every
     * callback is dropped through the null-safe calls.
     */
    private var mRecognizerListener: RecognitionListener? = null

    /**
     * 语音最大时长，单位（S）
     */
    private var timeUnit = 60
    /**
     * 毫秒为单位倒计时 countdownInterval
     */
    private val countdownInterval = 1000L

    /**
     * VAD前置时长
     */
    private var vadbos = 5000
    /**
     * VAD后置时长
     */
    private var vadeos = 10000
    /**
     * 是否开始录音
     */
    private var isStart = false
    /**
     * Elapsed realtime millis when recognition should stop.
     */
    private var mStopTimeInFuture = SystemClock.elapsedRealtime() + timeUnit * 1000

    /**
     * 创建识别对象
     */
    private fun createSpeechRecognizer(context: Context) {
        // The engine is initialised with mMyAsrListener, so its callbacks reach this class from
        // the first init onward.
        mAsrRecognizer = AsrRecognizer.createAsrRecognizer(context)

        var intent = Intent().apply {
            putExtra("audio_src_type", 1)
            // The VAD wait values are 5000 and 10000 ms; startListening sends them again for each
            // session.
            putExtra("vad_front_wait_ms", vadbos)
            putExtra("vad_end_wait_ms", vadeos)
            putExtra("log_enable", false) // 调用方可打开关闭log
        }
        mAsrRecognizer?.init(intent, mMyAsrListener)
    }

    /**
     * bundle中取出对应的识别结果
     */
    private fun getOnResult(partialResults: Bundle?, key: String): String? {
        // A null bundle or a missing key gives an empty string. If a JSON error occurs, the words
        // collected before it are still returned.
        partialResults?.let {
            val strArr = it.getString(key)
            if (strArr != null) {
                val recogSB = StringBuilder()
                try {
                    val jsonObject = JSONObject(strArr)
                    // 识别结果存在于 result
                    val recognitionArray = jsonObject.getJSONArray("result")
                    // Words are joined with no separator; for example, entries "ni" and "hao" give
                    // "nihao".
                    for (index in 0 until recognitionArray.length()) {
                        val subObject = recognitionArray.getJSONObject(index)
                        val trans = subObject.getString("word")
                        val probability = subObject.getDouble("confidence")
                        recogSB.append(trans)
                    }
                } catch (e: JSONException) {
                }
                return recogSB.toString()
            }
        }
        return ""
    }

    private val mMyAsrListener = object : AsrListener {
        override fun onInit(params: Bundle?) {
            val code = params?.getInt("error_code", -1)
            if (code == 0) {
            }
        }

        override fun onRmsChanged(average: Float) {
            // Scales the raw level down before forwarding it; for example, 250000 becomes 2.5.
            var rms = average / 100000
            mRecognizerListener?.onRmsChanged(rms)
        }

        override fun onBufferReceived(buffer: ByteArray?) {
        }

        override fun onError(errorCode: Int) {
            LogUtils.e(TAG, "onError $errorCode")
            mRecognizerListener?.onError(errorCode)
        }

        override fun onResults(results: Bundle?) {
            val text = getOnResult(results, "results_recognition")
            LogUtils.e(TAG, "onResults $text")
            mRecognizerListener?.onResults(text?:"")
        }

        override fun onPartialResults(partialResults: Bundle?) {
            val text = getOnResult(partialResults, "results_partial")
            LogUtils.e(TAG, "onPartialResults $text")
            // Partial text goes through the same onResults callback as final text, so the listener
            // gets both the same way.
            mRecognizerListener?.onResults(text?:"")
        }

        override fun onLexiconUpdated(name: String?, errCode: Int) {
        }

        override fun onEvent(eventType: Int, params: Bundle?) {
            LogUtils.e(TAG, "onEvent $eventType  : $params")
        }

        override fun onEnd() {
            mHandler.removeMessages(1)
            LogUtils.e(TAG, "onEnd")
        }

        override fun onRecordStart() {
            LogUtils.e(TAG, "onRecordStart")
            // The deadline is reset at every record start, so a restarted session gets the full 60
            // s again. The first tick is sent at once, so the remaining time is reported right
            // away.
            mStopTimeInFuture = SystemClock.elapsedRealtime() + timeUnit * 1000
            mHandler.sendMessage(mHandler.obtainMessage(1))
            mRecognizerListener?.onBeginningOfSpeech()
        }

        override fun onRecordEnd() {
            mHandler.removeMessages(1)
            // 录音结束过早视为异常
            if (mStopTimeInFuture - SystemClock.elapsedRealtime() > 53000) {
                LogUtils.e(TAG, "onRecordEnd ERROR")
                mRecognizerListener?.onEndOfSpeech(1)
            } else {
                LogUtils.e(TAG, "onRecordEnd END")
                mRecognizerListener?.onEndOfSpeech(0)
            }
        }

        override fun onBeginningOfSpeech() {

        }

        override fun onEndOfSpeech() {

        }

    }

    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            synchronized(this) {
                // The time left is recomputed from the clock on each tick instead of being
                // decremented, so late ticks do not add up to drift.
                val millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime()
                mRecognizerListener?.onReceivedTime(millisLeft)

                if (millisLeft <= 0) {
                    // 结束识别
                    isStart = false
                    // On expiry the session is cancelled and stopped, and the listener gets code
                    // 0, the same as a normal end.
                    cancel()
                    stopListening()

                    removeMessages(1)

                    mRecognizerListener?.onEndOfSpeech(0)
                } else {
                    // The next tick comes after the time left when under a second, or else after
                    // countdownInterval; for example, 450 ms left gives a 450 ms delay and 3200 ms
                    // gives 1000 ms.
                    var delay: Long = 0

                    // We want this to be as in sync as possible with the system clock, so we calculate the result and always update from here:
                    if (millisLeft < countdownInterval) {
                        delay = millisLeft - delay
                        // Make sure we don't get any negative results as we approach 0ms
                        if (delay < 0) delay = 0
                    } else {
                        delay = countdownInterval - delay
                        while (delay < 0) delay += countdownInterval
                    }
                    sendMessageDelayed(obtainMessage(1), delay)
                }
            }
        }
    }

    init {
        // This runs after mMyAsrListener and mHandler are initialised, because those properties
        // are declared above this block.
        createSpeechRecognizer(context)
    }

    override fun addRecognitionListener(listener: RecognitionListener) {
        mRecognizerListener = listener
    }

    override fun startListening() {
        var intent = Intent().apply {
            putExtra("vad_front_wait_ms", vadbos)
            putExtra("vad_end_wait_ms", vadeos)
            // Sets the engine's timeout to the same 60 000 ms as the countdown.
            putExtra("timeout_threshold_ms", timeUnit * 1000)
        }
        mAsrRecognizer?.startListening(intent)
    }

    override fun restart() {
        isStart = false
        // Cancelling first clears pending ticks; the next onRecordStart sets a new deadline.
        cancel()
        startListening()
    }

    override fun cancel() {
        mHandler.removeMessages(1)
        mAsrRecognizer?.cancel()
    }

    override fun stopListening() {
        mAsrRecognizer?.stopListening()
    }

    override fun destroy() {
        mHandler.removeMessages(1)
        mAsrRecognizer?.destroy()
    }

    companion object {
        /**
         * 是否支持华为ASR
         */
        fun isSupportAsr(context: Context): Boolean {
            val mPackageManager = context.packageManager
            val verCode: Int
            try {
                // If the package is not installed, the method returns false. Otherwise it returns
                // true only when the installed version code is above the fixed threshold.
                verCode = mPackageManager.getPackageInfo("com.huawei.hiai", 0).versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                LogUtils.e("HwAsrRecognizer", "not support asr")
                return false
            }

            return verCode > 801000300
        }

        // 获得ASR对象
        fun createHwRecognizer(context: Context): AsrServiceInterface {
            // The constructor is private, so this is the only way to get an instance.
            return HwAsrRecognizer(context)
        }
    }
}
