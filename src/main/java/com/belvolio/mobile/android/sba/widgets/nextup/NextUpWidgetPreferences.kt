package com.belvolio.mobile.android.sba.widgets.nextup

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceId
import app.nextup.widget.NextUpWidgetStateLoaded
import app.nextup.widget.NextUpWidgetStateLoadedSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Stores [index] as the selected event of the widget's state, under the key NextUpUpdateJob writes;
 * a widget with no stored state, or an index outside its events (a greyed arrow's), is left as it is.
 */
fun MutablePreferences.updateIndex(glanceId: GlanceId, index: Int) {
    val nextUpStateKey = stringPreferencesKey("next_up_state_$glanceId")
    val state = this[nextUpStateKey]?.let { Json.decodeFromString(nextUpStateSerializer, it) } ?: return
    if (index !in state.events.indices) return
    this[nextUpStateKey] = Json.encodeToString(nextUpStateSerializer, NextUpWidgetStateLoaded.copyWithSelectedIndex(state, index))
}

/** The stored state's serializer: the state is a Java class, so the plugin can't find it from the type. */
@Suppress("UNCHECKED_CAST")
val nextUpStateSerializer = NextUpWidgetStateLoadedSerializer.INSTANCE as KSerializer<NextUpWidgetStateLoaded>
