package com.dranotix.prepurchase.util

import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK

/**
 * True only when the string contains "fastly-auth", matched case-sensitively, and the SDK reports
 * debug mode.
 */
internal fun String.isFastlyDebug(): Boolean =
    this.contains("fastly-auth", false) && PrePurchaseSDK.isDebug

/**
 * Logs the string (a method name with its state) through the trace logger.
 */
internal fun String.logMethodInfo() = logging.TraceLoggerHolder.debug(this)
