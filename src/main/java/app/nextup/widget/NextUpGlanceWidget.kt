/*
 * Shows a Glance app widget whose UI state is kept as a JSON string in that widget's own Glance
 * preferences. provideGlance reads the entry keyed by the GlanceId and decodes it with
 * nextUpStateSerializer when it is present and not blank. Otherwise it shows
 * NextUpWidgetStateLoading. Content wraps the chosen state in WidgetTheme.
 */
package app.nextup.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import androidx.glance.state.PreferencesGlanceStateDefinition
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import com.belvolio.mobile.android.sba.widgets.nextup.nextUpStateSerializer
import theme.WidgetTheme

/**
 * Glance Widget..
 */
class NextUpGlanceWidget : GlanceAppWidget() {

  override val stateDefinition = PreferencesGlanceStateDefinition

  override suspend fun provideGlance(context: Context, id: GlanceId) {
    provideContent {
      // The id's string form is part of the key, so each placed widget gets its own entry,
      // matching the key NextUpUpdateJob writes.
      val nextUpStateKey = stringPreferencesKey("next_up_state_${id}")

      val rawJsonState = currentState<Preferences>()[nextUpStateKey]

      val uiState = if (rawJsonState != null && !rawJsonState.isBlank()) {
        Json.decodeFromString(nextUpStateSerializer, rawJsonState)
      } else {
        NextUpWidgetStateLoading
      }

      Content(
        state = uiState,
      )
    }
  }

  @Composable
  fun Content(state: NextUpWidgetState) {
    WidgetTheme {
      NextUpContent(state)
    }
  }
}
