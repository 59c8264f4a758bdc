/*
 * Stores one text file per cache key, named by the MD5 of the current user id and the key, and
 * reads it back as headers plus body. get and put are synchronized on the instance, and each put
 * ends by trimming the directory to maxSize.
 */
package com.cc.lib_http.cache

import okhttp3.Headers
import java.io.File
import java.security.MessageDigest

/**
 * 接口结果的磁盘缓存。
 *
 * 每个结果一个文件：先是 "name:value" 格式的头部行，空一行，然后是正文。
 * 文件名由当前用户标识与请求的 key 生成，目录总大小超过 maxSize 时删除最旧的文件。
 */
class CacheHelper(private val directory: File, private val maxSize: Long) {

    class Entry(val headers: Headers, val body: String)

    companion object {
        /** 当前用户标识，登录后设置；不同用户的缓存互不可见 */
        @Volatile
        private var uniqueId: String = ""

        /**
         * A null id is stored as empty. Changing the id makes earlier entries unreachable by name,
         * but it does not delete them.
         */
        fun uniqueId(id: String?) {
            uniqueId = id ?: ""
        }

        /**
         * Returns the MD5 digest as lowercase hex, two characters per byte, so every file name is
         * 32 characters long.
         */
        fun md5(text: String): String {
            val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            val sb = StringBuilder()
            for (b in digest) {
                sb.append(String.format("%02x", b.toInt() and 0xff))
            }
            return sb.toString()
        }
    }

    private fun file(key: String): File = File(directory, md5(uniqueId + "\n" + key))

    @Synchronized
    fun get(key: String): Entry? {
        val f = file(key)
        if (!f.isFile) return null
        return try {
            val text = f.readText(Charsets.UTF_8)
            // The headers end at the first blank line. A file without one is read as all body with
            // no headers, and any read or parse error gives null.
            val split = text.indexOf("\n\n")
            val head = if (split < 0) "" else text.substring(0, split)
            val body = if (split < 0) text else text.substring(split + 2)
            val builder = Headers.Builder()
            for (line in head.split("\n")) {
                if (line.isNotEmpty()) builder.addWithLine(line)
            }
            Entry(builder.build(), body)
        } catch (e: Exception) {
            null
        }
    }

    @Synchronized
    fun put(key: String, headers: Headers, body: String) {
        try {
            if (!directory.exists()) directory.mkdirs()
            val sb = StringBuilder()
            for (i in 0 until headers.size) {
                sb.append(headers.name(i)).append(':').append(headers.value(i)).append('\n')
            }
            sb.append('\n').append(body)
            file(key).writeText(sb.toString(), Charsets.UTF_8)
            trim()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun trim() {
        // Deletes the oldest files by modification time until the total fits. For example, with
        // maxSize 100 and files of 60 bytes (older) and 50 bytes, only the 60-byte file is
        // removed; a single file larger than maxSize is removed itself.
        val files = directory.listFiles() ?: return
        var total = files.sumOf { it.length() }
        if (total <= maxSize) return
        for (f in files.sortedBy { it.lastModified() }) {
            if (total <= maxSize) break
            total -= f.length()
            f.delete()
        }
    }
}
