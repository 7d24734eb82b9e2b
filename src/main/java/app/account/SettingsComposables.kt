/*
 * Draws the settings sheet from SessionViewModel's state and turns taps into actions for its
 * consume method. The view model answers with one-off events. Browser steps are launched with
 * activity-result launchers, and their results come back as LoginResult, ProcessLogoutResult or
 * DeleteAccountResult. Dialogs are shown through local state. LoadedState content chooses between
 * the main list and the notifications page. Each toggle there sends an action rather than a value,
 * so the view model decides the new state.
 */
package app.account

import android.content.Intent
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mikepenz.aboutlibraries.Libs
import com.mikepenz.aboutlibraries.entity.Library
import com.yinzcam.venues.sba.R
import loading.LoadingIndicator
import org.koin.compose.koinInject
import sheet.AnchoredBottomSheetState

/**
 * The settings sheet: the signed-in user, sign in or out, the notifications page, about the app, the
 * legal and feedback links and account deletion. SessionViewModel holds its state; the browser steps
 * of sign-in, sign-out and deletion come back here as results.
 */
@Composable
fun SettingsBottomSheet(bottomSheetState: AnchoredBottomSheetState) {
    // Koin holds SessionViewModel as a single, so its state outlives the sheet leaving
    // composition.
    val viewModel = koinInject<SessionViewModel>()
    val state by viewModel.stateFlow.collectAsState()
    // Set by a ShowDialogAction event and cleared when the dialog is dismissed, so at most one
    // dialog shows.
    var dialog by remember { mutableStateOf<ShowDialogAction?>(null) }
    val onAction: (LibrariesAction) -> Unit = viewModel::consume

    // Launchers must be registered during composition, before the event collector below calls
    // launch on them.
    val login = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(),
        { onAction(LoginResult(it.data)) })
    val logout = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(),
        { onAction(ProcessLogoutResult(it.data)) })
    // A missing result intent is replaced with an empty Intent here, while login and logout pass
    // null through.
    val delete = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(),
        { onAction(DeleteAccountResult(it.data ?: Intent())) })

    // The user is read again each time the sheet opens.
    LaunchedEffect(bottomSheetState.currentAnchor) {
        // The key changes when the sheet moves, which cancels any running collection; collection
        // only starts again at a non-hidden anchor.
        if (bottomSheetState.currentAnchor.name != "hidden") EffectCollector(viewModel).collect()
    }
    // Keyed on the view model, so one collector runs for as long as the sheet is composed.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { action ->
            when (action) {
                is LoginAction -> login.launch(action.intent)
                is LogoutAction -> logout.launch(action.intent)
                is DeleteAccountAction -> delete.launch(action.intent)
                is ShowDialogAction -> dialog = action
            }
        }
    }

    // IdleState, or any state that is not loaded, shows the full-size spinner.
    when (val loaded = state) {
        is LoadedState -> loadedContent(loaded, onAction, viewModel.errorHandler::reportError)
        else -> LoadingIndicator(Modifier.fillMaxSize())
    }
    // Drawn after the content so the dialog sits on top; dismissing it clears the state.
    dialog?.let { SettingsDialog(it) { dialog = null } }
}

@Composable
fun loadedContent(loaded: LoadedState, onAction: (LibrariesAction) -> Unit, onError: (Throwable) -> Unit) {
    // SettingsState gives the main list and ContentState the notifications page. Other content,
    // such as EmptyContent, matches neither and draws nothing.
    when (val content = loaded.content) {
        is SettingsState -> settingsContent(loaded.isSignedIn, content, onAction, onError)
        is ContentState -> notificationsContent(content, onAction)
    }
}

@Composable
fun settingsContent(isSignedIn: Boolean, state: SettingsState, onAction: (LibrariesAction) -> Unit, onError: (Throwable) -> Unit) {
    val uriHandler = LocalUriHandler.current
    // Both flags are remembered here, so leaving for the notifications page and coming back closes
    // the about rows and any delete prompt.
    var aboutShown by remember { mutableStateOf(false) }
    var deletePrompted by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        // Without user info the header section is skipped entirely.
        state.userInfo?.let { userInfoSection(it) }
        if (isSignedIn) {
            SettingsItem(stringResource(R.string.sign_out)) { onAction(HandleIntentResultAction) }
        } else {
            SettingsItem(stringResource(R.string.sign_in)) { onAction(OpenExternalLinkAction) }
        }
        // NotificationsClick only wraps onAction; the view model opens the page.
        SettingsItem(stringResource(R.string.notifications), onClick = NotificationsClick(onAction)::click)
        SettingsItem(stringResource(R.string.about_the_app)) { aboutShown = !aboutShown }
        if (aboutShown) aboutInfo()
        LibrariesSection(onError)
        // Each link's URL comes from a string resource and is opened through the URI handler by
        // its click object.
        val privacy = stringResource(R.string.link_privacy_policy)
        SettingsItem(stringResource(R.string.privacy_policy_title), onClick = PrivacyPolicyClick(uriHandler, privacy)::click)
        val terms = stringResource(R.string.link_terms_and_conditions)
        SettingsItem(stringResource(R.string.terms_and_conditions_title), onClick = TermsClick(uriHandler, terms)::click)
        val feedback = stringResource(R.string.link_give_feedback)
        SettingsItem(stringResource(R.string.give_feedback_title), onClick = GiveFeedbackClick(uriHandler, feedback)::click)
        val rate = stringResource(R.string.link_rate_the_app)
        SettingsItem(stringResource(R.string.rate_the_app_title), onClick = RateTheAppClick(uriHandler, rate)::click)
        // Offered only while signed in.
        if (isSignedIn) {
            SettingsItem(stringResource(R.string.delete_account)) { deletePrompted = true }
        }
    }
    if (deletePrompted) {
        // Confirming clears the prompt before sending the delete request; dismissing or cancelling
        // only clears it.
        DeleteAccountAlert(onConfirm = { deletePrompted = false; onAction(DeleteAccountAction2.INSTANCE) }) { deletePrompted = false }
    }
}

