/*
 * Runs the MFA web flow in a WebView and hands its outcome back to the launching activity through
 * setResult. onCreate uses the API key extra to find the injection component and inject the view
 * model factory. createView then picks a layout, and viewCreated reads the remaining extras,
 * subscribes to the view model's LiveData and requests an MFA token. When a token arrives,
 * setWebView loads a small HTML page that pulls the adapter script from the resolved host and
 * exposes the client to the page's JavaScript. Token, error and close events each finish the
 * activity with the matching result code and extras.
 */
package com.dranotix.authenticationsdk.internal.mfa.presentation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.fullstory.FS
import com.dranotix.authenticationsdk.MFAConfiguration
import com.dranotix.authenticationsdk.MFAErrorType
import com.dranotix.authenticationsdk.R
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.internal.bundleFromMap
import com.dranotix.authenticationsdk.internal.di.ModernAccountsComponent
import com.dranotix.authenticationsdk.internal.di.SingletonComponentProvider
import com.dranotix.authenticationsdk.internal.mfa.domain.WebHostResolver
import com.dranotix.authenticationsdk.internal.networking.NetworkUtils
import com.dranotix.authenticationsdk.internal.toMap
import javax.inject.Inject
import logging.TraceLogger

internal class MFAActivity : FragmentActivity() {
    /**
     * Assigned only in createView, after the online check passes. setWebView reads it, and that
     * can only run once viewCreated has passed the same check.
     */
    private lateinit var host: String

    /**
     * Injected in onCreate before createView first touches viewModel; the viewModels delegate
     * resolves lazily, so that order is required.
     */
    @Inject
    lateinit var viewModelFactory: MFAViewModel.Factory

    private val viewModel: MFAViewModel by viewModels { viewModelFactory }

    private val webHostResolver = WebHostResolver()
    /**
     * Assigned in viewCreated before observeLoadingState registers the observer that changes its
     * visibility.
     */
    private lateinit var progressBar: ProgressBar

    private fun createView() {
        // When offline, only the error layout is shown, and host and cookies stay unset;
        // viewCreated repeats this check, so no observers or token request follow.
        if (!NetworkUtils.isInternetConnected(
                getApplicationContext(),
            )
        ) {
            setContentView(
                R.layout.mfa_layout_error,
            )
            return
        }
        // If the environment extra is missing, Production is used.
        val environment: TMXDeploymentEnvironment = intent
            ?.getParcelableExtra<TMXDeploymentEnvironment>(EXTRA_ENVIRONMENT)
            ?: TMXDeploymentEnvironment.Production
        host = webHostResolver.getWebHost(environment)
        // Cookies are set before the web view is created and loaded, so they are in place when the
        // page requests from host.
        viewModel.setCookies(host)
        setContentView(R.layout.mfa_layout)
    }

    private fun observeCloseMFA() {
        viewModel.closeMfaLiveData.observe(this, this::onCloseMfaChanged)
    }

