/*
 * Runs a browser-based login in an embedded web view. onCreate finds the component registered
 * under the passed API key, injects the view model factory, asks the view model for a login URL
 * and renders whichever screen the view model's UI state selects. The web client catches
 * navigation to the redirect scheme and relaunches this same activity as a single-top deep link
 * that carries the original state and code verifier. onNewIntent hands the returned state and code
 * to the view model for token exchange, and the finish state returns the token data to the caller.
 */
package com.dranotix.authenticationsdk.internal.sportxr.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity

import com.dranotix.authenticationsdk.R
import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.internal.di.SingletonComponentProvider
import com.dranotix.authenticationsdk.internal.di.SportXRComponent
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRUrlBuilder
import com.dranotix.authenticationsdk.internal.ui.components.ComposeWebView
import com.dranotix.authenticationsdk.internal.ui.theme.AuthenticationTheme
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState

import javax.inject.Inject

import timber.log.Timber

internal class SportXRLoginScreen : FragmentActivity() {

    @Inject
    lateinit var viewModelFactory: SportXRViewModel.Factory

    /**
     * The delegate is lazy and reads viewModelFactory on first access, so viewModel must not be
     * touched before injectSportXRScreen runs, or the lateinit field throws.
     */
    private val viewModel: SportXRViewModel by viewModels { viewModelFactory }
    private val loginStateManager: LoginStateManager = AuthSdkKoinContext.koin.get()

    /**
     * Taken from the launch intent in onCreate, before setContent, and passed to ComposeWebView.
     */
    private var forceNewSession: Boolean = false

    @Composable
    fun Screen(
        uiState: SportXRLoginUiStates.LoginScreen,
        data: SportXRUrlBuilder.Data,
        redirectScheme: String
    ) {
        // Branches are checked in order: the pre-screen beats an error, and an error beats finish.
        // The web view shows only when none of the three flags is set.
        when {
            uiState.showPreScreen -> LegacyModernAccountsScreen(
                false,
                { viewModel.showLoginWebView() }
            )
            uiState.error -> {
                AlertDialog(
                    onDismissRequest = {},
                    confirmButton = {
                        TextButton(onClick = {
                            setResult(RESULT_CANCELED)
                            finish()
                        }) {
                            Text(text = stringResource(android.R.string.ok))
                        }
                    },
                    title = {
                        Text(text = stringResource(R.string.tm_pin_error_internet_msg))
                    }
                )
                // This runs inside composition, so it repeats on every recomposition while the
                // error flag stays set.
                loginStateManager.setCurrentState(ServiceLoginState.LOGIN_FAILED)
            }
            uiState.finish -> {
                val intent = Intent().apply {
                    // The token data comes from the view model's current state, not from the
                    // uiState parameter.
                    putExtra("ACCESS_TOKEN_DATA", viewModel.uiState.accessTokenData)
                }
                setResult(RESULT_OK, intent)
                finish()
                // finish() does not stop this block, so the logged-in state is still recorded
                // after the activity is told to close.
                loginStateManager.setCurrentState(ServiceLoginState.LOGGED_IN)
            }
            else -> {
                ComposeWebView(
                    this,
                    data.url,
                    forceNewSession,
                    SportsXRWebClient(
                        this,
                        data.state,
                        data.codeVerifier,
                        redirectScheme
                    )
                )
            }
        }
    }

    class SportsXRWebClient(
        private val context: Context,
        private val state: String,
        private val codeVerifier: String,
        private val redirectScheme: String
    ) : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            request?.url?.run {
                // Redirects back to the app are handed to this activity as a deep link
                if (toString().startsWith(redirectScheme)) {
                    // The explicit intent targets this activity, with the redirect URI as its
                    // data. With FLAG_ACTIVITY_SINGLE_TOP, an instance already on top receives it
                    // in onNewIntent instead of a new instance being created. State and verifier
                    // travel as extras so handleDeepLink has both values.
                    Intent(Intent.ACTION_VIEW, this, context, SportXRLoginScreen::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                        putExtra("state", state)
                        putExtra("codeVerifier", codeVerifier)
                    }.also {
                        context.startActivity(it)
                    }
                    // Returning true keeps the web view from loading the redirect URI itself. Any
                    // other URL returns false and loads normally.
                    return true
                }
            }
            return false
        }
    }

    private fun handleDeepLink(intent: Intent){
        // Missing query parameters or extras become empty strings, never null, before they reach
        // exchangeToken.
        val returnedState = intent.data?.getQueryParameter("state") ?: ""
        val initialState = intent.extras?.getString("state", "") ?: ""
        val codeVerifier = intent.extras?.getString("codeVerifier", "") ?: ""
        val code =  intent.data?.getQueryParameter("code") ?: ""
        viewModel.exchangeToken(returnedState, initialState, codeVerifier, code)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val apiKey = intent.getStringExtra("EXTRA_API_KEY")
        if (apiKey == null) {
            Timber.w("API Key Missing. Cannot retrieve component for sport XR configuration")
            // Returning early leaves the activity with no content and no result, and does not
            // finish it.
            return
        }
        val component = SingletonComponentProvider.componentsMap[apiKey] as? SportXRComponent
        if (component == null){
            Timber.w("Initialized component not found for this configuration. Try re-initializing the SDK")
            return
        }
        // If the parcelable extra is missing, nothing is injected and no content is set.
        intent.extras?.getParcelable<SportXR>("SPORTXR_PARAMS_EXTRA_KEY")?.let { data ->
            forceNewSession = intent?.extras?.getBoolean("FORCE_NEW_SESSION") ?: false
            component.loginComponentBuilder().data(data).build().injectSportXRScreen(this)

            // The URL data is built once per onCreate. Its state and code verifier are captured
            // for the web client's deep link.
            val buildData = viewModel.buildUrl()

            setContent {
                AuthenticationTheme(component.sdkColors) {
                    Screen(viewModel.uiState, buildData, data.redirectScheme ?: "")
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only ACTION_VIEW intents, which the web client builds for redirects, are treated as
        // login callbacks.
        if (intent != null && Intent.ACTION_VIEW.equals(intent.action)) {
            handleDeepLink(intent)
        }
    }
}
