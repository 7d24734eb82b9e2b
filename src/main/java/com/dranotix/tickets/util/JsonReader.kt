/*
 * Reads a raw resource fully as text, printing the stack trace and returning an empty string when
 * an IOException occurs.
 */
package com.dranotix.tickets.util

import android.content.Context
import java.io.IOException

class JsonReader(private val context: Context) {

    fun loadJSONFromAsset(resource: Int): String {
        return try {
            val `is` = context.resources.openRawResource(resource)
            `is`.bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
    }

}
