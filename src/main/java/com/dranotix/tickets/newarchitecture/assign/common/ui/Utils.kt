/*
 * Small Context and String extensions shared by the UI code.
 */
package com.dranotix.tickets.newarchitecture.assign.common.ui

import android.content.Context
import android.content.ContextWrapper

import androidx.activity.ComponentActivity

internal fun Context.getActivity(): ComponentActivity? {
    return when {
        this is ComponentActivity -> {
            this
        }

        // Unwraps nested ContextWrapper layers recursively until it hits a ComponentActivity, or
        // returns null when the chain ends.
        this is ContextWrapper -> {
            this.baseContext.getActivity()
        }

        else -> null
    }
}

/**
 * A null or blank receiver is always unequal: null vs null and "" vs "" give false, while "abc" vs
 * "ABC" gives true.
 */
internal fun String?.isEqualsTo(value2: String?): Boolean {
    return !this.isNullOrBlank() && this.equals(value2, ignoreCase = true)
}
