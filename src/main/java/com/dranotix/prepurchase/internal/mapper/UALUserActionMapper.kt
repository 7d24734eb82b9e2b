/*
 * Builds a UALUserAction from a flat map, taking action, category, label and value from dotted
 * keys (an empty string when absent) plus the whole map.
 */
package com.dranotix.prepurchase.internal.mapper

import com.dranotix.prepurchase.discovery.entity.UALUserAction

internal class UALUserActionMapper {

    fun fromMap(action: Map<String, String>): UALUserAction {
        return UALUserAction(
            action["data.event.action"] ?: "",
            action["data.event.category"] ?: "",
            action["data.event.label"] ?: "",
            action["data.event.value"] ?: "",
            action
        )
    }


}
