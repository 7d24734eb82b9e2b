/*
 * Runs the next-up widget end to end under the real application. A broadcast to the manifest's
 * receiver makes the widget load the feed from the local server, store its state in Glance
 * preferences and render it; the test then reads that state, the shown views and the WorkManager
 * job. setUp shapes the device first: process name, validated network, WorkManager's initializer,
 * one bound widget. Glance composes on the main looper while loads run on other threads, so every
 * check polls with await or assertStays, advancing looper time and sleeping in turns.
 */
package app.nextup.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.NetworkType
import androidx.work.WorkManager
import com.belvolio.mobile.android.sba.application.ConcertoApplication
import com.belvolio.mobile.android.sba.widgets.nextup.NextUpWidgetReceiver
import com.belvolio.mobile.android.sba.widgets.nextup.nextUpStateSerializer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.AppApi
import testing.stopAppAndServer
import java.io.File
import java.time.Duration

/** The next-up widget as the system starts it: the manifest's NextUpWidgetReceiver in the started app (its Koin, WorkManager and the AppApi feed). */
@RunWith(RobolectricTestRunner::class)
@Config(application = ConcertoApplication::class)
class NextUpWidgetTest {
    private val server = AppApi.start()
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val appWidgets = AppWidgetManager.getInstance(context)
    private val provider = ComponentName(context, NextUpWidgetReceiver::class.java)
    /**
     * The app widget id bound in setUp; every broadcast and every view lookup uses it.
     */
    private val widgetId = 7

    @Before
    fun setUp() {
        // The device: the app in its default process (named after the package, where WorkManager runs work), on a validated network.
        ShadowApplication.setProcessName(context.packageName)
        context.applicationInfo.processName = context.packageName
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // Gives the active network the INTERNET and VALIDATED capabilities, so work constrained to
        // a connected network can run.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        // Android starts the manifest's providers (WorkManager's) with the application; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // The home screen places one widget of the receiver.
        shadowOf(appWidgets).addBoundWidget(widgetId, AppWidgetProviderInfo().also { it.provider = provider })
    }

    @After
    fun tearDown() = stopAppAndServer(server)

    /**
     * An explicit intent to the receiver carrying only this widget id in EXTRA_APPWIDGET_IDS, the
     * shape the system uses for widget broadcasts.
     */
    private fun broadcast(action: String) = context.sendBroadcast(
        Intent(action).setComponent(provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId))
    )

    /**
     * Decodes the JSON stored under next_up_state_ followed by the GlanceId's string form, and
     * returns null until the widget has stored a state.
     */
    private fun stateOf(id: GlanceId): NextUpWidgetStateLoaded? = runBlocking {
        getAppWidgetState<Preferences>(context, PreferencesGlanceStateDefinition, id)[stringPreferencesKey("next_up_state_$id")]
            ?.let { Json.decodeFromString(nextUpStateSerializer, it) }
    }

    /** Waits up to 10 s for [value] to give what [done] accepts, running the main looper's clock, where Glance composes. */
    private fun <T> await(value: () -> T, done: (T) -> Boolean): T {
        // Runs 100 rounds of 100 ms looper time plus a 100 ms real sleep. Looper time moves
        // Glance's scheduled work, and the sleep lets loads on other threads finish. The check
        // comes after each advance, so even a value that is already true costs one round.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            value().let { if (done(it)) return it }
            Thread.sleep(100)
        }
        error("not reached: ${value()}")
    }

    /** The widget as the home screen shows it: its texts and its clickable views. */
    private fun shown(): Pair<List<String>, List<View>> {
        val texts = mutableListOf<String>()
        val clickable = mutableListOf<View>()
        // Depth-first in layout order, which the test relies on: first() of the clickables is the
        // back arrow and last() is the forward arrow.
        fun walk(v: View) {
            (v as? TextView)?.let { texts += it.text.toString() }
            if (v.hasOnClickListeners()) clickable += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        // Null when nothing is shown yet, which leaves both lists empty.
        shadowOf(appWidgets).getViewFor(widgetId)?.let(::walk)
        return texts to clickable
    }

    /** For 2 s the widget keeps showing [title] with its two arrows, and [index] stays stored. */
    private fun assertStays(glanceId: GlanceId, title: String, index: Int) = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(100)
        val (texts, clickable) = shown()
        assertTrue("$texts, ${clickable.size} clickable", title in texts && clickable.size == 2)
        assertEquals(index, stateOf(glanceId)!!.selectedIndex)
    }

    @Test
    fun aPlacedWidgetShowsTheFeedsNextEventsRefreshesEverySixHoursAndItsArrowsMoveWithinTheList() {
        // ENABLED first and then UPDATE, the order the system sends them when the first widget of
        // a provider is placed.
        broadcast(AppWidgetManager.ACTION_APPWIDGET_ENABLED)
        broadcast(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
        val glanceId = GlanceAppWidgetManager(context).getGlanceIdBy(widgetId)
        // The state appears only once the feed load has finished; the !! holds because the await
        // accepted only a non-null value.
        val loaded = await({ stateOf(glanceId) }) { it != null }!!
        assertEquals(listOf("ev-101", "ev-102", "ev-103", "ev-104"), loaded.events.map { (it as NextUpWidgetEvent).eventId })
        // Each event's image was fetched from the feed's image host and stored for the widget.
        assertTrue(File(context.filesDir, "widget/JPEG_ev-101.jpg").length() > 0)
        await({ shown().first }) { "Harbour Lights" in it }

        // The refresh job: every six hours on a network; its first run starts the next period.
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("update_nextup_widget")
        // Before the first run, nextScheduleTimeMillis is close to now. After it, the next run
        // lies about 6 h ahead, which passes the 5 h margin.
        val refresh = await({ work.get().single() }) { it.nextScheduleTimeMillis > System.currentTimeMillis() + Duration.ofHours(5).toMillis() }
        assertEquals(Duration.ofHours(6).toMillis(), refresh.periodicityInfo!!.repeatIntervalMillis)
        assertEquals(NetworkType.CONNECTED, refresh.constraints.requiredNetworkType)

        // The forward arrow (SelectIndexAction through Glance's callback receiver) shows the next event.
        shown().second.last().performClick()
        await({ shown().first }) { "City Derby" in it }
        assertEquals(1, stateOf(glanceId)!!.selectedIndex)

        // Back on the first event, its greyed back arrow keeps the first event, and the forward arrow still moves on.
        shown().second.first().performClick()
        await({ shown().first }) { "Harbour Lights" in it }
        // A second back click at index 0; assertStays then watches for 2 s to show that the title,
        // both arrows and the index all hold.
        shown().second.first().performClick()
        assertStays(glanceId, "Harbour Lights", 0)
        // Three forward clicks take the index to 1, 2 and 3. Each one is awaited, so the next
        // click goes to the views now shown.
        for (title in listOf("City Derby", "Late Session", "Spring Gala")) {
            shown().second.last().performClick()
            await({ shown().first }) { title in it }
        }
        // The last event's forward arrow is greyed: its click keeps the last event, and the back arrow still moves back.
        shown().second.last().performClick()
        // Index 3 is the last of the four events.
        assertStays(glanceId, "Spring Gala", 3)
        shown().second.first().performClick()
        await({ shown().first }) { "Late Session" in it }
    }
}
