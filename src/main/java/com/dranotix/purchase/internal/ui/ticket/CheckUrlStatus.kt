/*
 * Checks whether a URL answers by sending a HEAD request, which asks for no response body.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.fullstory.FS
import java.net.HttpURLConnection
import java.net.URL

// Sends a HEAD request and returns the response code, or -1 on failure.
internal suspend fun checkUrlStatusRequest(url: String): Int {
    return try {
        val connection = FS.urlconnection_wrapInstance(URL(url).openConnection()) as HttpURLConnection
        connection.requestMethod = "HEAD"
        // Connect and read each wait at most 7000 ms. A timeout throws, and the catch turns that
        // into -1.
        connection.connectTimeout = 7000
        connection.readTimeout = 7000
        // Reading responseCode is what sends the request.
        val statusCode = connection.responseCode
        connection.disconnect()
        statusCode
    } catch (ex: Exception) {
        ex.printStackTrace()
        -1
    }
}
