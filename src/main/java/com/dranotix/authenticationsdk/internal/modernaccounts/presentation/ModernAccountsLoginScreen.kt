/*
 * Runs a browser-based login as an activity. onCreate reads the configuration from intent extras,
 * finds a dependency component by consumer key and asks the view model to build a login URL. It
 * then shows either a custom tab or an embedded web view. The redirect returns as a VIEW intent to
 * onNewIntent, whose "code" query parameter is exchanged for tokens. The Compose screen reacts to
 * the view model's nextAction by finishing with RESULT_OK and the token data, or by offering
 * account linking. Every failure path sets the login state to failed and finishes with
 * RESULT_CANCELED.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentActivity
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.Base
import com.dranotix.authenticationsdk.LoginFlow
import com.dranotix.authenticationsdk.ModernAccounts
import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient
import com.dranotix.authenticationsdk.internal.customtabs.WebBrowserAppTypes
import com.dranotix.authenticationsdk.internal.di.ModernAccountsComponent
import com.dranotix.authenticationsdk.internal.di.SingletonComponentProvider
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LoginInteractor
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsChooser
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsUiState
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.UrlBuilder
import com.dranotix.authenticationsdk.internal.terms.LocaleHelper
import com.dranotix.authenticationsdk.internal.ui.components.ComposeWebView
import com.dranotix.authenticationsdk.internal.ui.theme.AuthenticationTheme
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState
import logging.TraceLoggerHolder

class ModernAccountsLoginScreen : FragmentActivity() {

    /**
     * Read from the intent in onCreate and only forwarded to exchangeToken when a deep link
     * arrives.
     */
    private var quickLogin: Boolean = false
    /**
     * These internal lateinit fields are never assigned in this class. They must be set by the
     * injectModernAccountsScreen call in onCreate before startLogin, handleDeepLink or the first
     * viewModel access reads them, or an UninitializedPropertyAccessException follows.
     */
    internal lateinit var loginInteractor: LoginInteractor
    internal lateinit var urlBuilder: UrlBuilder
    internal lateinit var modernAccountsData: ModernAccountsData
    private lateinit var landingPageNameAndVersion: String
    private var openIdLogin: Boolean = false
    /**
     * Read lazily by the viewModels delegate, so it must be set before anything touches viewModel.
     */
    internal lateinit var factory: ModernAccountsLoginViewModel.Factory
    internal lateinit var chromeCustomTabsClient: ChromeCustomTabsClient

    private var loginType: TMAuthentication.LoginType? = null

    private lateinit var base: Base
    /**
     * A plain field, not Compose state: assigning it does not by itself trigger recomposition. It
     * is only picked up the next time QuickLoginScreen is composed.
     */
    private var isLoading = false
    private var forceNewSession = false
    /**
     * Resolved from the SDK's Koin container when the activity object is constructed, before
     * onCreate runs.
     */
    private val loginStateManager: LoginStateManager = AuthSdkKoinContext.koin.get()

    @Composable
    private fun Screen(
        clientName: String,
        hasArchtics: Boolean,
        openIdLogin: Boolean
    ) {

        // openIdLogin is passed as useWebView, so an OpenID login always uses the embedded web
        // view even when a custom tab was chosen.
        ShowQuickLoginScreen(clientName, hasArchtics, openIdLogin) {
            launchLoginWeb()
        }

        // The side effects in this block run during composition, so they repeat on every
        // recomposition while an error message is present.
        viewModel.uiState.errorMessage?.let {
            isLoading = false
            loginStateManager.setCurrentState(ServiceLoginState.LOGIN_FAILED)
            // onDismissRequest is empty, so the dialog only closes through OK. OK finishes the
            // activity with no error extra.
            AlertDialog(
                onDismissRequest = { },
                confirmButton = {
                    Button(onClick = {
                        sendError(null)
                    }) {
                        Text("OK")
                    }
                },
                title = {
                    Text("Error")
                }
            )
        }

        viewModel.uiState.nextAction?.let { nextAction ->
            when (nextAction) {
                // Taps run linkAccounts before dismissDialog.
                LoginInteractor.NextAction.ShowLinkAccounts -> {
                    loginStateManager.setCurrentState(ServiceLoginState.LOGIN_LINK_ACCOUNT_PRESENTED)
                    AlertDialog(
                        onDismissRequest = { },
                        confirmButton = {
                            Button(onClick = {
                                linkAccounts()
                                viewModel.dismissDialog()
                            }) {
                                Text("Link account")
                            }
                        },
                        title = {
                            Text("Link accounts")
                        }
                    )
                }

                // Called from composition, so the result is set and finish requested as soon as
                // CloseScreen appears.
                LoginInteractor.NextAction.CloseScreen -> successfulLogin()
            }
        }
    }

    @Composable
    private fun ShowQuickLoginScreen(
        clientName: String,
        hasArchtics: Boolean,
        useWebView: Boolean,
        onClick: () -> Unit
    ) {
        // A null screen state falls through to the else branch and shows the same pre-login screen
        // as PreScreen.
        when (val screenState = viewModel.uiState.screenState) {
            ModernAccountsUiState.ScreenState.PreScreen -> {
                QuickLoginScreen(
                    clientName = clientName,
                    hasArchtics = hasArchtics,
                    isLoading = isLoading,
                    landingPageNameAndVersion = landingPageNameAndVersion,
                    openLearnMore = {
                        openLearnMoreWebView(it)
                    },
                    onClick = onClick
                )
            }

            is ModernAccountsUiState.ScreenState.CustomTabClient -> {
                // Nothing is drawn in the custom-tab path when useWebView is false. showLogin is a
                // side effect inside composition, which is why the view model is told to cancel
                // this state right after the launch.
                isLoading = true
                if (useWebView) {
                    val url = viewModel.uiState.url
                    if (url != null) {
                        ComposeWebView(this, url, forceNewSession)
                    }
                } else {
                    val url = viewModel.uiState.url
                    if (url != null) {
                        chromeCustomTabsClient.showLogin(this, url, screenState.browserPackageName)
                        viewModel.cancelLoadCustomTabClient()
                    }
                }
            }

            is ModernAccountsUiState.ScreenState.WebView -> {
                // The WebView state always embeds the page and ignores useWebView. A null URL
                // draws nothing.
                isLoading = true
                val url = viewModel.uiState.url
                if (url != null) {
                    ComposeWebView(this, url, forceNewSession)
                }
            }

            else -> {
                QuickLoginScreen(
                    clientName = clientName,
                    hasArchtics = hasArchtics,
                    isLoading = isLoading,
                    landingPageNameAndVersion = landingPageNameAndVersion,
                    openLearnMore = {
                        openLearnMoreWebView(it)
                    },
                    onClick = onClick
                )
            }
        }
    }

    private lateinit var modernAccountsChooser: ModernAccountsChooser
    private val viewModel: ModernAccountsLoginViewModel by viewModels { factory }

    private fun sendError(error: String?) {
        loginStateManager.setCurrentState(ServiceLoginState.LOGIN_FAILED)
        TraceLoggerHolder.logSdk.warn()
        // Only a non-empty message is attached. A null error maps to -1 and an empty one to 0;
        // neither is above 0, so the result carries no data Intent.
        val errorJson = if ((error?.length ?: -1) > 0) Intent().apply {
            putExtra("ERROR_MESSAGE", error)
        } else null
        setResult(RESULT_CANCELED, errorJson)
        finish()
    }

    private fun getAutoQuickLoginExtra(): Boolean {
        // A missing extras bundle or a missing key both give false, and the same holds for the
        // other boolean extras below.
        return intent.extras?.getBoolean("MODERN_ACCOUNTS_AUTO_QUICK_LOGIN")
            ?: false
    }

    private fun getQuickLoginExtra(): Boolean {
        return intent.extras?.getBoolean("MODERN_ACCOUNTS_QUICK_LOGIN") ?: false
    }

    private fun getOpenIdLoginExtra(): Boolean {
        return intent.extras?.getBoolean("OPEN_ID_LOGIN") ?: false
    }

    private fun getModernAccountsExtra() =
        intent.extras?.getParcelable<ModernAccounts>("MODERN_ACCOUNTS_PARAMS_EXTRA_KEY")

    private fun getClientName() =
        intent.extras?.getString("LOGIN_CLIENT_NAME") ?: ""

    private fun getLandingPageNameAndVersion() =
        intent.extras?.getString("LOGIN_LANDING_PAGE_NAME_AND_VERSION") ?: ""

    private fun getLoginTypeExtra(): TMAuthentication.LoginType? {
        // The extra holds an ordinal of LoginType. For example, 0 selects the first entry. An
        // ordinal outside the entries range throws IndexOutOfBoundsException, and an absent key
        // yields null.
        return if (intent.extras?.containsKey("LOGIN_TYPE") == true) {
            TMAuthentication.LoginType.entries[intent.extras?.getInt(
                "LOGIN_TYPE"
            )!!]
        } else {
            null
        }
    }

    // The host key is used whenever a host is configured, otherwise the mfx one
    private fun getConsumerKey(modernAccounts: ModernAccounts) =
        modernAccounts.run {
            // A configured host whose consumerKey is null yields "" rather than falling back to
            // mfx. With neither configured the key is also "".
            if (host != null) host?.consumerKey ?: "" else mfx?.consumerKey ?: ""
        }

    private fun resolveAutoQuickLogin(autoQuickLogin: Boolean) {
        if (autoQuickLogin) {
            // launchLoginWeb does nothing while uiState.url is null, so onCreate requests the URL
            // before calling this.
            launchLoginWeb()
        }
    }

    private fun startLogin(modernAccountsData: ModernAccountsData) {
        // base must already be read from the intent; onCreate assigns it before the first call.
        viewModel.buildUrlForLogin(
            urlBuilder,
            modernAccountsData,
            LocaleHelper.getLocaleForWeb(this, base.localeString ?: "")
        )
    }

    private fun launchLoginWeb() {
        // When no URL has been built yet, the tap or auto launch is silently ignored.
        viewModel.uiState.url?.let { url ->
            when (val webBrowserAppTypes = viewModel.getInstalledWebBrowserAppTypes(this)) {
                is WebBrowserAppTypes.NoWebBrowserAppsAvailable -> {
                    TraceLoggerHolder.logSdk.warn()
                    // Both fallback cases switch the view model to the embedded web view with the
                    // same URL.
                    viewModel.showWebView(url)
                }

                is WebBrowserAppTypes.NoCustomTabCompatibleAppsAvailable -> {
                    TraceLoggerHolder.logSdk.warn()
                    viewModel.showWebView(url)
                }

                is WebBrowserAppTypes.CustomTabCompatibleAppsAvailable -> {
                    // The first compatible browser package in the returned list is used.
                    viewModel.showChromeCustomTab(
                        url,
                        webBrowserAppTypes.packageNames[0].activityInfo.packageName
                    )
                }
            }
        }
    }

    private fun successfulLogin() {
        loginStateManager.setCurrentState(ServiceLoginState.LOGIN_COMPLETED)
        setResult(RESULT_OK, buildLoginIntent())
        finish()
    }

    private fun linkAccounts() {
        // If chooseHost returns a product, that product's dependencies are injected and a new URL
        // is built and launched. If it returns null, the login finishes with whatever tokens the
        // view model already holds.
        modernAccountsChooser.chooseHost()?.also { accountProduct ->
            accountProduct.injectModernAccountsScreen(this)
            startLogin(modernAccountsData)
            launchLoginWeb()
        } ?: run {
            successfulLogin()
        }
    }

    private fun buildLoginIntent() =
        Intent().apply {
            // The three tokens are copied from the view model into one AccessTokenData, which is
            // placed under "ACCESS_TOKEN_DATA".
            with(viewModel.accessTokens) {
                AccessTokenData(
                    archticsAccessToken,
                    hostAccessToken,
                    mfxAccessToken,
                ).let { accessTokenData ->
                    putExtra("ACCESS_TOKEN_DATA", accessTokenData)
                }
            }
        }

    private fun handleDeepLink(intent: Intent) {
        intent.data?.getQueryParameter("code")?.let { code ->
            viewModel.keepActivity()
            val domain = "${intent.data?.scheme}://${intent.data?.host}"
            viewModel.exchangeToken(
                loginInteractor,
                code,
                domain,
                base.localeString ?: "",
                quickLogin,
                base.quickLoginDisabled,
                base.allowTeamToHostSystemExchange,
                loginType
            )
        } ?: viewModel.onError("Error handling deeplink")
    }

    @SuppressLint("QueryPermissionsNeeded")
    private fun openLearnMoreWebView(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Failures to start the viewer, such as no app handling the URL, are swallowed, and the
        // user stays on the screen.
        kotlin.runCatching {
            startActivity(intent)
        }
    }

    private fun getForceNewSession() =
        intent?.extras?.getBoolean("FORCE_NEW_SESSION") ?: false


    private fun getBaseExtra(): Base {
        // Without the extra a default Base for the ModernAccounts flow is used, so base is always
        // initialised on this path.
        return intent.extras?.getParcelable("BASE_PARAMS_EXTRA_KEY") ?: Base(
            LoginFlow.ModernAccounts
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing ModernAccounts extra skips all setup and finishes with an error. In that case
        // base and the lateinit fields stay unset.
        getModernAccountsExtra()?.let { modernAccounts ->
            val clientName = getClientName()
            val autoQuickLogin = getAutoQuickLoginExtra()
            base = getBaseExtra()
            quickLogin = getQuickLoginExtra()
            openIdLogin = getOpenIdLoginExtra()
            forceNewSession = getForceNewSession()
            landingPageNameAndVersion = getLandingPageNameAndVersion()
            loginType = getLoginTypeExtra()
            // The consumer key selects the registered component. An unknown key or a component of
            // another type leads to the "Apikey" error below.
            val consumerKey = getConsumerKey(modernAccounts)
            (SingletonComponentProvider.componentsMap[consumerKey] as? ModernAccountsComponent)
                ?.let { component ->
                    val modernAccountsComponent =
                        component.modernAccountsLoginComponent().build()
                    // Host handler
                    modernAccountsChooser = ModernAccountsChooser(
                        dependencyCreator = modernAccountsComponent,
                        modernAccounts = modernAccounts
                    )
                    // choose injects into this activity before startLogin runs, which the lateinit
                    // fields require.
                    val chosenComponent = modernAccountsChooser.choose(loginType)?.also { accountProduct ->
                        accountProduct.injectModernAccountsScreen(this)
                    }
                    // Initial flows
                    if (chosenComponent == null) {
                        sendError("Modern accounts configuration it's wrong")
                    } else {
                        startLogin(modernAccountsData)
                        // Runs before setContent, so with auto quick login the browser choice is
                        // made without the pre-login screen ever being tapped.
                        resolveAutoQuickLogin(autoQuickLogin)
                        setContent {
                            AuthenticationTheme(theme = component.sdkColors) {
                                Screen(clientName, modernAccounts.archtics != null, openIdLogin)
                            }
                        }
                    }
                } ?: run {
                sendError("Apikey is wrong configured")
            }

        } ?: run {
            sendError("Couldn't generated a ModernAccounts object.")
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        TraceLoggerHolder.logSdk.debug()
        // Only VIEW intents are treated as login redirects; other new intents are ignored.
        if (Intent.ACTION_VIEW == intent?.action) {
            handleDeepLink(intent)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Marks the login as aborted before the default back handling finishes the activity.
        loginStateManager.setCurrentState(ServiceLoginState.LOGIN_ABORTED)
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Returning to the activity with no screen state and no deep link in progress cancels the
        // login with no error message.
        if (viewModel.uiState.screenState == null && !viewModel.uiState.fromDeeplink) {
            sendError(null)
        }
    }
}
