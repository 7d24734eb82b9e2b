/*
 * Builds the authentication and tickets SDK clients in a coroutine and registers the tickets
 * client in TicketsSDKSingleton. It then sets the shared login state by whether any auth source
 * yields a token. initialize only launches this work and returns at once, so the singleton and
 * loggedInState change later, once the coroutine runs.
 */
package app.ticketmaster

import android.content.Context
import androidx.compose.runtime.MutableState
import app.ticketmaster.AuthSources.authSources
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.tickets.ticketssdk.TicketsColors
import com.dranotix.tickets.ticketssdk.TicketsSDKClient
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import config.TicketsConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TicketsSdkInitializer(
    private val lifecycleScope: CoroutineScope,
    private val ticketmasterConfig: TicketsConfig,
    private val authColors: TMAuthentication.ColorTheme,
    private val context: Context,
    private val ticketsColors: TicketsColors,
    private val loggedInState: MutableState<LoginState>,
) {
    fun initialize() {
        lifecycleScope.launch {
            // The API key and client name are read from the config's functions each time
            // initialize runs; region and environment are fixed to US production.
            val authSDKClient = TMAuthentication.Builder()
                .apiKey(ticketmasterConfig.apiKey.invoke())
                .clientName(ticketmasterConfig.clientName.invoke())
                .colors(authColors)
                .modernAccountsAutoQuickLogin(true)
                .modernAccountsQuickLogin(true)
                .region(TMXDeploymentRegion.US)
                .environment(TMXDeploymentEnvironment.Production)
                .build(context)

            val ticketsSdk = TicketsSDKClient.Builder()
                .authenticationSDKClient(
                    authSDKClient,
                )
                .colors(ticketsColors)
                .build(context)
            TicketsSDKSingleton.setTicketsSdkClient(ticketsSdk)

            // mapNotNull drops sources with no token; for example, with two sources where only one
            // returns a token, the list has one entry.
            val userAccessTokens =
                authSources
                    .mapNotNull {
                        authSDKClient.getToken(it)
                    }

            // One token from any source is enough for LOGGED_IN; an empty authSources list always
            // gives LOGGED_OUT.
            loggedInState.value =
                if (userAccessTokens.isEmpty()) {
                    LoginState.LOGGED_OUT
                } else {
                    LoginState.LOGGED_IN
                }
        }
    }
}
