package app.nextup.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import app.events.feedApi
import app.schedule.EventRepository
import client.ClientProvider
import com.belvolio.mobile.android.sba.widgets.nextup.NextUpWidgetReceiver
import com.belvolio.mobile.android.sba.widgets.nextup.SelectIndexAction
import com.belvolio.mobile.android.sba.widgets.nextup.nextUpStateSerializer
import config.AppServers
import config.ExceptionReporter
import eventcache.EventsCache
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import network.NetworkInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.AppApi
import stubs.server.StubServer
import java.io.File
import java.util.concurrent.Executors

/** J15: the Next Up widget updated through its receiver, with the feed's events, then moved by SelectIndexAction. */
@RunWith(RobolectricTestRunner::class)
class NextUpWidgetTest {
    private lateinit var server: StubServer
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val reported = mutableListOf<Throwable>()

    @Before
    fun setUp() {
        server = AppApi.start()
        WorkManager.initialize(context, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
        startKoin {
            modules(module {
                single { EventRepository(feedApi(), EventsCache(context, NetworkInfo(context))) }
                single { NextUpRepository(get()) }
                single { ClientProvider(context) }
                single<ExceptionReporter> { object : ExceptionReporter { override fun reportError(error: Throwable) { reported += error } } }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.close()
        System.clearProperty(AppServers.PROPERTY)
    }

    private fun stateOf(id: GlanceId): NextUpWidgetStateLoaded? = runBlocking {
        getAppWidgetState<Preferences>(context, PreferencesGlanceStateDefinition, id)[stringPreferencesKey("next_up_state_$id")]
            ?.let { Json.decodeFromString(nextUpStateSerializer, it) }
    }

    @Test
    fun updateLoadsTheFeedsNextEventsAndTheArrowsMoveTheSelection() {
        val provider = ComponentName(context, NextUpWidgetReceiver::class.java)
        // The home screen places one widget of the receiver.
        val widgetId = 7
        shadowOf(AppWidgetManager.getInstance(context)).addBoundWidget(widgetId, AppWidgetProviderInfo().apply { this.provider = provider })
        context.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId))
        )
        shadowOf(Looper.getMainLooper()).idle()
        val glanceId = GlanceAppWidgetManager(context).getGlanceIdBy(widgetId)
        var state: NextUpWidgetStateLoaded? = null
        for (i in 0 until 100) {
            state = stateOf(glanceId)
            if (state != null) break
            Thread.sleep(100)
        }
        assertEquals(listOf<Throwable>(), reported)
        val loaded = state!!
        assertEquals(listOf("Harbour Lights"), loaded.events.take(1).map { (it as NextUpWidgetEvent).eventTitle })
        assertEquals(listOf("ev-101", "ev-102", "ev-103", "ev-104"), loaded.events.map { (it as NextUpWidgetEvent).eventId })
        assertEquals(0, loaded.selectedIndex)
        // Each event's image was fetched from the feed's image host and stored for the widget.
        assertTrue(File(context.filesDir, "widget/JPEG_ev-101.jpg").length() > 0)

        runBlocking { SelectIndexAction().onAction(context, glanceId, actionParametersOf(SelectIndexAction.nextUpIndexKey to 2)) }
        assertEquals(2, stateOf(glanceId)!!.selectedIndex)
        // A click without an index leaves the selection as it is.
        runBlocking { SelectIndexAction().onAction(context, glanceId, actionParametersOf()) }
        assertEquals(2, stateOf(glanceId)!!.selectedIndex)
    }
}
