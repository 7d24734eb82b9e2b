/*
 * Runs the whole app under Robolectric against one stub server that carries the app's routes plus
 * the sign-in and tickets routes, and checks the signed-in member path end to end. The test
 * launches MainActivity, puts test-api-key into the app's configuration, and signs member 42 in
 * through the SDK's login screen. It then opens the tickets tab, waits for the member details
 * request and the saved member id, and taps sign-out. Each wait goes through awaitMain, which
 * drains the main looper until its condition holds.
 */
package com.dranotix.authenticationsdk

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.browser.customtabs.CustomTabsService
import androidx.test.core.app.ActivityScenario
import com.belvolio.mobile.android.sba.MainActivity
import com.belvolio.mobile.android.sba.application.ConcertoApplication
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import com.dranotix.tickets.login.UserInfoManager
import com.google.firebase.provider.FirebaseInitProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Member details and sign-out from the program's start: a fan who signed in earlier opens the TICKETS tab, whose SDK
 * fetches their member details; the tab's sign-out button signs them out and offers the sign-in again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ConcertoApplication::class)
class AuthFromStartTest {
    /**
     * The empty rule launches nothing itself; it attaches to whatever activity ActivityScenario
     * launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Started while the test instance is built, before the test runs. tearDown clears the global
     * settings it made and stops it.
     */
    private val server = startAppWithSdkServers()
    private lateinit var scenario: ActivityScenario<MainActivity>

    @After
    fun tearDown() {
        // The scenario is assigned only when the test reaches the launch. If the test failed
        // earlier, reading the uninitialised lateinit here would throw and hide the real failure.
        if (::scenario.isInitialized) scenario.close()
        stopAppWithSdkServers(server)
    }

    /**
     * Each poll first runs the work queued on the paused main looper, so posted UI and callback
     * work happens before done is tested. waitUntil fails the test after 15 seconds.
     */
    private fun awaitMain(done: () -> Boolean) = compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); done() }

    @Test
    fun theTicketsTabFetchesTheMembersDetailsAndItsSignOutButtonSignsOut() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        // No browser here offers custom tabs.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        scenario = ActivityScenario.launch(MainActivity::class.java)
        lateinit var activity: MainActivity
        scenario.onActivity { activity = it }
        // Must run after the launch: it reads the app configuration from the Koin context the
        // started app created. The client built next uses the same test-api-key.
        useStandInApiKey()
        // The fan signed in before (member 42), through the SDK's login screen.
        val auth = runBlocking { TMAuthentication.Builder().apiKey("test-api-key").clientName("Club").modernAccountsAutoQuickLogin(false).build(activity) }
        // The !! fails the test if the client builds no login intent, which is what happens for an
        // unknown key.
        val login = Robolectric.buildActivity(ModernAccountsLoginScreen::class.java, auth.getLoginIntent(activity)!!).setup()
        // Delivers the redirect to the login screen as a new intent. Code 42 yields the access-42
        // token that the details request is expected to carry.
        login.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("sbamodernaccounts://callback?code=42")))
        awaitMain { login.get().isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login.get()).resultCode)

        compose.onNodeWithContentDescription("Tickets").performClick()
        // received() keeps every request the stub got, so the path filter picks the member details
        // call out of the app's other traffic.
        awaitMain { server.received().any { it.path.endsWith("/member/account/details.json") } }
        val details = server.received().first { it.path.endsWith("/member/account/details.json") }
        assertEquals("access-42", details.header("Access-Token-Host"))
        // Waits until the fetched details have been saved, as seen through the member id that
        // UserInfoManager returns.
        awaitMain { UserInfoManager.getInstance(activity).getMemberId() == "h42" }

        val signOut = hasTestTag("[SBA] Tickets Sign Out")
        awaitMain { compose.onAllNodes(signOut).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(signOut).performClick()
        // The sign-in prompt showing again means the tab is back in its signed-out state.
        awaitMain { compose.onAllNodes(hasText("Sign in to", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        // Exactly one sign-out request, so one tap does not post it twice.
        assertEquals(1, server.received().count { it.path.endsWith("/accounts/signout") })
        assertNull(runBlocking { auth.getToken(AuthSource.HOST) })
    }
}
