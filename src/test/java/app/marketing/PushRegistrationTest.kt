/*
 * Calls registerPushToken against the Marketing Cloud SDK configured in-process, then reads back
 * what it set: the identity's profile id, whether push is enabled and the registration tags. One
 * SettingsStore is shared by the syncer, the device id loader and the user the test writes, so
 * registration sees exactly the settings the test changed. Every assertion reads the sdk field
 * that the requestSdk callback assigns, a lateinit that throws if it is read before that callback
 * has run.
 */
package app.marketing

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.account.SetUserInfoLambda
import app.account.SettingsStore
import app.device.DeviceIdLoader
import app.event.model.User
import app.events.registerPushToken
import androidx.datastore.preferences.core.edit
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import config.ExceptionReporter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** HOME's push registration through Marketing Cloud (its stand-in); the settings toggles are AccountFromStartTest's. */
@RunWith(RobolectricTestRunner::class)
class PushRegistrationTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val settings = SettingsStore(app)
    private val syncer = InterestTagSyncer(settings)
    /**
     * The reporter drops every error, so a failure to load the device id shows only through the
     * assertions.
     */
    private val deviceIds = DeviceIdLoader(app, settings, object : ExceptionReporter { override fun reportError(error: Throwable) {} })
    private lateinit var sdk: SFMCSdk

    @Before
    fun configure() {
        SFMCSdk.configure(app, SFMCSdkModuleConfig.build {})
        SFMCSdk.requestSdk { sdk = it }
    }

    private fun push(): PushModuleInterface {
        lateinit var module: PushModuleInterface
        // module is lateinit, so if the callback has not run by the return, reading it throws.
        sdk.mp { module = it }
        return module
    }

    @Test
    fun homeRegistersTheDeviceUnderTheSignedInEmail() = runBlocking {
        // Signs a user in by writing SetUserInfoLambda into the settings DataStore; that email is
        // the value the profile id must equal.
        settings.settingsDataStore(app).edit(SetUserInfoLambda(User("Ada", "Lovelace", "ada@example.org")))

        // No FCM token here: registration, settings sync and the contact key still run.
        registerPushToken(settings, syncer, deviceIds, mutableStateOf(true))
        assertEquals("ada@example.org", sdk.identity.profileId)
        assertTrue(push().pushMessageManager.isPushEnabled)
        assertEquals(emptySet<String>(), push().registrationManager.tags)
    }

    @Test
    fun nothingRegistersWithoutThePermissionOrWithPushSwitchedOff() = runBlocking {
        // With the state argument false, no profile id is set, and at this point no user has been
        // stored either.
        registerPushToken(settings, syncer, deviceIds, mutableStateOf(false))
        assertNull(sdk.identity.profileId)

        // The opposite case: the state is true but push is off in the settings, so nothing
        // registers and push stays disabled in the SDK.
        settings.setPushNotificationsEnabled(false)
        registerPushToken(settings, syncer, deviceIds, mutableStateOf(true))
        assertNull(sdk.identity.profileId)
        assertFalse(push().pushMessageManager.isPushEnabled)
    }
}
