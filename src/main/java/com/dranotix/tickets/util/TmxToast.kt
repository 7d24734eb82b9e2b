/*
 * Shows a short or long Toast from either a string resource or a plain string. All four public
 * entry points pass through two private show overloads, and the resource overload resolves its
 * text and hands it to the string one.
 */
package com.dranotix.tickets.util

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

object TmxToast {

    @JvmStatic
    fun showShort(context: Context?, @StringRes resourceId: Int) {
        show(context, resourceId, false)
    }

    @JvmStatic
    fun showLong(context: Context?, @StringRes resourceId: Int) {
        show(context, resourceId, true)
    }

    @JvmStatic
    fun showShort(context: Context?, message: String?) {
        show(context, message, false)
    }

    fun showLong(context: Context?, message: String?) {
        show(context, message, true)
    }

    /**
     * A null Context skips this step, so the resource id is never resolved.
     */
    private fun show(
        context: Context?,
        @StringRes resourceId: Int,
        isLong: Boolean
    ) {
        if (context != null) {
            show(context, context.getString(resourceId), isLong)
        }
    }

    private fun show(
        context: Context?,
        message: String?,
        isLong: Boolean
    ) {
        // Nothing is shown for a null Context or a null or empty message, so callers can pass
        // values they have not checked.
        if (context != null && message != null && message.isNotEmpty()) {
            val duration = if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT

            Toast.makeText(context, message, duration).show()
        }
    }
}
