/*
 * Handles a tap on the widget that carries a "next_up_index" parameter by storing the new index in
 * that widget instance's state and then redrawing that instance.
 */
package com.belvolio.mobile.android.sba.widgets.nextup

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import androidx.glance.appwidget.state.updateAppWidgetState
import app.nextup.widget.NextUpGlanceWidget

class SelectIndexAction : ActionCallback {
    companion object {
        val nextUpIndexKey = ActionParameters.Key<Int>("next_up_index")
    }

    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters
    ) {
        // If the parameter is missing, the action does nothing.
        val newIndex = parameters[nextUpIndexKey] ?: return
        updateAppWidgetState(context, glanceId) { prefs ->
            prefs.updateIndex(glanceId, newIndex)
        }
        NextUpGlanceWidget().update(context, glanceId)
    }
}
