package com.belvolio.mobile.android.sba

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.artist.overlay.ArtistOverlay
import app.status.TicketsScreen
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.belvolio.mobile.android.sba.application.ConcertoApplication
import org.robolectric.Shadows.shadowOf
import ui.MainTab

/** The program's start under Robolectric: the tab bar, a tab click, and the deep links. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ConcertoApplication::class)
class MainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var scenario: ActivityScenario<MainActivity>

    @After
    fun tearDown() {
        stopKoin()
        if (::scenario.isInitialized) scenario.close()
    }

    private fun start(link: String? = null): MainActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        link?.let { intent.data = Uri.parse(it) }
        scenario = ActivityScenario.launch(intent)
        lateinit var activity: MainActivity
        scenario.onActivity { activity = it }
        compose.waitForIdle()
        return activity
    }

    private fun currentTab(): MainTab = MainTab.entries.single { it.navigator != null }

    private fun waitForTab(tab: MainTab) = compose.waitUntil(5_000) { MainTab.entries.singleOrNull { it.navigator != null } == tab }

    @Test
    fun startShowsTheBarAndATabClickOpensItsRoot() {
        start()
        compose.onAllNodesWithTag("[SBA] Nav Bar Button").assertCountEquals(MainTab.entries.size)
        assertEquals(MainTab.HOME, currentTab())

        compose.onNodeWithContentDescription("Tickets").performClick()
        waitForTab(MainTab.TICKETS)
        assert(MainTab.TICKETS.navigator!!.lastItem is TicketsScreen)
    }

    @Test
    fun aBranchLinkWithTabToOpenSelectsThatTab() {
        start("sba://open?tabToOpen=shop")
        waitForTab(MainTab.SHOP)
    }

    @Test
    fun handleDeepLinkOpensTheArtistOrTheWebsite() {
        val activity = start()
        MainActivity.handleDeepLink(activity, JSONObject(mapOf("artistToOpen" to "sba://event/42", "tabToOpen" to "shop")), null)
        compose.waitUntil(5_000) { MainTab.HOME.navigator?.lastItem is ArtistOverlay }
        assertEquals(MainTab.HOME, currentTab())

        MainActivity.handleDeepLink(activity, JSONObject(mapOf("websiteToOpen" to "https://www.venue.example/faq")), null)
        compose.waitUntil(5_000) { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(Uri.parse("https://www.venue.example/faq"), shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun aLinkWithNoKeyDoesNothing() {
        val activity = start()
        MainActivity.handleDeepLink(activity, JSONObject(mapOf("other" to "x")), null)
        compose.mainClock.advanceTimeBy(1_000)
        compose.waitForIdle()
        assertEquals(MainTab.HOME, currentTab())
        assertEquals(1, MainTab.HOME.navigator!!.items.size)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
