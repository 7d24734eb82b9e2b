/*
 * Shared setup for tickets SDK tests. idleUntil polls the main looper until a condition holds, and
 * startTicketsSdk repeats the SDK start and optional sign-in from the event list test, with the
 * login code and API key as parameters.
 */
package com.dranotix.tickets

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.dranotix.authenticationsdk.AuthServerRule
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import com.dranotix.tickets.ticketssdk.TicketsSDKClient
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper until [done] holds (about ten seconds at most). */
fun idleUntil(done: () -> Boolean) {
    // 300 rounds of a 10 ms sleep plus 20 ms of looper time: about 3 s real and 6 s of looper
    // time. It returns silently if done never holds.
    repeat(300) {
        if (done()) return
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}

/**
 * Points the tickets SDK at the stand-ins of [stubs] and starts it as the app does (an authentication
 * client for one of the stand-in's API keys, handed to TicketsSDKSingleton); with a login [code], the fan
 * signs in through the login screen, whose host token is then "access-CODE".
 */
fun startTicketsSdk(stubs: AuthServerRule, code: String?, apiKey: String = "test-api-key") {
    val context = ApplicationProvider.getApplicationContext<Context>()
    // The base URL property is still set when this function returns.
    System.setProperty(TmxGlobalConstants.BASE_URL_PROPERTY, stubs.server.baseUrl())
    TmxGlobalConstants.setEnvironment(TicketsSDKSingleton.SDKEnvironment.Production, TicketsSDKSingleton.HostEnvironment.US, context)
    val auth = runBlocking {
        TMAuthentication.Builder().apiKey(apiKey).clientName("Club").modernAccountsAutoQuickLogin(false).build(context)
    }
    TicketsSDKSingleton.setTicketsSdkClient(TicketsSDKClient.Builder().authenticationSDKClient(auth).build(context))
    // A null code stops right after the SDK starts, leaving the fan signed out.
    if (code == null) return
    val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    val screen = Robolectric.buildActivity(ModernAccountsLoginScreen::class.java, auth.getLoginIntent(host)!!).setup()
    screen.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("sbamodernaccounts://callback?code=$code")))
    // Only the screen finishing is awaited; its result code is not checked here.
    idleUntil { screen.get().isFinishing }
}
