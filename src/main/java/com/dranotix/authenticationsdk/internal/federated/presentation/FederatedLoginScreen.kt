/*
 * Hosts the federated sign-in flow. onCreate resolves a FederatedComponent by API key, injects the
 * view model factory and renders FederatedScreen from the view model's state. Sign-in taps go to
 * the view model, while the other links open browser intents. When the state reports finish, the
 * access token is returned as the activity result.
 */
package com.dranotix.authenticationsdk.internal.federated.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.dranotix.authenticationsdk.Federated
import com.dranotix.authenticationsdk.internal.di.FederatedComponent
import com.dranotix.authenticationsdk.internal.di.SingletonComponentProvider
import com.dranotix.authenticationsdk.internal.terms.TermsAndConditionsWebParams
import com.dranotix.authenticationsdk.internal.ui.theme.AuthenticationTheme
import logging.TraceLoggerHolder

class FederatedLoginScreen : FragmentActivity() {
  /**
   * Set by injectFederatedScreen in onCreate; the viewModel delegate reads it lazily, so viewModel
   * must not be touched before injection.
   */
  internal lateinit var viewModelFactory: FederatedLoginViewModel.Factory

  private lateinit var landingPageNameAndVersion: String

  private val viewModel by viewModels<FederatedLoginViewModel>(factoryProducer = { viewModelFactory })

  /**
   * Null when the intent lacks this parcelable; onCreate then returns before any content is set.
   */
  private val federatedData: Federated?
    get() = intent?.getParcelableExtra("FEDERATED_PARAMS_EXTRA_KEY")

  private val clientName: String
    get() {
        val args = intent.extras
        return args?.getString("LOGIN_CLIENT_NAME") ?: ""
    }

  private val landingPageName:String
      get() {
          val args = intent.extras
          return args?.getString("LOGIN_LANDING_PAGE_NAME_AND_VERSION") ?: ""
      }
    /**
     * Removes ".sdk" from the Archtics consumer key, ignoring case, so "club.SDK" gives "club"; a
     * blank or missing key yields an empty string, used as a path segment in the sign-up URLs.
     */
    private fun getWebTeamName(federatedConfiguration: Federated): String = federatedConfiguration.archtics?.consumerKey?.ifBlank { null }?.replace(
      ".sdk",
      "",
      true,
    ) ?: ""

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val apiKey = intent.getStringExtra("EXTRA_API_KEY")
    // Without an API key or a registered FederatedComponent, the activity logs and returns without
    // setting any content.
    if (apiKey == null) {
      TraceLoggerHolder.logger.log()
      return
    }
    val federatedConfigs = SingletonComponentProvider.componentsMap[apiKey] as? FederatedComponent
    if (federatedConfigs == null) {
      TraceLoggerHolder.logger.log()
      return
    }
    val data = federatedData ?: return
    val loginScreenName = clientName
    val webTeamName = getWebTeamName(data)
      landingPageNameAndVersion = landingPageName
    federatedConfigs.loginComponentBuilder().build().injectFederatedScreen(this)
    setContent {
      AuthenticationTheme(federatedConfigs.sdkColors) {
        // Checked on each recomposition; after a successful login the token goes into the result
        // Intent under ACCESS_TOKEN_DATA, and the activity finishes with RESULT_OK.
        if (viewModel.uiState.finish) {
          val result = Intent()
          result.putExtra("ACCESS_TOKEN_DATA", viewModel.uiState.accessTokenData)
          setResult(RESULT_OK, result)
          finish()
        }
        FederatedScreen(
          loginScreenName = loginScreenName,
          isInputError = viewModel.uiState.error,
          isLoading = viewModel.uiState.signInProgress,
          landingPageNameAndVersion = landingPageNameAndVersion,
          onSignInClick = { signInData -> viewModel.login(signInData.email, signInData.password) },
          onSignUpClick = {
            val url = Uri.parse(
              "https://accounts.example/$webTeamName/interstitial-oauth-signup",
            )

            runCatching { startActivity(Intent(Intent.ACTION_VIEW, url)) }
          },
          onForgotPasswordClick = {
            val url = Uri.parse(
              "https://accounts.example/$webTeamName/interstitial-oauth-signup",
            )

            runCatching { startActivity(Intent(Intent.ACTION_VIEW, url)) }
          },
          onTermsAndConditionsClick = {
            data.locale?.let { locale ->
              TermsAndConditionsWebParams().invoke(locale)?.url?.let { url ->
                val webIntent: Intent = Intent(
                  Intent.ACTION_VIEW,
                  Uri.parse(url),
                )

                // Reached only when the configuration has a locale and the terms params give a
                // URL; runCatching swallows the exception thrown when no activity handles the view
                // intent.
                runCatching {
                  startActivity(webIntent)
                }
              }
            }
          },
        )
      }
    }
  }

  /**
   * Carries the credentials from FederatedScreen's sign-in callback to viewModel.login.
   */
  class SignInData(val email: String, val password: String)
}
