package com.zentario.mobile.asr

/**
 * 识别结果和状态回调接口的简称，与 [AsrServiceInterface.RecognitionListener] 是同一类型
 */
typealias RecognitionListener = AsrServiceInterface.RecognitionListener
