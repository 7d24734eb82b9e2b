/*
 * Robolectric tests that launch MainActivity against an AppApi stub server and drive its Compose
 * screens. They cover the settings sheet, sign-in and sign-out, push topics, account deletion and
 * screen tracking. Each test instance starts its own server and launches a fresh activity scenario
 * in start(); tearDown closes both. Most waits go through await, which pumps the paused main
 * looper between polls. Browser steps go through browse, which stands in for AppAuth's browser
 * round trip and feeds the result back to MainActivity as an activity result.
 */
package app.account

import android.app.Application
import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isOff
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.pages.PageHolder
import com.belvolio.mobile.android.sba.MainActivity
import com.belvolio.mobile.android.sba.application.ConcertoApplication
import com.dranotix.authenticationsdk.FakeAndroidKeyStore
import config.AppConfigProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationManagementActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.AppApi
import testing.browserRedirect
import testing.installBrowser
import testing.stopAppAndServer

/** The FAN gear's settings sheet, push and screen tracking from the program's start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ConcertoApplication::class, qualifiers = "w411dp-h900dp")
class AccountFromStartTest {
    /**
     * The empty rule launches nothing itself; it finds the Compose content of the activity that
     * start() launches through ActivityScenario.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Started when the field initialises, so each test instance has its own server; tearDown stops
     * it through stopAppAndServer.
     */
    private val server = AppApi.start()
    private lateinit var scenario: ActivityScenario<MainActivity>
    /**
     * Captured in start() and used by browse to read the activities MainActivity starts and to
     * hand results back to it.
     */
    private lateinit var activity: MainActivity

    /**
     * Every step here runs before the launch, so the fake key store, the notification grant, an
     * installed browser and Firebase's init provider are already in place when MainActivity
     * starts.
     */
    @Before
    fun start() {
        FakeAndroidKeyStore.install()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        installBrowser(app)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // onActivity hands over the running instance on the main thread; the reference is kept for
        // later shadow calls.
        scenario.onActivity { activity = it }
    }

    @After
    fun tearDown() {
        // The scenario closes before the server stops, so the app is gone before its backend
        // disappears.
        scenario.close()
        stopAppAndServer(server)
    }

    /**
     * Polls for up to 10,000 ms, idling the main looper before each read so queued UI and callback
     * work runs. It finishes once the value is neither null nor false. A Boolean lambda therefore
     * has to return true, and then await returns true; any other type returns the first non-null
     * value, such as the SFMCSdk in homeRegistersTheDeviceForPushAtStart. A timeout makes
     * waitUntil throw, which fails the test.
     */
    private fun <T> await(value: () -> T?): T {
        var result: T? = null
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            result = value()
            result != null && result != false
        }
        return result!!
    }

    /**
     * True as soon as at least one node carries the text, whether or not it is on screen.
     */
    private fun awaitText(text: String) = await { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Assumes requestSdk calls back before it returns; if it does not, reading the lateinit sdk
     * throws UninitializedPropertyAccessException.
     */
    private fun sdk(): SFMCSdk {
        lateinit var sdk: SFMCSdk
        SFMCSdk.requestSdk { sdk = it }
        return sdk
    }

    private fun openSettings() {
        // From the For You tab, the gear is found as the single node with the Button role; onNode
        // fails if more than one node matches.
        compose.onNodeWithContentDescription("For You").performClick()
        compose.waitForIdle()
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
        // The sheet counts as open once its About the app row exists.
        awaitText("About the app")
    }

    private fun signIn() {
        compose.onNodeWithText("Sign In").performClick()
        browse("email=ada%40example.org")
        awaitText("Ada Lovelace")
    }

    /** The browser step of sign-in or sign-off: AppAuth's page, the identity service's answer, the result to the sheet. */
    private fun browse(form: String? = null) {
        // Started activities are listed app-wide: AppAuth's start of the browser is skipped.
        val request = await {
            // Drains the started-activity queue until it is empty and keeps the first
            // AuthorizationManagementActivity. It yields null when that activity has not started
            // yet, so await polls again; intents drained on the way are not kept.
            generateSequence { shadowOf(activity).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className == AuthorizationManagementActivity::class.java.name }
        }
        // setup() takes the activity through create, start and resume, which is when it starts the
        // browser intent read on the next line.
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, request.intent).setup()
        // The URL the browser was asked to open is passed with the form to browserRedirect; its
        // result is used as the response URI.
        val back = browserRedirect(shadowOf(management.get()).nextStartedActivity.data!!, form)
        // Pausing, delivering the response intent and resuming mirrors the return from the
        // browser; the activity then sets its result, which is read next.
        management.pause().newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(app, back)).resume()
        val result = shadowOf(management.get())
        // Delivers that result to MainActivity as the reply to its original request intent.
        shadowOf(activity).receiveResult(request.intent, result.resultCode, result.resultIntent)
    }

    @Test
    fun theGearsSheetSignsInKeepsTheTogglesAndSignsOut() {
        openSettings()
        compose.onNodeWithText("Open-source libraries").performClick()
        // The open-source libraries page must list AppAuth before sign-in starts.
        awaitText("AppAuth for Android")

        signIn()
        // After sign-in the Marketing Cloud identity is the signed-in email.
        assertEquals("ada@example.org", sdk().identity.profileId)

        // The master switch turns push and every topic on, then off (Marketing Cloud's tags); back closes the sheet,
        // and the gear opens it again: the notifications page shows what the settings DataStore holds.
        for ((shown, sent) in listOf(isOn() to setOf("NEWS", "SPECIAL_OFFERS", "SHOWS", "TICKET_RELEASES"), isOff() to emptySet())) {
            compose.onNodeWithText("Notifications").performClick()
            // Five toggles: index 0 is the master switch and the other four are the topics.
            await { compose.onAllNodes(isToggleable()).fetchSemanticsNodes().size == 5 }
            compose.onAllNodes(isToggleable())[0].performClick()
            var tags = emptySet<String>()
            // The tags are read inside the mp callback and compared each poll until they match the
            // expected set, such as the four topic tags after the first pass or none after the
            // second.
            await { sdk().mp { tags = it.registrationManager.tags }; tags == sent }
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            openSettings()
            compose.onNodeWithText("Notifications").performClick()
            await { compose.onAllNodes(isToggleable() and shown).fetchSemanticsNodes().size == 5 }
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            // Each pass ends with the sheet open again, so the next pass and the Sign Out click
            // start from the sheet.
            openSettings()
        }
        compose.onNodeWithText("Sign Out").performClick()
        browse()
        awaitText("Sign In")
        compose.onNodeWithText("Ada Lovelace").assertDoesNotExist()
        // Sign-out must have reached the identity service's signoff path on the stub.
        assertTrue(server.received().any { it.path == "/account.arenaco.example/as/signoff" })
    }

    @Test
    fun turningTicketReleaseDatesOffDropsItsTag() {
        openSettings()
        compose.onNodeWithText("Notifications").performClick()
        await { compose.onAllNodes(isToggleable()).fetchSemanticsNodes().size == 5 }
        compose.onAllNodes(isToggleable())[0].performClick()
        await { compose.onAllNodes(isToggleable() and isOn()).fetchSemanticsNodes().size == 5 }
        // With everything on, index 4 is the ticket release toggle, so turning it off leaves three
        // of the four topic tags.
        compose.onAllNodes(isToggleable())[4].performClick()
        var tags = emptySet<String>()
        await { sdk().mp { tags = it.registrationManager.tags }; tags == setOf("NEWS", "SPECIAL_OFFERS", "SHOWS") }
    }

    @Test
    fun aboutAndPrivacyShowAndASignedInUserDeletesTheAccount() {
        // The deployment's account-service key, as the stand-in knows it.
        GlobalContext.get().get<AppConfigProvider>().auth.apiKey = { "sk-test-key" }
        openSettings()
        compose.onNodeWithText("About the app").performClick()
        // The about page counts as shown once this text appears.
        awaitText("2020300")
        compose.onNodeWithText("Privacy policy").performClick()
        // The privacy link starts an outside activity; every started activity is drained to find
        // one with the policy URL.
        assertTrue(generateSequence { shadowOf(activity).nextStartedActivity }.any { it.dataString == "https://www.venue.example/privacy" })
        signIn()
        compose.onNodeWithText("Delete account").performScrollTo().performClick()
        // The dialog's confirm button has the same text as the row, so the match is limited to
        // nodes inside a dialog.
        compose.onNode(hasText("Delete account") and hasAnyAncestor(isDialog())).performClick()
        browse()
        awaitText("Your account has been deleted")
        compose.onNodeWithText("OK").performClick()
        awaitText("Sign In")
        compose.onNodeWithText("Ada Lovelace").assertDoesNotExist()
        // Exactly one request ends in /start, and its body carries the signed-in user's access
        // token.
        assertEquals("token=access-ada", server.received().single { it.path.endsWith("/start") }.body)
    }

    @Test
    fun homeRegistersTheDeviceForPushAtStart() {
        // Under the stored device id (no advertising id here) when signed out.
        val sdk = await { sdk().takeIf { it.identity.profileId != null } }
        // Signed out, the profile id must equal the user UUID from SettingsStore, read with
        // runBlocking because getOrCreateUserUuid suspends.
        assertEquals(runBlocking { GlobalContext.get().get<SettingsStore>().getOrCreateUserUuid() }, sdk.identity.profileId)
        var enabled = false
        sdk.mp { enabled = it.pushMessageManager.isPushEnabled }
        assertTrue(enabled)
    }

    @Test
    fun eachScreenIsTrackedAsItShows() {
        // PageHolder.page follows the visible screen: Home at start, Settings while the sheet
        // shows, Home again after the Events tab.
        await { PageHolder.page?.name == "Home" }
        openSettings()
        await { PageHolder.page?.name == "Settings" }
        compose.onNodeWithContentDescription("Events").performClick()
        await { PageHolder.page?.name == "Home" }
    }
}
