/*
 * Builds the tickets tab's content around the tickets SDK. ticketsContent keeps one remembered
 * LoginState and starts the SDK once through TicketsSdkInitializer, passing the config, the
 * palettes and that state. It then shows a loading indicator, the login screen or the events list
 * as the state changes. Sign-in goes through an activity-result launcher whose handler holds the
 * same state, and the logout button writes it from the SDK's logout callback. eventsContainer
 * embeds the SDK's events fragment in a view with a generated id and ties attaching the fragment
 * to resume and pause.
 */
package app.ticketmaster

import android.content.Context
import android.view.View
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Colors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.toolbar.ToolbarIconButton
import appbar.MosaicTopAppBar
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.tickets.eventlist.EventsContainerFragment
import com.dranotix.tickets.ticketssdk.TicketsColors
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.fullstory.compose.fsMask
import com.yinzcam.venues.sba.R
import config.AppConfigProvider
import loading.LoadingIndicator
import org.koin.compose.koinInject
import theme.AppColors
import theme.AppTheme

/**
 * Hosts the tickets SDK events fragment inside Compose through a container view with a generated
 * id.
 */
@Composable
fun eventsContainer(modifier: Modifier = Modifier) {
    // The id is generated once and remembered, so the container, the add action and later
    // recompositions all use the same id.
    val viewId = remember { View.generateViewId() }
    // Outside a FragmentActivity no fragment can be shown, so nothing is drawn.
    val fragmentActivity = LocalContext.current as? FragmentActivity ?: return
    // The fragment is created once per composition slot and reused, keeping its state across
    // recompositions and pause/resume cycles.
    val eventsContainerFragment = remember { EventsContainerFragment.newInstance() }
    // The events fragment is attached to the container view on resume and detached again on pause,
    // or when the composition is left while resumed, since no pause follows then.
    LifecycleResumeEffect(Unit) {
        // The same remembered fragment instance is added on every resume, into the view whose id
        // is viewId.
        AddEventsFragmentAction(fragmentActivity, viewId, eventsContainerFragment).addFragment()
        onPauseOrDispose { RemoveEventsFragmentAction(fragmentActivity, eventsContainerFragment).removeFragment() }
    }
    // The factory is remembered so the interop view is not rebuilt with a new container on each pass.
    val factory = remember { FragmentContainerFactory(viewId) }
    // The factory lambda runs only when the view is first created. It delegates to the remembered
    // FragmentContainerFactory, which was given viewId, the same id that the add action targets.
    AndroidView(factory = { context: Context -> factory.invoke(context) }, modifier = modifier)
}

/** The SDK's palette: light and dark both use it. */
private fun ticketsPalette(colors: AppColors): Colors =
    darkPalette(colors, colors.surface, colors.background, colors.surface, colors.background, colors.background, colors.background, Color.Red)

/**
 * Loads configuration, starts the SDK, and picks the content from the shared login state.
 */
@Composable
fun ticketsContent() {
    // The theme colours are read once per composition and feed both the background and every
    // palette below.
    val colors = AppTheme.colors
    Column(Modifier.fillMaxSize().background(colors.background, RectangleShape)) {
        // The tickets config is read from the injected provider on each recomposition; the
        // initializer gets only the value from the first one.
        val appConfig = koinInject<AppConfigProvider>().ticketsConfig
        val lifecycleScope = LocalLifecycleOwner.current.lifecycleScope
        val context = LocalContext.current
        // The state starts as LOADING and is remembered, so recompositions do not reset it; only
        // the SDK initializer and the handlers change it.
        val loggedInState = remember { mutableStateOf(LoginState.LOADING) }
        // The auth and tickets palettes are built the same way, but as separate instances on each pass.
        val colorTheme = TMAuthentication.ColorTheme(ticketsPalette(colors), ticketsPalette(colors))
        // Slot mapping for the SDK: primary and secondary take the surface colour, their variants
        // plus background and surface take the background colour, and error is plain red, unlike
        // the login screen's palette.
        val ticketsPalette = ticketsPalette(colors)
        // The same palette instance fills both the light and dark slots, so the SDK looks the same
        // in either system mode.
        val ticketsColors = TicketsColors(ticketsPalette, ticketsPalette)
        // The result handler is remembered, so the launcher keeps the same callback across recompositions.
        val resultHandler = remember { ActivityResultHandler(loggedInState) }
        // Registers the sign-in launcher. It is handed to LoginIntentAction as the login screen's
        // click handler, and each result goes to resultHandler, which holds loggedInState.
        val loginLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            resultHandler.invoke(it)
        }
        // The Unit key runs the initializer once for as long as the screen stays in the
        // composition, not on every recomposition.
        LaunchedEffect(Unit) {
            // The config, palettes and context captured here are those of the first composition,
            // because the effect does not restart; later theme changes do not reach the SDK.
            TicketsSdkInitializer(lifecycleScope, appConfig, colorTheme, context, ticketsColors, loggedInState).initialize()
        }
        // The top bar's title is the tickets string, and its action slot holds the logout button
        // only while the user is logged in.
        MosaicTopAppBar(stringResource(R.string.tickets)) {
            // This is checked on each recomposition, so the button appears as soon as the state
            // becomes LOGGED_IN.
            if (loggedInState.value == LoginState.LOGGED_IN) {
                // The state is changed only from the logout completion callback, so the button
                // stays until the SDK reports logout.
                ToolbarIconButton(
                    Icons.AutoMirrored.Filled.Logout,
                    contentColor = colors.content,
                    containerColor = colors.buttonBackground,
                    modifier = Modifier.testTag("[SBA] Tickets Sign Out"),
                    onClick = {
                        TicketsSDKSingleton.logout(context) { loggedInState.value = LoginState.LOGGED_OUT }
                    },
                )
            }
        }
        // weight(1f) gives the box all the height left under the top bar, and each state's content
        // is centred in it.
        Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
            when (loggedInState.value) {
                // matchParentSize sizes the fragment host to the box without changing how the box
                // is measured; fsMask marks that area for FullStory masking.
                LoginState.LOGGED_IN -> eventsContainer(Modifier.matchParentSize().fsMask())
                // The body message is forced on and the landing page text left empty.
                LoginState.LOGGED_OUT -> showLoginContent(
                    appConfig.clientName.invoke(),
                    true,
                    "",
                    { OpenUrlAction(this, context).invoke(it) },
                    LoginIntentAction(context, loginLauncher),
                )
                // Shown until the initializer moves the state out of LOADING.
                LoginState.LOADING -> LoadingIndicator()
            }
        }
    }
}
