/*
 * Context extensions read the window manager, the status bar height and the display height minus
 * that bar. An InputStream extension copies the stream through Okio into a file under a given
 * directory and reports success as a Boolean. The height helpers depend on each other:
 * windowViewHeight subtracts windowStatusBarHeight from the default display's height.
 */
package com.zentario.mobile

import android.content.Context
import android.view.WindowManager
import java.io.File
import java.io.IOException
import java.io.InputStream
import okhttp3.internal.Util
import okio.Buffer
import okio.BufferedSink
import okio.Source
import okio.buffer
import okio.sink
import okio.source

/** 获取屏幕管理器 */
val Context.windowManager: WindowManager
    get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager

/** 获取状态栏高度 */
val Context.windowStatusBarHeight: Int
    get() {
        val statusBarHeightId: Int = resources.getIdentifier("status_bar_height", "dimen", "android") //获取的资源 ID
        // getIdentifier returns 0 when the system dimen is missing, so the height then falls back
        // to 0.
        return if (statusBarHeightId > 0)
            resources.getDimensionPixelSize(statusBarHeightId)
        else 0
    }

/** 获取屏幕高度 (减去状态栏高度) */
val Context.windowViewHeight: Int
    get() {
        val defaultDisplay = windowManager.defaultDisplay
        // For example, a 2400-pixel display with a 96-pixel status bar gives 2304.
        return defaultDisplay.height - windowStatusBarHeight
    }

fun InputStream.save(
    savePath: String,
    name: String
): Boolean {
    val inputStream: InputStream = this
    val source: Source = inputStream.source()
    var sink: BufferedSink? = null
    var result = false
    try {
        val savePathFile = File(savePath)
        if (!savePathFile.exists()) {
            savePathFile.mkdirs()
        }

        val saveFile = File(savePathFile, name)
        // An existing file is not deleted, but Okio's sink() opens it without append, so its old
        // content is replaced.
        if (!saveFile.exists()) {
            saveFile.createNewFile()
        }

        sink = saveFile.sink().buffer()
        val buffer = Buffer()
        var readLen: Long
        // Each pass reads up to 8192 bytes into the buffer and writes exactly that count, flushing
        // per chunk, until read returns -1 at the end of the stream.
        while (source.read(buffer, 8192L).also { readLen = it } != -1L) {
            sink.write(buffer, readLen)
            sink.flush()
        }
        result = true
    } catch (e: IOException) {
        e.printStackTrace()
        result = false
    } finally {
        Util.closeQuietly(source)
        if (sink != null) {
            Util.closeQuietly(sink)
        }
    }
    return result
}
