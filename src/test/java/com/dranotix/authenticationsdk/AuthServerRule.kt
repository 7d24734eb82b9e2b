/*
 * Shared setup for the authentication SDK tests. AuthServerRule starts a stub server for each
 * test, installs the empty in-memory key store and points UrlMapper.hostOverride at the server;
 * after() clears both. Its helpers drive the SDK: idleUntil polls the main looper, signIn hands
 * the login screen a redirect carrying a code, and expireHostToken backdates the stored expiry so
 * that the next getToken must renew. The top-level functions do the same setup for whole-app tests
 * and also set the tickets base URL property. useStandInApiKey rebinds the app's configuration in
 * Koin so its tickets settings carry test-api-key.
 */
package com.dranotix.authenticationsdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.dranotix.authenticationsdk.internal.configuration.mappers.UrlMapper
import com.dranotix.authenticationsdk.internal.di.ModernAccountsComponent
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.dranotix.tickets.TmxGlobalConstants
import config.AppConfigProvider
import config.TicketsConfig
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import stubs.server.AppApi
import stubs.server.AuthApi
import stubs.server.StubServer
import stubs.server.TicketsApi
import testing.stopAppAndServer
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneOffset

/**
 * Starts the sign-in stand-in (and the routes that register adds) on loopback for each test and
 * points the SDK's host setting at it; the Android key store stand-in is installed empty.
 */
class AuthServerRule(private val register: (StubServer) -> StubServer = AuthApi::register) : ExternalResource() {
    /**
     * Assigned only in before(), so reading it outside a running test throws.
     */
    lateinit var server: StubServer

    override fun before() {
        // Empties the key store so that keys saved by an earlier test never reach this one.
        FakeAndroidKeyStore.install()
        server = register(StubServer()).start()
        // Sends the SDK's requests to this test's server for as long as the override is set.
        UrlMapper.hostOverride = server.baseUrl()
    }

    override fun after() {
        // The override is cleared before the server closes, so no later test keeps the address of
        // a closed port.
        UrlMapper.hostOverride = null
        server.close()
    }

    /** Runs the main looper until [done] holds (about four seconds at most). */
    fun idleUntil(done: () -> Boolean) {
        // 200 rounds. Each sleeps 10 ms of real time so background threads can progress, then
        // advances the looper's clock by 20 ms, about 4 s of clock in all. If done never holds,
        // the method returns silently and the caller's assertions fail.
        repeat(200) {
            if (done()) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /** Marks the stored host token of the test API key expired a minute ago; returns the store the client reads. */
    fun expireHostToken(context: Context): AuthRepository {
        // Uses the preferences file name the SDK's own module binds, so what is written here is
        // what the client reads.
        val repository = AuthRepository.AuthRepositoryImpl(context, ModernAccountsComponent.SingletonModule.bindsMASharedPreferencesFileName())
        // The current time minus 60 seconds, taken as UTC, in epoch seconds.
        val past = LocalDateTime.now().minusMinutes(1).toEpochSecond(ZoneOffset.UTC)
        // Only the test-api-key host entry is backdated; other keys and sources keep their expiry.
        repository.saveAuthData("test-api-key", AuthSource.HOST, AuthRepository.AuthType.ACCESS_TOKEN_EXPIRATION, past)
        return repository
    }

    /** Signs [auth] in through its login screen, whose redirect brings the authorization [code]; returns the screen. */
    fun signIn(auth: TMAuthentication, host: Activity, code: String): ModernAccountsLoginScreen {
        // The !! fails the call when the client has no login intent, as for an unknown API key.
        val screen = Robolectric.buildActivity(ModernAccountsLoginScreen::class.java, auth.getLoginIntent(host)!!).setup()
        screen.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("sbamodernaccounts://callback?code=$code")))
        // A refused code leaves the screen open. The wait then runs its full length, and the
        // unfinished screen is returned for the caller to check.
        idleUntil { screen.get().isFinishing }
        return screen.get()
    }
}

/**
 * For tests from the program's start: the app's stand-in with the sign-in and tickets routes, both SDKs
 * pointed at it (the key store stand-in installed); [stopAppWithSdkServers] undoes it.
 */
fun startAppWithSdkServers(): StubServer = AppApi.start().also {
    // Adds the sign-in routes and then the tickets routes to the app's own server, so one base URL
    // serves all three.
    TicketsApi().register(AuthApi.register(it))
    FakeAndroidKeyStore.install()
    UrlMapper.hostOverride = it.baseUrl()
    // Points the tickets SDK at the same server through the system property it reads.
    System.setProperty(TmxGlobalConstants.BASE_URL_PROPERTY, it.baseUrl())
}

/**
 * Undoes startAppWithSdkServers: clears both host overrides first, then stops the app and the
 * server.
 */
fun stopAppWithSdkServers(server: StubServer) {
    UrlMapper.hostOverride = null
    System.clearProperty(TmxGlobalConstants.BASE_URL_PROPERTY)
    stopAppAndServer(server)
}

/** The sign-in stand-in knows only its test API key: the started app's tickets settings name it. */
fun useStandInApiKey() {
    // Needs Koin to be started already. Copies every part of the current configuration except the
    // tickets settings.
    val app = GlobalContext.get().get<AppConfigProvider>()
    // The new tickets settings always give test-api-key and keep the configured client name.
    val tickets = TicketsConfig({ "test-api-key" }, app.ticketsConfig.clientName)
    // Objects that resolved AppConfigProvider before this call keep the one they already hold, so
    // call it before building anything that must see the new key.
    loadKoinModules(module {
        single { AppConfigProvider(app.environment, app.contentful, app.auth, app.roverConfig, tickets, app.branchConfig, app.marketingCloudConfig) }
    })
}
