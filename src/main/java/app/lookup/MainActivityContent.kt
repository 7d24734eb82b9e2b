package app.lookup

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.effects.OpenArtistEvent
import app.effects.OpenUrlEvent
import app.effects.Persistable
import app.effects.TabSelectedEvent
import app.device.AnalyticsEvent
import com.fullstory.compose.fsUnmask
import com.belvolio.mobile.android.sba.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import oo.MainTab
import app.ticketmaster.LocalTicketmasterManager
import app.ticketmaster.TicketmasterManager
import app.feed.CustomTabLauncher
import v2.i3_2
import ui.theme.ConcertoColours
import ui.theme.ConcertoTheme
import app.schedule.EventRepository
import zo.AnalyticsManager
import zo.AppConfigProvider
import zo.ExceptionReporter

/**
 * Root content of [MainActivity]: sets the orientation from the window size class,
 * applies the theme and hosts the tab navigation.
 */
class MainActivityContent(
    private val activity: MainActivity,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // When the caller's bits report no change and the composer allows skipping, the whole body
        // is skipped, so anything it reads must come from the constructor fields or composition
        // locals.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val windowClass = uc.g_2.v(composer).a
            val widthSizeClass = windowClass.a
            // Runs as a suspend effect, keyed on the width class and the second window class
            // value, so orientation is only re-requested when either of them changes.
            val orientationEffect: suspend CoroutineScope.() -> Unit = {
                // 10 = full sensor, 1 = portrait
                activity.requestedOrientation =
                    if (windowClass.a != oa.c_2.b && windowClass.b != oa.a_2.b) 10 else 1
            }
            k1.s_2.g(widthSizeClass, windowClass.b, orientationEffect, composer)

            // Koin lookup, remembered per scope.
            composer.startReplaceableGroup(-1168520582)
            val reporterScope = v40.a_2.a(composer)
            composer.startReplaceableGroup(855681850)
            // The remembered instance is dropped and fetched again whenever the lookup scope
            // changes. Composer.Empty marks the first composition, where nothing has been stored
            // yet.
            val reporterInvalid = composer.changed(null) or composer.changed(reporterScope)
            var reporter = composer.rememberedValue()
            if (reporterInvalid || reporter === Composer.Empty) {
                reporter = reporterScope.a(ExceptionReporter::class, null, null)
                composer.updateRememberedValue(reporter)
            }
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // The cast cannot fail for a fresh lookup, since the value stored in this slot always
            // comes from a request for this type.
            val exceptionReporter = reporter as ExceptionReporter

            // Same remembered lookup as above, in its own group pair, so each service keeps a
            // separate slot.
            composer.startReplaceableGroup(-1168520582)
            val analyticsScope = v40.a_2.a(composer)
            composer.startReplaceableGroup(855681850)
            val analyticsInvalid = composer.changed(null) or composer.changed(analyticsScope)
            var analytics = composer.rememberedValue()
            if (analyticsInvalid || analytics === Composer.Empty) {
                analytics = analyticsScope.a(AnalyticsManager::class, null, null)
                composer.updateRememberedValue(analytics)
            }
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            val analyticsManager = analytics as AnalyticsManager

            ConcertoTheme.provide(
                ComposableLambdaKt.b(
                    1207922860,
                    ThemedContent(activity, exceptionReporter, analyticsManager, windowClass),
                    composer,
                ),
                composer,
                6,
            )
        }
    }
}

private class ThemedContent(
    private val activity: MainActivity,
    private val exceptionReporter: ExceptionReporter,
    private val analyticsManager: AnalyticsManager,
    private val windowClass: oa.b_2,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val ticketmasterLocal = LocalTicketmasterManager
            composer.startReplaceableGroup(-1168520582)
            val configScope = v40.a_2.a(composer)
            composer.startReplaceableGroup(855681850)
            val configInvalid = composer.changed(null) or composer.changed(configScope)
            var configProvider = composer.rememberedValue()
            if (configInvalid || configProvider === Composer.Empty) {
                configProvider = configScope.a(AppConfigProvider::class, null, null)
                composer.updateRememberedValue(configProvider)
            }
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // Only the config is kept. The provider itself is remembered per scope like the other
            // services.
            val config = (configProvider as AppConfigProvider).config
            // Both values are provided to everything in the tab content. The launcher logs a
            // Webview analytics event carrying the url each time it opens one.
            k1.s_2.b(
                arrayOf(
                    ticketmasterLocal.a(TicketmasterManager(config, activity, exceptionReporter, analyticsManager)),
                    i3_2.p.a(
                        CustomTabLauncher(
                            composer.consume(AndroidCompositionLocals_androidKt.b_4),
                            ConcertoColours.current(composer).primary,
                            ConcertoColours.current(composer).surface,
                        ) { url ->
                            analyticsManager.logEvent(AnalyticsEvent.Webview.id, mapOf("url" to url))
                        },
                    ),
                ),
                ComposableLambdaKt.b(-1807731348, TabsContent(activity, windowClass), composer),
                composer,
                56,
            )
        }
    }
}

