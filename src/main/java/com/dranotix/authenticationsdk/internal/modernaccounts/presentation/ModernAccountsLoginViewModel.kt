/*
 * Holds the login screen's observable UI state and the access tokens collected from a code
 * exchange. The screen asks it to build the login URL, to find which installed browsers can host
 * custom tabs, and to switch between a web view, a custom tab or neither. exchangeToken runs the
 * interactor in a coroutine, stores the returned token under its source and then publishes the
 * next action. Every mutator replaces uiState with a modified copy, so Compose readers recompose
 * on each change, and only this class can assign either property.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation

import android.app.Activity
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.browser.customtabs.CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.customtabs.WebBrowserAppTypes
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.AccessTokens
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LoginInteractor
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsUiState
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.UrlBuilder
import kotlinx.coroutines.launch

internal class ModernAccountsLoginViewModel : ViewModel() {

    /**
     * Backed by mutableStateOf, so any reassignment here triggers recomposition of composables
     * that read it.
     */
    var uiState by mutableStateOf(ModernAccountsUiState())
        private set

    /**
     * Plain field rather than Compose state, so changes to it alone cause no recomposition;
     * exchangeToken updates it before setting nextAction, so code reacting to nextAction sees the
     * new token.
     */
    var accessTokens = AccessTokens()
        private set

    // Firefox-based browsers are never offered for custom tabs
    private val firefoxPackageNames = listOf(
        "org.mozilla.firefox", "org.mozilla.klar",
        "org.mozilla.firefox_beta", "org.mozilla.fenix"
    )

    /**
     * Casts to T whatever modelClass is requested, so it only gives a usable result when asked for
     * this view model class.
     */
    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ModernAccountsLoginViewModel() as T
        }
    }

    /**
     * Keeps each resolved browser activity whose package also exposes a custom tabs connection
     * service and is not in the excluded list, in the input order.
     */
    private fun getPackagesSupportingCustomTabs(
        activity: Activity,
        activities: List<ResolveInfo>
    ): ArrayList<ResolveInfo> {
        val packagesSupportingCustomTabs: ArrayList<ResolveInfo> = ArrayList<ResolveInfo>()
        for (info in activities) {
            val serviceIntent = Intent()
            serviceIntent.action = ACTION_CUSTOM_TABS_CONNECTION
            serviceIntent.setPackage(info.activityInfo.packageName)
            // resolveService returns null when the package declares no service for the custom tabs
            // connection action.
            if (activity.packageManager.resolveService(serviceIntent, 0) != null) {
                if (!firefoxPackageNames.contains(
                        info.activityInfo.packageName
                    )
                ) {
                    packagesSupportingCustomTabs.add(info)
                }
            }
        }
        return packagesSupportingCustomTabs
    }

    /**
     * Copies only the token field that matches the source, so tokens from earlier exchanges are
     * kept; for example an MFX login followed by an ARCHTICS login leaves both set, while SPORTXR
     * leaves the tokens unchanged.
     */
    private fun populateAccessTokens(source: AuthSource, authToken: AuthToken) {
        accessTokens = when (source) {
            AuthSource.MFX -> {
                accessTokens.copy(mfxAccessToken = authToken.accessToken)
            }

            AuthSource.ARCHTICS -> {
                accessTokens.copy(archticsAccessToken = authToken.accessToken)
            }

            AuthSource.HOST -> {
                accessTokens.copy(hostAccessToken = authToken.accessToken)
            }

            AuthSource.SPORTXR -> {
                accessTokens
            }
        }
    }

    /**
     * Only the url field changes; the screen state and any pending action stay as they are.
     */
    internal fun buildUrlForLogin(
        urlBuilder: UrlBuilder,
        modernAccountsData: ModernAccountsData,
        language: String
    ) {
        uiState =  uiState.copy(
            url = urlBuilder.buildUrl(modernAccountsData, language)
        )
    }

    fun keepActivity() {
        uiState = uiState.copy(fromDeeplink = true)
    }

    fun showWebView(url: String) {
        uiState = uiState.copy(screenState = ModernAccountsUiState.ScreenState.WebView(url))
    }

    fun showChromeCustomTab(url: String, browserPackageName: String) {
        uiState = uiState.copy(
            screenState =
            ModernAccountsUiState.ScreenState.CustomTabClient(url, browserPackageName)
        )
    }

    /**
     * A null screenState means neither a web view nor a custom tab is requested.
     */
    fun cancelLoadCustomTabClient() {
        uiState = uiState.copy(screenState = null)
    }

    fun onError(error: String) {
        uiState = uiState.copy(errorMessage = error)
    }

    /**
     * Clearing nextAction stops the screen from handling the same action again.
     */
    fun dismissDialog() {
        uiState = uiState.copy(nextAction = null)
    }

    /**
     * Finds activities that can view a browsable http URI, then returns one of three outcomes: no
     * browsers at all, browsers but none usable for custom tabs after filtering, or the list of
     * usable ones.
     */
    fun getInstalledWebBrowserAppTypes(activity: Activity): WebBrowserAppTypes {
        val webBrowserIntent: Intent = Intent()
            .setAction(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(Uri.fromParts("http", "", null))
        // Uses the flags-as-int overload, which is deprecated on newer API levels.
        @Suppress("DEPRECATION") val activities: List<ResolveInfo> = activity.packageManager
            .queryIntentActivities(webBrowserIntent, 0)
        if (activities.isEmpty()) {
            return WebBrowserAppTypes.NoWebBrowserAppsAvailable
        }
        val packagesSupportingCustomTabs: ArrayList<ResolveInfo> =
            getPackagesSupportingCustomTabs(activity, activities)
        return if (packagesSupportingCustomTabs.isEmpty()) {
            WebBrowserAppTypes.NoCustomTabCompatibleAppsAvailable
        } else {
            WebBrowserAppTypes.CustomTabCompatibleAppsAvailable(packagesSupportingCustomTabs)
        }
    }

    internal fun exchangeToken(
        loginInteractor: LoginInteractor,
        code: String,
        redirectUri: String,
        language: String,
        quickLoginFromUser: Boolean,
        quickLoginDisabledFromConfiguration: Boolean,
        allowTeamToHostSystemExchange: Boolean,
        loginType: TMAuthentication.LoginType?
    ) {
        // Runs in viewModelScope, so the exchange is cancelled if the view model is cleared, and
        // its result is applied to state later, not on return.
        viewModelScope.launch {
            val response = loginInteractor.login(
                code = code,
                redirectUri = redirectUri,
                quickLoginFromUser = quickLoginFromUser,
                quickLoginDisabledFromConfiguration = quickLoginDisabledFromConfiguration,
                allowTeamToHostSystemExchange = allowTeamToHostSystemExchange,
                language = language,
                loginType = loginType
            )
            response.authToken?.let {
                // Tokens are stored before nextAction is published so that handlers of the action
                // find them already in place.
                populateAccessTokens(response.source, it)
                uiState =
                    uiState.copy(nextAction = response.nextAction)
            } ?: run {
                // Without a token, errorMessage is set to an empty string instead of a message; a missing
                // token is reported only through errorMessage.
                uiState = uiState.copy(errorMessage = "")
            }
        }
    }
}
