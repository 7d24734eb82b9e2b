/*
 * Loads a raw resource by id into one string; use closes the stream even if reading fails.
 */
package com.dranotix.discoveryapi.repository

import android.content.Context

/**
 * Reads a raw resource shipped with the SDK (the per-market category lists) as UTF-8 text.
 */
class FileReader(private val context: Context) {
    fun readFile(id: Int): String =
        context.resources.openRawResource(id).bufferedReader(Charsets.UTF_8).use { it.readText() }
}
