/*
 * Drives SessionViewModel directly under Robolectric. Tests feed it actions through consume, then
 * watch its state flow, the UI actions it emits and the errors it reports. Each view model is
 * built over a real SettingsStore and a recording ExceptionReporter, so tests can read back what
 * it stored and which failures it logged. Work posted to the main looper only runs when awaitUntil
 * idles it.
 */
package app.account

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.api.AuthApi
import com.dranotix.authenticationsdk.FakeAndroidKeyStore
import app.event.model.User
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig
import config.ExceptionReporter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import config.AppServers
import stubs.server.AppApi
import testing.emptyAuthConfig
import testing.sessionViewModel
import testing.unusedAuthApi

/** The settings sheet's view model: the page, the notification toggles, sign-out, and the sign-in and delete errors. */
@RunWith(RobolectricTestRunner::class)
class SessionViewModelTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val settings = SettingsStore(app)
    private val errors = mutableListOf<Throwable>()
    /**
     * Records every reported error, so tests can assert on failures that show no dialog.
     */
    private val reporter = object : ExceptionReporter {
        override fun reportError(error: Throwable) { errors += error }
    }
    private val auth = emptyAuthConfig()

    /**
     * The push SDK is configured before each view model is built. Events are collected in the view
     * model's own scope, so actions only fills as the main looper runs.
     */
    private fun viewModel(api: AuthApi = unusedAuthApi): Pair<SessionViewModel, MutableList<SessionUiAction>> {
        SFMCSdk.configure(app, SFMCSdkModuleConfig.build {})
        val vm = sessionViewModel(app, auth, api, reporter, settings)
        val actions = mutableListOf<SessionUiAction>()
        vm.events.onEach { actions += it }.launchIn(vm.viewModelScope)
        return vm to actions
    }

    @Before
    fun installKeyStore() = FakeAndroidKeyStore.install()

    /**
     * Spins for up to 5 s, idling the main looper and sleeping 10 ms between checks, and fails
     * with "timed out".
     */
    private fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Casts the state, so it throws if the view model has not loaded yet.
     */
    private fun SessionViewModel.content() = (stateFlow.value as LoadedState).content

    @Test
    fun theNotificationsPageTogglesTheStoredSettings() {
        val (vm, _) = viewModel()
        // Back from a fresh view model lands on the loaded settings page: signed out, with no
        // user.
        vm.consume(BackAction)
        awaitUntil { vm.stateFlow.value is LoadedState }
        assertEquals(LoadedState(false, SettingsState(null)), vm.stateFlow.value)

        vm.consume(NotificationsAction)
        awaitUntil { vm.content() is ContentState }
        vm.consume(NotificationsToggleAction)
        // Push turns on first; news then toggles off, while special offers still reads as on.
        awaitUntil { (vm.content() as ContentState).pushNotificationsEnabled }
        vm.consume(NewsToggledAction)
        awaitUntil { !(vm.content() as ContentState).newsNotificationsEnabled }
        runBlocking {
            assertEquals(true, settings.readPushNotificationsEnabled())
            assertFalse(settings.readNewsNotificationsEnabled())
            assertTrue(settings.readSpecialOffersEnabled())
        }
    }

    @Test
    fun signOutForgetsTheUserAndACancelledSignInShowsNoDialog() {
        // The user is stored before the view model exists, so it loads as signed in.
        runBlocking { settings.settingsDataStore(app).edit(SetUserInfoLambda(User("Ada", "Lovelace", "ada@example.org"))) }
        val (vm, actions) = viewModel()
        vm.consume(BackAction)
        awaitUntil { vm.stateFlow.value is LoadedState }
        assertEquals(LoadedState(true, SettingsState(UserInfo("Ada", "Lovelace", "ada@example.org"))), vm.stateFlow.value)

        // An empty intent as the sign-out result is enough to forget the stored user.
        vm.consume(ProcessLogoutResult(Intent()))
        awaitUntil { !(vm.stateFlow.value as LoadedState).isSignedIn }
        runBlocking { assertNull(settings.loadUserProfile()) }

        vm.consume(LoginResult(AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW.toIntent()))
        awaitUntil { errors.isNotEmpty() }
        // One more idle after the error, so any action emitted alongside it would be collected
        // before actions is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<SessionUiAction>(), actions)
        assertFalse((vm.stateFlow.value as LoadedState).isSignedIn)
    }

    @Test
    fun deletingAnAccountWithoutASignInShowsTheRetryDialog() {
        val (vm, actions) = viewModel()
        // With no sign-in stored, deleting ends in the generic retry dialog, and the reported
        // error is the missing refresh token.
        vm.consume(DeleteAccountAction2.INSTANCE)
        awaitUntil { actions.isNotEmpty() }
        val dialog = actions.single() as ShowDialogAction
        assertEquals("Something went wrong" to "Please try again!", dialog.title to dialog.message)
        assertEquals("No refresh token available for refresh request", errors.single().message)
    }

    @Test
    fun aDeletionWhoseSignOutWasCancelledShowsTheErrorDialogAndTheSheetStillAnswers() {
        val (vm, actions) = viewModel()
        // A deletion result carrying the cancelled-flow error yields the error dialog, unlike a
        // cancelled sign-in, which shows nothing.
        vm.consume(DeleteAccountResult(AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW.toIntent()))
        awaitUntil { actions.isNotEmpty() }
        assertEquals("It was not possible to complete your request", (actions.single() as ShowDialogAction).message)
        // Later events are still handled.
        vm.consume(BackAction)
        awaitUntil { vm.stateFlow.value is LoadedState }
    }

    @Test
    fun aSignInWhoseIssuerCannotBeReadShowsTheErrorDialog() {
        val server = AppApi.start()
        try {
            // The identity service has no issuer there: its configuration is not found.
            auth.issuerUrl = { "https://account.example/oidc/" }
            // issuerUrl is a lambda, so the value set above is seen when the view model reads it
            // at sign-in.
            val (vm, actions) = viewModel()
            vm.consume(OpenExternalLinkAction)
            awaitUntil { actions.isNotEmpty() }
            assertEquals("It was not possible to complete your request", (actions.single() as ShowDialogAction).message)
            assertTrue(errors.single() is AuthorizationException)
        } finally {
            server.close()
            // The AppServers property is cleared as well, so later tests do not inherit it.
            System.clearProperty(AppServers.PROPERTY)
        }
    }
}
