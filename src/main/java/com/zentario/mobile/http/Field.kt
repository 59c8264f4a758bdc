/*
 * Holds a key, value and field type; equality and hash use all three.
 */
package com.zentario.mobile.http

data class Field (
    val key : String,
    val value : String,
    val fieldtype : String,
    ) {
    override fun hashCode(): Int {
        return ((527 + key.hashCode()) * 31 + value.hashCode()) * 31 + fieldtype.hashCode()
    }
}
