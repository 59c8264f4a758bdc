package com.zentario.mobile.asr

import androidx.annotation.IntDef

/**
 * 声明语音识别器常用的调用方法，包括开始，停止，取消，销毁与添加监听器回调等
 *
 */

interface AsrServiceInterface {
    /**
     * 开始识别
     */
    fun startListening()

    /**
     * 停止识别，结果返回在识别监听器回调接口中
     */
    fun stopListening()

    /**
     * 取消识别，结果不会返回识别回调接口中
     */
    fun cancel()

    /**
     * 释放语音引擎
     */
    fun destroy()

    /**
     * 释放语音引擎，并重新创建语音引擎，重新开始识别
     */
    fun restart()

    /**
     * 设置识别结果和状态回调接口
     */
    fun addRecognitionListener(listener: RecognitionListener)

    /**
     * 声明识别结果和状态回调接口回调方法
     */
    interface RecognitionListener {
        /**
         * 用于识别结束
         *
         * @param type 结束的类型(END, ERROR)
         */
        fun onEndOfSpeech(@EndType type: Int)

        /**
         * 用于识别出错
         *
         * @param error 错误码
         */
        fun onError(error: Int)

        /**
         * 用于开始识别对话框的显示
         */
        fun onBeginningOfSpeech()

        /**
         * 用于返回收到的时间
         *
         * @param time 收到的时间
         */
        fun onReceivedTime(time: Long)

        /**
         * 用于识别结果返回
         *
         * @param results 语音识别结果
         */
        fun onResults(results: String)

        /**
         * 用于返回麦克风传递的 Wave RMS value
         *
         * @param rmsdB 传递波形 RMS Value
         */
        fun onRmsChanged(rmsdB: Float)
    }

    companion object {
        /**
         * 声明识别结束类型
         */
        const val END: Int = 0
        /**
         * END and ERROR are the only values EndType admits for onEndOfSpeech. SOURCE retention
         * means only lint checks this, and any Int still compiles.
         */
        const val ERROR: Int = 1
    }

    /**
     * 声明识别结束类型为从 [RecognitionListener.onEndOfSpeech] 传递的整数
     */
    @IntDef(END, ERROR)
    @Target(AnnotationTarget.VALUE_PARAMETER)
    @Retention(AnnotationRetention.SOURCE)
    annotation class EndType;
}