/** The open-source libraries the app ships with (R.raw.aboutlibraries); a library opens its licence page. */
@Composable
fun LibrariesSection(onError: (Throwable) -> Unit) {
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    var expanded by remember { mutableStateOf(false) }
    // Null until the loader fills it, so expanding before then shows no rows.
    val libs = remember { mutableStateOf<Libs?>(null) }
    // Keyed on Unit, so the library list loads once each time this section enters composition.
    LaunchedEffect(Unit) { AboutLibrariesLoader(context).load(libs) }
    SettingsItem(stringResource(R.string.libraries)) { expanded = !expanded }
    if (expanded) {
        libs.value?.libraries?.forEach { library ->
            LibraryItem(library) {
                // The first licence's URL is preferred, then the website. With neither, the tap
                // does nothing.
                val url = library.licenses.firstOrNull()?.url ?: library.website
                if (url != null) {
                    try {
                        uriHandler.openUri(url)
                    } catch (e: Exception) {
                        // A failure to open is passed to onError instead of escaping the click
                        // handler.
                        onError(e)
                    }
                }
            }
        }
    }
}

@Composable
fun LibraryItem(library: Library, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp)) {
        Row {
            Text(library.name, Modifier.weight(1f))
            // The version appears only when the library declares one.
            library.artifactVersion?.let { Text(it) }
        }
        library.licenses.firstOrNull()?.let { Text(it.name) }
    }
}

@Composable
fun userInfoSection(user: UserInfo) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        // Given and family name are joined by one space.
        Text("${user.givenName} ${user.familyName}")
        Text(user.email)
    }
}

@Composable
private fun aboutInfo() {
    InfoRow(stringResource(R.string.settings_about_the_app_item_version), "2.2.3")
    InfoRow(stringResource(R.string.settings_about_the_app_item_build), "2020300")
    InfoRow(stringResource(R.string.settings_about_the_app_item_device), stringResource(R.string.settings_about_the_app_item_device_value_android))
    // Manufacturer and model are joined with " : ".
    InfoRow(stringResource(R.string.settings_about_the_app_item_model), Build.MANUFACTURER + " : " + Build.MODEL)
    InfoRow(stringResource(R.string.settings_about_the_app_item_os_versions), Build.VERSION.RELEASE)
}

@Composable
fun InfoRow(label: String, value: String) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
        Text(label, Modifier.weight(1f))
        Text(value)
    }
}

@Composable
fun notificationsContent(state: ContentState, onAction: (LibrariesAction) -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        IconButton(onClick = { onAction(BackAction) }) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
        // The master push switch is always enabled.
        SettingsToggleRow(R.string.push_notifications, state.pushNotificationsEnabled, true) { onAction(NotificationsToggleAction) }
        // The topics can be changed only while push is on.
        val enabled = state.pushNotificationsEnabled
        SettingsToggleRow(R.string.news, state.newsNotificationsEnabled, enabled) { onAction(NewsToggledAction) }
        SettingsToggleRow(R.string.special_offers, state.specialOffersEnabled, enabled) { onAction(SpecialOffersToggledAction) }
        SettingsToggleRow(R.string.new_show_announcements, state.newShowAnnouncementsEnabled, enabled) { onAction(NewShowToggledAction) }
        SettingsToggleRow(R.string.ticket_release_dates, state.ticketReleaseDatesEnabled, enabled) { onAction(TicketReleaseToggledAction) }
    }
}

@Composable
fun SettingsItem(title: String, onClick: () -> Unit) {
    Text(title, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp))
}

@Composable
fun SettingsToggleRow(title: Int, checked: Boolean, enabled: Boolean, onToggle: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(title), Modifier.weight(1f))
        // The callers ignore the Boolean the switch passes and send a toggle action instead, so
        // the view model flips its stored value.
        Switch(checked = checked, onCheckedChange = onToggle, enabled = enabled)
    }
}

@Composable
fun DeleteAccountAlert(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // A tap outside the dialog counts as cancel.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.are_you_sure)) },
        text = { Text(stringResource(R.string.delete_account_warning)) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.delete_account)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}

@Composable
fun SettingsDialog(action: ShowDialogAction, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        icon = action.icon?.let { icon -> { Icon(icon, contentDescription = null) } },
        title = { Text(action.title) },
        text = action.message?.let { message -> { Text(message) } },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.ok)) } },
    )
}
