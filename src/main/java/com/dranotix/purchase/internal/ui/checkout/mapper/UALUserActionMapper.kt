/*
 * Builds a UALUserAction from four event keys, each defaulting to an empty string, and keeps the
 * whole input map alongside them.
 */
package com.dranotix.purchase.internal.ui.checkout.mapper

import com.dranotix.purchase.entity.UALUserAction

internal class UALUserActionMapper {
    fun fromMap(action: Map<String, String>): UALUserAction =
        UALUserAction(action["data.event.action"]?:"",
            action["data.event.category"]?:"",
            action["data.event.label"]?:"",
            action["data.event.value"]?:"",
            action)
}
