/*
 * Each call returns a cold flow that walks the container's children once, in order, emitting steps
 * the collector carries out. The handler keeps no state, so the caller must keep the views it is
 * told to register and pass them back in alreadyViewed next time.
 */
package com.dranotix.tickets.event_tickets

import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.core.view.children
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Tells which modules of the container the scroll view now shows that were not seen before.
 */
class ModuleVisibilityActionHandler {

    internal operator fun invoke(
        alreadyViewed: Set<View>,
        scrollView: ScrollView,
        modulesContainer: LinearLayout
    ): Flow<ModuleVisibilityState> = flow {
        val scrollBounds = Rect()
        // The collector fills the rect with the scroll view's bounds before the flow goes on.
        emit(ModuleVisibilityState.InitScrollBounds(scrollBounds))
        // ReportModulesShown is sent only when no module had been seen before, and then once,
        // ahead of the first module's own report.
        var anyViewed = alreadyViewed.isNotEmpty()
        modulesContainer.children.forEachIndexed { index, module ->
            if (module !in alreadyViewed && module.isShown && module.getLocalVisibleRect(scrollBounds)) {
                if (!anyViewed) {
                    anyViewed = true
                    emit(ModuleVisibilityState.ReportModulesShown)
                }
                emit(ModuleVisibilityState.ReportSpecificModuleViewed(index))
                emit(ModuleVisibilityState.RegisterViewAsAlreadyViewed(module))
            }
        }
        // Idle always ends the flow, even when nothing new was seen.
        emit(ModuleVisibilityState.Idle)
    }
}