private class TabsContent(
    private val activity: MainActivity,
    private val windowClass: oa.b_2,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The navigator starts on the home tab.
            rb.k_2.a(
                MainTab.HOME,
                false,
                null,
                null,
                ComposableLambdaKt.b(1467359965, TabNavigatorContent(activity, windowClass), composer),
                composer,
                24582,
                14,
            )
        }
    }
}

private class TabNavigatorContent(
    private val activity: MainActivity,
    private val windowClass: oa.b_2,
) : Function3<rb.g_2, Composer, Int, Unit> {
    override fun invoke(
        tabNavigator: rb.g_2,
        composer: Composer,
        changed: Int,
    ) {
        // For the first parameter, bit 4 means it changed and bit 2 means it is unchanged. These
        // bits are only computed here when the caller left them unset.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(tabNavigator)) 4 else 2) else changed
        // Skipping needs the parameter to be unchanged and the composer to allow skipping.
        // Otherwise the body recomposes.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Back leaves any other tab for the home tab.
            ze.o.b(tabNavigator.a() != MainTab.HOME, { tabNavigator.c(MainTab.HOME) }, composer, 0, 0)
            val uriHandler = composer.consume(i3_2.p)
            composer.startReplaceableGroup(-1168520582)
            val repositoryScope = v40.a_2.a(composer)
            composer.startReplaceableGroup(855681850)
            val repositoryInvalid = composer.changed(null) or composer.changed(repositoryScope)
            var repository = composer.rememberedValue()
            if (repositoryInvalid || repository === Composer.Empty) {
                repository = repositoryScope.a(EventRepository::class, null, null)
                composer.updateRememberedValue(repository)
            }
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            val eventsRepository = repository as EventRepository
            // Each event waits 150 ms before acting.
            val eventHandler: suspend (Persistable) -> Unit = { event ->
                delay(150L)
                if (event is TabSelectedEvent) {
                    tabNavigator.c(event.tab)
                    // The second 150 ms wait puts the tab switch ahead of the stack pops, so the
                    // pops apply to the newly selected tab's hierarchy.
                    delay(150L)
                    // Pops every navigator of the tab's hierarchy back to its root.
                    var navigator = event.tab.navigator
                    // Walks upward through the parent chain (navigator.d) until it reaches null,
                    // so nested navigators are all reset, not just the innermost one.
                    while (navigator != null) {
                        val stack = navigator.e
                        val shouldPop = nb.f_2(stack, nb.e_2.INSTANCE, uy.a0_2())
                        // Entries are removed one at a time while the stack reports it can pop and
                        // the predicate still agrees. An empty or root-only stack ends the loop at
                        // once.
                        while (stack.a() && shouldPop.invoke() as Boolean) {
                            gy.a0_2.U0(stack.a)
                        }
                        // The last action is always set to Pop, even when nothing was removed, so
                        // transitions read as backward.
                        stack.b.value = nb.i_2.Pop
                        navigator = navigator.d
                    }
                } else if (event is OpenUrlEvent) {
                    uriHandler.a(event.url)
                } else if (event is OpenArtistEvent) {
                    // Home is selected first, and the screen is pushed only after the delay. If no
                    // artist screen is found, the user is left on home with nothing pushed.
                    tabNavigator.c(MainTab.HOME)
                    delay(150L)
                    val screen = findArtistScreen(eventsRepository, event.artistUri)
                    if (screen != null) {
                        MainTab.HOME.navigator?.d(screen)
                    }
                }
            }
            // Collects the activity's navigation events for as long as this content stays
            // composed, with each event handled by the handler above.
            c50.c_2.o(activity.navigationEvents, null, null, eventHandler, composer, 4104, 3)
            // The rail layout is used only for the width class oa.c_2.d. Every other width class
            // gets the bottom bar layout.
            val showRail = windowClass.a == oa.c_2.d
            val topStart = w1.b_2.d
            val columnScope = k0.f0_2.a
            if (!showRail) {
                // The two branches use different replace-group keys, so switching layouts discards
                // the other branch's slots instead of reusing them.
                composer.startReplaceGroup(-2050552326)
                val columnModifier = androidx.compose.foundation.layout.c_2.d(Modifier, 1.0f).fsUnmask()
                val columnPolicy = k0.b0_2.a(k0.k_2.c, w1.b_2.p, composer, 0)
                val columnKeyHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val columnNodeModifier = w1.a_2.d(composer, columnModifier)
                val nodeFactory = u2.r_2.b
                if (composer.applier == null) {
                    k1.s_2.q()
                }
                // On insertion a new layout node is created. On recomposition the existing node is
                // reused. Every start here needs a matching endNode.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = u2.r_2.f
                k1.s_2.z(composer, columnPolicy, setMeasurePolicy)
                val setCompositionLocals = u2.r_2.e
                k1.s_2.z(composer, columnLocals, setCompositionLocals)
                val setKeyHash = u2.r_2.h
                // The key hash is written only on first insertion or when it differs from the
                // stored value, which avoids redundant node updates.
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    j9.a_2.w(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                val setModifier = u2.r_2.c
                k1.s_2.z(composer, columnNodeModifier, setModifier)
                // The tab content takes the remaining height with weight 1, which keeps the bar at
                // the bottom.
                val contentModifier = androidx.compose.foundation.layout.c_2.e(k0.e0_2.a(Modifier), 1.0f)
                val contentPolicy = k0.r_2.e(topStart, false)
                val contentKeyHash = composer.compoundKeyHash
                val contentLocals = composer.currentCompositionLocalMap
                val contentNodeModifier = w1.a_2.d(composer, contentModifier)
                if (composer.applier == null) {
                    k1.s_2.q()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                k1.s_2.z(composer, contentPolicy, setMeasurePolicy)
                k1.s_2.z(composer, contentLocals, setCompositionLocals)
                if (composer.inserting || composer.rememberedValue() != contentKeyHash) {
                    j9.a_2.w(contentKeyHash, composer, contentKeyHash, setKeyHash)
                }
                k1.s_2.z(composer, contentNodeModifier, setModifier)
                // Content of the selected tab.
                eb.f_2.b(composer, 0)
                // Closes the content box. The bar that follows is still a child of the column.
                composer.endNode()
                val barColor = ConcertoColours.current(composer).background
                val shadowColor = ConcertoColours.current(composer).primary
                // The bar gets the background colour and an 8-unit shadow in the primary colour.
                f1.c7_2.a(
                    o40.a_2.u0(Modifier, 8, null, ConcertoColours.current(composer).primary, shadowColor, 6),
                    barColor,
                    0L,
                    0.0f,
                    null,
                    ComposableLambdaKt.b(1480621845, NavigationBarContent(activity), composer),
                    composer,
                    196608,
                    28,
                )
                // Closes the column opened above.
                composer.endNode()
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-2049219326)
                val rowModifier = w1.a_2.b(
                    androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.c_2.d(Modifier, 1.0f),
                        ConcertoColours.current(composer).background,
                        d2.q0_2.a,
                    ),
                    v2.b4.a,
                    k0.d3_2(),
                ).fsUnmask()
                val rowPolicy = k0.i2_2.b(k0.k_2.a, w1.b_2.m, composer, 0)
                val rowKeyHash = composer.compoundKeyHash
                val rowLocals = composer.currentCompositionLocalMap
                val rowNodeModifier = w1.a_2.d(composer, rowModifier)
                val nodeFactory = u2.r_2.b
                if (composer.applier == null) {
                    k1.s_2.q()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = u2.r_2.f
                k1.s_2.z(composer, rowPolicy, setMeasurePolicy)
                val setCompositionLocals = u2.r_2.e
                k1.s_2.z(composer, rowLocals, setCompositionLocals)
                val setKeyHash = u2.r_2.h
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    j9.a_2.w(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                val setModifier = u2.r_2.c
                k1.s_2.z(composer, rowNodeModifier, setModifier)
                val rowScope = k0.m2_2.a
                // The rail is fixed at 80 units wide and fills the full height.
                val railModifier = androidx.compose.foundation.layout.c_2.c(
                    androidx.compose.foundation.layout.c_2.q(Modifier, 80),
                    1.0f,
                )
                // The gradient runs from primary at the top to background at 30% of the height,
                // and stays background below that point.
                val gradientStops = arrayOf(
                    0.0f to ConcertoColours.current(composer).primary,
                    0.3f to ConcertoColours.current(composer).background,
                )
                val gradientModifier = androidx.compose.foundation.a_2.a(railModifier, ut.u_2.p(*gradientStops))
                val shadowColor = ConcertoColours.current(composer).primary
                val railColumnModifier = k0.c_2.k(
                    o40.a_2.u0(gradientModifier, 8, null, ConcertoColours.current(composer).primary, shadowColor, 6),
                )
                val centerHorizontally = w1.b_2.q
                val railPolicy = k0.b0_2.a(k0.k_2.c, centerHorizontally, composer, 48)
                val railKeyHash = composer.compoundKeyHash
                val railLocals = composer.currentCompositionLocalMap
                val railNodeModifier = w1.a_2.d(composer, railColumnModifier)
                if (composer.applier == null) {
                    k1.s_2.q()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                k1.s_2.z(composer, railPolicy, setMeasurePolicy)
                k1.s_2.z(composer, railLocals, setCompositionLocals)
                if (composer.inserting || composer.rememberedValue() != railKeyHash) {
                    j9.a_2.w(railKeyHash, composer, railKeyHash, setKeyHash)
                }
                k1.s_2.z(composer, railNodeModifier, setModifier)
                // This group wraps the loop so that a change in tab count stays inside it.
                composer.startReplaceGroup(-1066745831)
                for (tab in MainTab.entries) {
                    MainActivity.railTabItem(activity, columnScope, tab, composer, 518)
                }
                composer.endReplaceGroup()
                // Closes the rail column. The content box that follows is a sibling inside the
                // row.
                composer.endNode()
                // Weight 1 with fill set to true makes the content take all width left after the
                // 80-unit rail.
                val contentModifier = androidx.compose.foundation.layout.c_2.e(rowScope.a(Modifier, true), 1.0f)
                val contentPolicy = k0.r_2.e(topStart, false)
                val contentKeyHash = composer.compoundKeyHash
                val contentLocals = composer.currentCompositionLocalMap
                val contentNodeModifier = w1.a_2.d(composer, contentModifier)
                val contentNodeFactory = u2.r_2.b
                if (composer.applier == null) {
                    k1.s_2.q()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(contentNodeFactory)
                } else {
                    composer.useNode()
                }
                k1.s_2.z(composer, contentPolicy, u2.r_2.f)
                k1.s_2.z(composer, contentLocals, u2.r_2.e)
                val setContentKeyHash = u2.r_2.h
                if (composer.inserting || composer.rememberedValue() != contentKeyHash) {
                    j9.a_2.w(contentKeyHash, composer, contentKeyHash, setContentKeyHash)
                }
                k1.s_2.z(composer, contentNodeModifier, u2.r_2.c)
                // Content of the selected tab.
                eb.f_2.b(composer, 0)
                // The first endNode closes the content box and the second closes the row. The
                // order must mirror the opening order.
                composer.endNode()
                composer.endNode()
                composer.endReplaceGroup()
            }
        }
    }
}

private class NavigationBarContent(
    private val activity: MainActivity,
) : Function3<k0.l2_2, Composer, Int, Unit> {
    override fun invoke(
        navigationBarScope: k0.l2_2,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // The scope parameter's change bits are computed only when the caller left them unset.
        if ((dirty and 0xe) == 0) {
            dirty = dirty or (if (composer.changed(navigationBarScope)) 4 else 2)
        }
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            for (tab in MainTab.entries) {
                // The scope's change bits are passed on, with 0x200 added for the item call.
                MainActivity.barTabItem(activity, navigationBarScope, tab, composer, (dirty and 0xe) or 0x200)
            }
        }
    }
}
