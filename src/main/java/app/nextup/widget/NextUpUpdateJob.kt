/*
 * Refreshes every NextUp Glance widget. It loads the next event batch, saves each event's picture
 * under its eventId, and builds one state from the receiver. That state is written as JSON into
 * each widget's preferences, and then all widgets are redrawn. The per-widget key matches the one
 * NextUpGlanceWidget reads. Any exception in these steps goes to the receiver's errorReporter
 * instead of propagating.
 */
package app.nextup.widget

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.appwidget.updateAll
import com.belvolio.mobile.android.sba.widgets.nextup.NextUpWidgetReceiver
import config.AppServers
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import com.belvolio.mobile.android.sba.widgets.nextup.nextUpStateSerializer

class NextUpUpdateJob(
  private val receiver: NextUpWidgetReceiver,
  private val context: Context
) {
  suspend fun run() {
    try {
      // load up to 20 next events
      val events = receiver.nextUpRepository.loadNextUpBatch()

      // store the pictures of these events on the device
      events.forEach { event ->

        val bitmap = receiver.eventRepository.loadPicture(AppServers.url(event.eventImage))

        NextUpWidgetReceiver.saveBitmap(receiver, bitmap, context, event.eventId)
      }

      // update state of all "next_up" widgets
      val uiState = receiver.loadWidgetState(context)
      val glanceManager = GlanceAppWidgetManager(context)
      glanceManager.getGlanceIds(NextUpGlanceWidget::class.java).forEach { glanceId ->
        updateAppWidgetState(context, glanceId) { prefs ->
          val nextUpStateKey = stringPreferencesKey("next_up_state_$glanceId")

          val previousState =
            prefs[nextUpStateKey]?.let { Json.decodeFromString(nextUpStateSerializer, it) }
          // The selection stored for this widget is carried into the new state, falling back to 0
          // when nothing was stored yet.
          val selectedIndex = previousState?.selectedIndex ?: 0

          prefs[nextUpStateKey] =
            Json.encodeToString(nextUpStateSerializer, NextUpWidgetStateLoaded.copyWithSelectedIndex(uiState, selectedIndex))
        }
      }
      // This asks Glance to run provideGlance again for every instance, so each one reads the
      // state just written.
      NextUpGlanceWidget().updateAll(context)
    } catch (e: Exception) {
      receiver.errorReporter.reportError(e)
    }
  }
}