    private fun onCloseMfaChanged(close: Boolean?) {
        // A null or false value keeps the activity open, and only true cancels it with no result
        // data.
        if (close == null) return

        if (close) {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    private fun observeDeviceVerifiedToken() {
        viewModel.deviceVerificationTokenLiveData.observe(this, this::onDeviceVerifiedTokenChanged)
    }

    private fun onDeviceVerifiedTokenChanged(token: String?) {
        // Null, empty and blank tokens are ignored. A real token finishes with RESULT_OK and the
        // token under "DEVICE_VERIFIED_TOKEN".
        if (token != null && !token.isNullOrBlank()) {
            val returnIntent: Intent = Intent()
                .putExtra("DEVICE_VERIFIED_TOKEN", token)
            setResult(RESULT_OK, returnIntent)
            finish()
        }
    }

    private fun observeLoadingState() {
        viewModel.loadingStatusLiveData.observe(this, this::onLoadingStateChanged)
    }

    private fun onLoadingStateChanged(loading: Boolean?) {
        if (loading == null) return

        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
    }

    private fun observeMFAErrorState() {
        viewModel.mfaErrorStateLiveData.observe(this, this::onMfaErrorStateChanged)
    }

    private fun onMfaErrorStateChanged(errorType: MFAErrorType?) {
        // Any non-null error cancels with the error under "MFA_ERROR". This differs from the close
        // path only by that extra.
        if (errorType != null) {
            val returnIntent: Intent = Intent()
                .putExtra("MFA_ERROR", errorType)
            setResult(RESULT_CANCELED, returnIntent)
            finish()
        }
    }

    private fun observeMfaToken(
        mfaConfiguration: MFAConfiguration,
        extraProperties: Map<String, Any>,
        isSmartQueue: Boolean
    ) {
        // Each non-blank token emission builds a new client and reloads the page.
        viewModel.mfaTokenLiveData.observe(this) { mfaToken ->
            if (mfaToken != null && !mfaToken.isNullOrBlank()) {
                setWebView(
                    mfaConfiguration,
                    extraProperties,
                    mfaToken,
                    isSmartQueue,
                )
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setWebView(
        mfaConfiguration: MFAConfiguration,
        extraProperties: Map<String, Any>,
        mfaToken: String,
        isSmartQueue: Boolean
    ) {
        // The !! throws if the current layout has no mfa_webview; this is reached only after
        // createView set mfa_layout.
        val mfaWebView = findViewById<WebView>(R.id.mfa_webview)!!
        // The page works by loading and running a script, so JavaScript and DOM storage must be
        // on.
        mfaWebView.settings.javaScriptEnabled = true
        mfaWebView.settings.domStorageEnabled = true

        val webviewClient = MFAWebViewClient(
            viewModel,
            isSmartQueue,
            mfaConfiguration,
            extraProperties,
            mfaToken,
        )

        FS.setWebViewClient(mfaWebView, webviewClient)
        // The adapter page reports back through this interface
        mfaWebView.addJavascriptInterface(webviewClient, "PresenceSDK")

        val base_url: String = "https://base." + host
        val data: String = "<html>" +
            "<head></head>" +
            "<body>" +
            "<div id=\"mfaWidget\"></div>" +
            "</body>" +
            "<script type=\"text/javascript\" src=\"https://" +
            host +
            "/mfa/tmmfaadapter.js\" async=\"true\"></script>" +
            "</html>"

        FS.trackWebView(mfaWebView)
        mfaWebView.loadDataWithBaseURL(base_url, data, "text/html; charset=utf-8", "utf-8", "")
    }

    private fun viewCreated() {
        if (!NetworkUtils.isInternetConnected(
                getApplicationContext(),
            )
        ) return

        val intent = getIntent()

        // The spinner is shown at once and hidden when loadingStatusLiveData emits false.
        progressBar = findViewById<ProgressBar>(R.id.mfa_progress_bar)!!
        progressBar.visibility = View.VISIBLE

        // If the configuration or member ID is missing, the method returns with the spinner still
        // showing, with no observers and no token request.
        val mfaConfiguration: MFAConfiguration =
            intent?.getParcelableExtra(EXTRA_MFA_CONFIGURATION) ?: return

        val memberId: String = intent.getStringExtra(EXTRA_MEMBER_ID) ?: return

        // A missing properties bundle becomes an empty map.
        val additionalPropertiesBundle = intent?.getBundleExtra(
            EXTRA_ADDITIONAL_PROPERTIES,
        ) ?: Bundle()

        val addProperties: Map<String, Any> = additionalPropertiesBundle.toMap()

        val fromSmartQueue: Boolean =
            intent?.getBooleanExtra(EXTRA_SMART_QUEUE, false) ?: false

        // All observers are registered before getMFAToken is called, so the responses the request
        // triggers have a listener.
        observeMfaToken(mfaConfiguration, addProperties, fromSmartQueue)
        observeDeviceVerifiedToken()
        observeMFAErrorState()
        observeCloseMFA()
        observeLoadingState()

        // A null language is passed as an empty string.
        val language: String = mfaConfiguration.language ?: ""
        viewModel.getMFAToken(language, memberId, addProperties)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = getIntent()
        // If the API key or the component is missing, the error is logged and onCreate returns
        // without setting any content or result.
        val apiKey = intent?.getStringExtra(EXTRA_API_KEY) ?: run {
            TraceLogger.error()
            return
        }
        // The cast yields null when the key is absent or maps to a different component type, and
        // both cases take the error branch.
        val component = SingletonComponentProvider
            .componentsMap[apiKey] as? ModernAccountsComponent
            ?: run {
                TraceLogger.error()
                return
            }
        component.modernAccountsMFAComponent()
            .build().injectMFAActivity(this)
        // createView must run first, because viewCreated looks up views in the layout that
        // createView set.
        createView()
        viewCreated()
    }

    companion object {
        private const val EXTRA_API_KEY: String = "EXTRA_API_KEY"
        private const val EXTRA_ADDITIONAL_PROPERTIES: String =
            "EXTRA_ADDITIONAL_PROPERTIES"
        private const val EXTRA_MEMBER_ID: String = "EXTRA_MEMBER_ID"
        private const val EXTRA_MFA_CONFIGURATION: String = "EXTRA_MFA_CONFIGURATION"
        private const val EXTRA_SMART_QUEUE: String = "EXTRA_SMART_QUEUE"
        private const val EXTRA_ENVIRONMENT: String = "EXTRA_ENVIRONMENT"
        /**
         * Builds the launch intent. The properties map is turned into a Bundle with bundleFromMap,
         * and viewCreated reads it back with toMap.
         */
        fun getIntent(
            from: Activity,
            apiKey: String,
            additionalProperties: Map<String, Any>,
            memberId: String,
            fromSmartQueue: Boolean,
            mfaConfiguration: MFAConfiguration,
            environment: TMXDeploymentEnvironment
        ): Intent {
            val intent: Intent = Intent(from, MFAActivity::class.java)
            val additionalPropertiesBundle = Bundle()
            additionalPropertiesBundle.bundleFromMap(additionalProperties)
            intent.putExtra(EXTRA_API_KEY, apiKey)
            intent.putExtra(EXTRA_ADDITIONAL_PROPERTIES, additionalPropertiesBundle)
            intent.putExtra(
                EXTRA_MEMBER_ID,
                memberId,
            )
            intent.putExtra(
                EXTRA_MFA_CONFIGURATION,
                mfaConfiguration,
            )
            intent.putExtra(EXTRA_SMART_QUEUE, fromSmartQueue)
            intent.putExtra(
                EXTRA_ENVIRONMENT,
                environment,
            )
            return intent
        }
    }
}
