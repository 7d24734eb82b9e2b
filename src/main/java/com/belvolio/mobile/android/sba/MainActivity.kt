/*
 * Hosts the app's Compose screen and turns Branch deep-link sessions into in-app navigation.
 * onStart opens a Branch session each time the activity becomes visible. onNewIntent re-opens the
 * session only when the intent asks for it. Both deliver their result to handleDeepLink, which
 * picks at most one navigation event and emits it into navChannel. The two tab composables read
 * the current tab from LocalTabNavigator and replace it on click. The bar item also carries
 * FullStory attributes naming the tab. onPause ends whatever page PageHolder holds.
 */
package com.belvolio.mobile.android.sba

import android.content.Intent
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.lifecycleScope
import analytics.trackingName
import cafe.adriel.voyager.navigator.tab.LocalTabNavigator
import com.fullstory.compose.fsAttribute
import config.ExceptionReporter
import app.effects.OpenArtistEvent
import app.effects.OpenUrlEvent
import app.effects.TabSelectedEvent
import app.lookup.MainActivityContent
import events.emitIn
import io.branch.referral.Branch
import io.branch.referral.BranchError
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.core.context.GlobalContext
import app.pages.PageHolder
import ui.MainTab
import theme.appColors

class MainActivity : AppCompatActivity() {

    // A link that starts the app comes before the content first composes and collects this flow; the last
    // event is replayed to that collector so it is not dropped.
    val navChannel = MutableSharedFlow<Any>(replay = 1)

    /**
     * Draws under the system bars with a transparent status bar, then starts the animation
     * observation before the content is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val transparentColor = Color.Transparent.toArgb()
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(transparentColor)
        )
        // This scope is tied to the activity lifecycle, so the observation is cancelled
        // when the activity is destroyed.
        lifecycleScope.launch {
            observeAnimations(this@MainActivity)
        }
        setContent {
            // The activity itself is passed in, so the content can reach navChannel and the tab
            // composables declared below.
            MainActivityContent(this)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the intent that getIntent returns, so later reads of the activity's intent see
        // this link and not the one that first launched the activity.
        setIntent(intent)
        // A restart of the Branch session happens here only when this extra is true; any other new
        // intent leaves the session as it is.
        if (intent.getBooleanExtra("branch_force_new_session", false)) {
            Branch.sessionBuilder(this)
                .withCallback(Branch.BranchReferralInitListener { referringParams, error ->
                    handleDeepLink(this@MainActivity, referringParams, error)
                })
                .reInit()
        }
    }

    override fun onPause() {
        super.onPause()
        // Ends the page held in PageHolder, if there is one, each time the activity leaves the
        // foreground.
        PageHolder.page?.end()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the background, and hands the link
        // parameters or error to handleDeepLink.
        Branch.sessionBuilder(this)
            .withCallback(Branch.BranchReferralInitListener { referringParams, error ->
                handleDeepLink(this@MainActivity, referringParams, error)
            })
            .init()
    }

    @Composable
    fun ColumnScope.TabIconButton(tab: MainTab) {
        val tabNavigator = LocalTabNavigator.current
        val selected = (tabNavigator.current as MainTab).id == tab.id
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .aspectRatio(1f)
                .clickable { tabNavigator.current = tab },
            contentAlignment = Alignment.Center
        ) {
            tab.Icon(selected)
        }
    }

    @Composable
    fun RowScope.TabNavigationItem(tab: MainTab) {
        val tabNavigator = LocalTabNavigator.current
        val selected = (tabNavigator.current as MainTab).id == tab.id
        val baseModifier = Modifier.trackingName("[SBA] Nav Bar Button")
        // This when has no else branch, so it must stay exhaustive: a new MainTab value fails to
        // compile until it is given a name here.
        val tabName = when (tab) {
            MainTab.HOME -> "events"
            MainTab.VENUE -> "venue"
            MainTab.TICKETS -> "tickets"
            MainTab.SHOP -> "shop"
            MainTab.FAN -> "forYou"
        }
        // FullStory attributes naming the tab, plus their property schema
        val tabProperty = "tabName" to tabName
        // For VENUE this builds the schema { "tabName": "str" }, which types the tabName attribute
        // as a string.
        val propertiesSchema = "{ \"" + tabProperty.first + "\": \"str\" }"
        var trackedModifier = baseModifier
        // The map holds only the tabName pair, so this loop adds exactly one attribute to the
        // modifier.
        for ((key, value) in mapOf(tabProperty.first to tabProperty.second)) {
            trackedModifier = trackedModifier.then(baseModifier.fsAttribute(key, value))
        }
        trackedModifier = trackedModifier.then(
            baseModifier.fsAttribute("data-fs-properties-schema", propertiesSchema)
        )
        NavigationBarItem(
            selected = selected,
            onClick = { tabNavigator.current = tab },
            icon = { tab.Icon(selected) },
            modifier = trackedModifier,
            colors = NavigationBarItemDefaults.colors(
                selectedIconColor = appColors.onAccent,
                indicatorColor = appColors.accent,
                unselectedIconColor = appColors.accent
            )
        )
    }

    companion object {
        /**
         * Reads at most one redirect from the Branch link parameters and emits it to the
         * activity's navChannel. A Branch error is only reported and emits nothing.
         */
        fun handleDeepLink(
            activity: MainActivity,
            referringParams: JSONObject?,
            error: BranchError?
        ) {
            var redirectEvent: Any? = null
            if (error == null) {
                if (referringParams != null) {
                    // JSONObject.optString yields a blank string for a missing key, and takeIf
                    // turns that into null. Any value that is not listed falls back to HOME, so
                    // "events" or a misspelt tab also opens HOME.
                    val tabToOpen = referringParams.optString("tabToOpen")
                        .takeIf { !it.isNullOrBlank() }
                        ?.let {
                            when (it) {
                                "tickets" -> MainTab.TICKETS
                                "forYou" -> MainTab.FAN
                                "shop" -> MainTab.SHOP
                                "venue" -> MainTab.VENUE
                                else -> MainTab.HOME
                            }
                        }

                    val artistToOpen = referringParams.optString("artistToOpen")
                        .takeIf { !it.isNullOrBlank() }

                    val websiteToOpen = referringParams.optString("websiteToOpen")
                        .takeIf { !it.isNullOrBlank() }


                    // An artist wins over a tab, and a tab wins over a website. For example,
                    // {"tabToOpen":"shop","websiteToOpen":"x"} yields TabSelectedEvent(SHOP), and
                    // the website is ignored.
                    redirectEvent = when {
                        artistToOpen != null -> OpenArtistEvent(artistToOpen)
                        tabToOpen != null -> TabSelectedEvent(tabToOpen)
                        websiteToOpen != null -> OpenUrlEvent(websiteToOpen)
                        else -> null // No redirect
                    }

                    // If the parameters name no artist, tab or website, nothing is emitted.
                    redirectEvent?.let { event ->
                        activity.navChannel.emitIn(event, activity.lifecycleScope)
                    }
                }
            } else {
                // The error is reported only if Koin has started and resolves an
                // ExceptionReporter; otherwise it is silently dropped.
                GlobalContext.getKoinApplicationOrNull()?.koin?.get<ExceptionReporter>()
                    ?.reportError(Exception(error.message))
            }
        }
    }
}
