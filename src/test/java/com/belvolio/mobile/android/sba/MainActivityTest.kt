/*
 * Launches MainActivity, optionally with a link, and checks which MainTab is current, what a tab's
 * navigator holds, and which view intents the activity started. currentTab relies on exactly one
 * MainTab having a non-null navigator; waitForTab polls for a given tab for up to five seconds.
 * handleDeepLink is called directly with a JSON object of link keys. tearDown closes the scenario
 * only if a test launched it, then stops the app and the server.
 */
package com.belvolio.mobile.android.sba

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import app.artist.overlay.ArtistOverlay
import app.status.TicketsScreen
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.belvolio.mobile.android.sba.application.ConcertoApplication
import org.robolectric.Shadows.shadowOf
import stubs.server.AppApi
import testing.launchMainActivity
import testing.stopAppAndServer
import ui.MainTab

/** The program's start under Robolectric: the tab bar, a tab click, and the deep links. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ConcertoApplication::class)
class MainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var scenario: ActivityScenario<MainActivity>
    private val server = AppApi.start()

    @After
    fun tearDown() {
        // The isInitialized check covers tests that failed before start() assigned the scenario.
        if (::scenario.isInitialized) scenario.close()
        stopAppAndServer(server)
    }

    private fun start(link: String? = null): MainActivity {
        scenario = launchMainActivity(link)
        lateinit var activity: MainActivity
        // onActivity runs on the main thread and returns after the block, so activity is assigned
        // by the next line.
        scenario.onActivity { activity = it }
        compose.waitForIdle()
        return activity
    }

    /**
     * single() throws unless exactly one tab has a navigator.
     */
    private fun currentTab(): MainTab = MainTab.entries.single { it.navigator != null }

    /**
     * singleOrNull() keeps the poll going while no tab, or several tabs, have a navigator, instead
     * of throwing.
     */
    private fun waitForTab(tab: MainTab) = compose.waitUntil(5_000) { MainTab.entries.singleOrNull { it.navigator != null } == tab }

    /** The links the activity opened since the last call (the feed's permission request is not one). */
    private fun openedLinks(activity: MainActivity): List<Uri?> =
        generateSequence { shadowOf(activity).nextStartedActivity }.filter { it.action == Intent.ACTION_VIEW }.map { it.data }.toList()

    @Test
    fun startShowsTheBarAndATabClickOpensItsRoot() {
        start()
        // One bar button per tab entry.
        compose.onAllNodesWithTag("[SBA] Nav Bar Button").assertCountEquals(MainTab.entries.size)
        assertEquals(MainTab.HOME, currentTab())

        compose.onNodeWithContentDescription("Tickets").performClick()
        waitForTab(MainTab.TICKETS)
        // The tab's root screen is on top of its navigator.
        assert(MainTab.TICKETS.navigator!!.lastItem is TicketsScreen)
    }

    @Test
    fun aBranchLinkWithTabToOpenSelectsThatTabOnceAndTheUsersTabStaysAfterTheBackground() {
        start("sba://open?tabToOpen=venue")
        waitForTab(MainTab.VENUE)
        compose.onNodeWithContentDescription("Shop").performClick()
        waitForTab(MainTab.SHOP)
        // Each onStart runs a Branch session on the stored intent, whose link was handed over already.
        scenario.moveToState(Lifecycle.State.CREATED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        shadowOf(Looper.getMainLooper()).idle()
        // Advancing the Compose clock lets any delayed tab switch run before the check.
        compose.mainClock.advanceTimeBy(1_000)
        compose.waitForIdle()
        assertEquals(MainTab.SHOP, currentTab())
    }

    @Test
    fun handleDeepLinkOpensTheArtistOrTheWebsite() {
        val activity = start()
        // The artist key wins over the tab key; the event is looked up in the feed of the events stand-in.
        MainActivity.handleDeepLink(activity, JSONObject(mapOf("artistToOpen" to "sba://event/ev-102", "tabToOpen" to "shop")), null)
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            // The overlay is pushed onto HOME's navigator, even though tabToOpen named shop.
            MainTab.HOME.navigator?.lastItem is ArtistOverlay
        }
        assertEquals(MainTab.HOME, currentTab())

        MainActivity.handleDeepLink(activity, JSONObject(mapOf("websiteToOpen" to "https://www.venue.example/faq")), null)
        val opened = mutableListOf<Uri?>()
        // openedLinks consumes the intents it returns, so links are collected across polls rather
        // than re-read.
        compose.waitUntil(5_000) { opened += openedLinks(activity); opened.isNotEmpty() }
        assertEquals(listOf(Uri.parse("https://www.venue.example/faq")), opened)
    }

    @Test
    fun aLinkWithNoKeyDoesNothing() {
        val activity = start()
        MainActivity.handleDeepLink(activity, JSONObject(mapOf("other" to "x")), null)
        compose.mainClock.advanceTimeBy(1_000)
        compose.waitForIdle()
        assertEquals(MainTab.HOME, currentTab())
        // Only the root screen: nothing was pushed.
        assertEquals(1, MainTab.HOME.navigator!!.items.size)
        // No view intent was started either.
        assertEquals(emptyList<Uri?>(), openedLinks(activity))
    }
}
