/*
 * Describes the response wrapper that Gson fills: the payload in data, status codes, a message
 * read from either returnInfo or message, paging counters and extra fields.
 */
package com.zentario.mobile.http

import com.google.gson.annotations.SerializedName

class JsonObject<T> {

    @SerializedName("data", alternate = [])
    var data: T? = null

    @SerializedName("returnInfo", alternate = ["message"])
    var returnInfo: String? = ""

    @SerializedName("returnCode")
    var returnCode: String = ""

    @SerializedName("code")
    var code: String = ""

    var totalCount = 0
    var pageNUM = 1
    var pageSize = 10
    var pageCount = 1
    var hasPre = false
    var hasNext = false

    var fields: List<Field>? = emptyList()
    var offtime: String = ""
    var flag: String = ""
    var result = false
    var freshToken: String = ""

    var supportApp: String = ""

    /**
     * Success when either returnCode or code equals the string "1"; both default to empty, so a
     * response with neither counts as failure.
     */
    fun isSuccess(): Boolean {
        return "1" == returnCode || "1" == code
    }

    override fun toString(): String {
        return JsonUtil.toJson(this)
    }
}
