/*
 * Signs a fan in from the TICKETS tab, then checks the tickets SDK's event list and the bar's
 * sign-out. The server, made at construction, registers the auth and tickets routes and installs a
 * fake key store. It also points the SDK at itself through a host override and a system property,
 * which tearDown clears in a finally block. signInFromTheTab holds the required order: set up the
 * provider and SDK environment, launch, swap the tickets config in Koin, open the tab, tap the
 * offer, finish the login activity by hand and feed its result back. await drives both the looper
 * and Compose, because the SDK's views sit inside the composition.
 */
package com.belvolio.mobile.android.sba

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsService
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.ticketmaster.AuthSources
import com.belvolio.mobile.android.sba.application.ConcertoApplication
import com.dranotix.authenticationsdk.FakeAndroidKeyStore
import com.dranotix.authenticationsdk.internal.configuration.mappers.UrlMapper
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.EventsContainerFragment
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.google.firebase.provider.FirebaseInitProvider
import config.AppConfigProvider
import config.TicketsConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.AppApi
import stubs.server.AuthApi
import stubs.server.TicketsApi
import testing.stopAppAndServer

/**
 * From the program's start: the TICKETS tab (content flag on) offers the SDK's sign-in; signed in through its
 * login intent, the SDK's event list shows the fan's events from the tickets API; the bar's sign-out ends it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ConcertoApplication::class)
class TicketsTabFromStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = AppApi.start().also {
        AuthApi.register(it)
        TicketsApi().register(it)
        FakeAndroidKeyStore.install()
        UrlMapper.hostOverride = it.baseUrl()
        System.setProperty(TmxGlobalConstants.BASE_URL_PROPERTY, it.baseUrl())
    }
    private lateinit var scenario: ActivityScenario<MainActivity>
    private lateinit var activity: MainActivity
    /**
     * Set during sign-in from the tickets config; offerShown uses it to build the button text.
     */
    private lateinit var clientName: String

    @After
    fun tearDown() {
        try {
            if (::scenario.isInitialized) scenario.close()
        } finally {
            UrlMapper.hostOverride = null
            System.clearProperty(TmxGlobalConstants.BASE_URL_PROPERTY)
            stopAppAndServer(server)
        }
    }

    /**
     * Collects texts from a view tree depth first. The SDK's list is made of plain views, which
     * Compose finders cannot see.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Waits for [done], running the main looper and Compose's layout, which also lays out the SDK's views. */
    private fun await(done: () -> Boolean) = compose.waitUntil(15_000) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitForIdle()
        done()
    }

    /**
     * Builds the text from the configured client name, so the check follows whatever name the
     * app's settings give.
     */
    private fun offerShown() = compose.onAllNodes(hasText("Sign in to $clientName")).fetchSemanticsNodes().isNotEmpty()

    /** Starts the app, opens the TICKETS tab and signs in through the SDK's offer, until the fan's events show. */
    private fun signInFromTheTab() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        // This machine has no browser with custom tabs for the SDK's screens to bind.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        // The tickets SDK read its base URL when first loaded, maybe for an earlier test's server: it reads it again.
        TmxGlobalConstants.setEnvironment(TicketsSDKSingleton.SDKEnvironment.Production, TicketsSDKSingleton.HostEnvironment.US, ApplicationProvider.getApplicationContext())
        scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.onActivity { activity = it }
        compose.waitForIdle()
        // The sign-in stand-in knows only its test API key: the app's tickets settings name it.
        val app = GlobalContext.get().get<AppConfigProvider>()
        // Only the API key function changes; the client name is kept.
        val tickets = TicketsConfig({ "test-api-key" }, app.ticketsConfig.clientName)
        // A new single replaces the app's AppConfigProvider for every later lookup. It comes after
        // launch, so it overrides the app's own definition.
        loadKoinModules(module {
            single { AppConfigProvider(app.environment, app.contentful, app.auth, app.roverConfig, tickets, app.branchConfig, app.marketingCloudConfig) }
        })
        clientName = tickets.clientName()
        compose.onNodeWithContentDescription("Tickets").performClick()

        // Nobody is signed in yet: the SDK's offer, its button below the fold ("Sign in to your team account" is its heading).
        await { offerShown() }
        compose.onNode(hasText("Sign in to $clientName")).performScrollTo().performClick()
        compose.waitForIdle()
        // The feed's permission request was started for a result too: the login screen is the one asked for here.
        val request = generateSequence { shadowOf(activity).nextStartedActivityForResult }
            .first { it.intent.component?.className == ModernAccountsLoginScreen::class.java.name }
        // Robolectric does not start the requested activity, so the test builds it from the
        // request's intent.
        val login = Robolectric.buildActivity(ModernAccountsLoginScreen::class.java, request.intent).setup()
        // Delivers the login callback with code 42 as a new intent. The events request checked
        // later must carry access-42.
        login.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("sbamodernaccounts://callback?code=42")))
        await { login.get().isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login.get()).resultCode)
        // The login result is handed back to the activity for the original request's intent, which
        // completes the SDK's sign-in.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(login.get()).resultIntent)
        // An event title found in the view tree means the SDK's list has loaded.
        await { "Spring concert" in texts(activity.window.decorView) }
    }

    /** Goes to the HOME tab: the activity's end then finds the SDK's list out of the composition. */
    private fun leaveTheTab() {
        compose.onNodeWithContentDescription("Events").performClick()
        compose.waitForIdle()
    }

    @Test
    fun aFanSignedInThroughTheTabSeesTheirEvents() {
        signInFromTheTab()

        assertTrue(activity.supportFragmentManager.fragments.any { it is EventsContainerFragment })
        // The events request reached the server carrying the access token host from this login.
        assertTrue(server.received().any { it.path.endsWith("/events.json") && it.header("Access-Token-Host") == "access-42" })
        leaveTheTab()
    }

    @Test
    fun signOutInTheBarOffersTheSignInAgain() {
        signInFromTheTab()

        compose.onNodeWithTag("[SBA] Tickets Sign Out").performClick()
        await { offerShown() }
        // The sign-out button disappears along with the session.
        compose.onNodeWithTag("[SBA] Tickets Sign Out").assertDoesNotExist()
        val auth = TicketsSDKSingleton.getTMAuthentication()!!
        // all() checks every auth source in turn, and each must now give no token.
        assertTrue(AuthSources.authSources.all { runBlocking { auth.getToken(it) } == null })
        leaveTheTab()
    }
}
