/*
 * Sealed set of module visibility states: idle, all modules shown, one module viewed by index, a
 * view registered as already viewed, or initial scroll bounds.
 */
package com.dranotix.tickets.event_tickets

import android.graphics.Rect
import android.view.View

internal sealed interface ModuleVisibilityState {
    object Idle : ModuleVisibilityState
    object ReportModulesShown : ModuleVisibilityState
    data class ReportSpecificModuleViewed(
        val index: Int
    ) : ModuleVisibilityState
    data class RegisterViewAsAlreadyViewed(
        val view: View
    ) : ModuleVisibilityState
    data class InitScrollBounds(val rect: Rect) : ModuleVisibilityState
}
