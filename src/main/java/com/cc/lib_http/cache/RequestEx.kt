/*
 * Parses one raw "name:value" header line and adds it to an OkHttp Headers.Builder, returning the
 * same builder so calls can be chained.
 */
package com.cc.lib_http.cache

import okhttp3.Headers

/**
 * 扩展 Headers.Builder
 *
 *
 * 按 "name:value" 格式的行添加 header
 */

fun Headers.Builder.addWithLine(line: String): Headers.Builder {
    // Searching from index 1 keeps a leading colon in the name, so ":a:b" gives name ":a" and
    // value "b".
    val index = line.indexOf(':', 1) // $NON-NLS-1$
    if (index != -1) {
        val name = line.substring(0, index)
        val value = line.substring(index + 1)
        add(name, value)
    } else if (line[0] == ':') {
        val value = line.substring(1)
        add("", value) // $NON-NLS-1$
    } else {
        add("", line) // $NON-NLS-1$
    }
    return this
}
