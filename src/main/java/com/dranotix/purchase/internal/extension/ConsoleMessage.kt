package com.dranotix.purchase.internal.extension

import android.webkit.ConsoleMessage

/**
 * A missing message is no error.
 */
internal fun ConsoleMessage?.isError(): Boolean = this?.messageLevel() == ConsoleMessage.MessageLevel.ERROR
