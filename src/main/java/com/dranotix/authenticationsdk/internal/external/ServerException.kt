/*
 * Exception that carries an HTTP status code and an optional message.
 */
package com.dranotix.authenticationsdk.internal.external

import android.annotation.SuppressLint

@SuppressLint("filename")
data class ServerException(val httpCode: Int, override val message: String?) : Exception()
