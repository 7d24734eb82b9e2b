/*
 * Defines the main screen's tabs as a Voyager Tab enum. Each tab's Content builds its own nested
 * Navigator, rooted at the screen that FeatureFactory makes from the tab's id. It then runs a
 * disposable effect from NavigatorEffectFactory for that navigator and animates between the
 * screens on top of that stack. Entries are singletons, so the navigator field holds one value per
 * tab for the whole process.
 */
package ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.ScreenKey
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.tab.Tab
import cafe.adriel.voyager.navigator.tab.TabOptions
import com.yinzcam.venues.sba.R

/**
 * The five tabs of the main screen, in bar order. [id] is the kind FeatureFactory makes the tab's root
 * screen from; each tab keeps its own navigator stack.
 */
enum class MainTab(
    val id: Int,
    private val title: String,
    private val icon: Int,
    private val selectedIcon: Int,
) : Tab {
    /**
     * Bar order is declaration order, which options takes as the index; ids follow a different
     * order, e.g. FAN is last in the bar but has id 0.
     */
    HOME(1, "Events", R.drawable.events_icon, R.drawable.events_icon_selected),
    VENUE(2, "Venue", R.drawable.venue_icon, R.drawable.venue_icon_selected),
    TICKETS(3, "Tickets", R.drawable.tickets_icon, R.drawable.tickets_icon_selected),
    SHOP(4, "Shop", R.drawable.shop_icon, R.drawable.shop_icon_selected),
    FAN(0, "For You", R.drawable.for_you_icon, R.drawable.for_you_icon_selected);

    /** The navigator of this tab's stack while the tab is composed; set by NavigatorEffectFactory. */
    @JvmField
    var navigator: Navigator? = null

    // Each tab keys its own saved state and navigator; the entries share one class, so the key is the name.
    override val key: ScreenKey
        get() = "MainTab.$name"

    /**
     * Remembered, so one TabOptions is made per composition of the tab.
     */
    override val options: TabOptions
        @Composable
        get() = remember { TabOptions(index = ordinal.toUShort(), title = title) }

    @Composable
    fun Icon(selected: Boolean) {
        Icon(painterResource(if (selected) selectedIcon else icon), contentDescription = title)
    }

    @Composable
    override fun Content() {
        // The effect is keyed on navigator, so it is disposed and run again whenever a different
        // navigator is composed here.
        Navigator(FeatureFactory(id).invoke()) { navigator ->
            @Suppress("UNCHECKED_CAST")
            DisposableEffect(
                navigator,
                NavigatorEffectFactory(this, navigator) as DisposableEffectScope.() -> DisposableEffectResult,
            )
            // Animates on the stack's top screen, so each push or pop transitions; saveableState
            // keeps each screen's saved state under the tab key while another screen is shown.
            AnimatedContent(
                targetState = navigator.lastItem,
                transitionSpec = ContentTransformProvider.INSTANCE as AnimatedContentTransitionScope<Screen>.() -> ContentTransform,
                label = "tab",
            ) { screen ->
                navigator.saveableState("tab", screen) { screen.Content() }
            }
        }
    }
}
