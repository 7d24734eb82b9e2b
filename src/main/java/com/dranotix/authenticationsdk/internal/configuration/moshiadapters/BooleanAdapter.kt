/*
 * Moshi adapters for booleans carried as JSON strings: only the exact "true" reads as true, and
 * null or anything else reads as false.
 */
package com.dranotix.authenticationsdk.internal.configuration.moshiadapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal class BooleanAdapter{
    @FromJson
    internal fun fromJson(value: String?): Boolean {
        return value?.equals("true") ?: false
    }

    @ToJson
    internal fun toJson(value:Boolean?): String{
        return value.toString()
    }
}
