/*
 * Hosts the checkout web page in a WebView and mirrors CheckoutViewModel state onto a custom
 * toolbar, a progress bar and dialogs. onCreate reads four required Parcelable arguments and
 * resolves a discovery API through Koin. onViewCreated configures the WebView, subscribes to the
 * view model's LiveData, then calls onLoad so the view model can publish the URL to load, titles,
 * timer text and completion events. In-page navigation goes through shouldOverrideUrlLoading,
 * which hands URLs back to the view model, reports an order page to the analytics listener,
 * cancels checkout or opens a custom tab. Back press, and the toolbar button until the transaction
 * completes, ask for confirmation before goBack runs.
 */
package com.dranotix.purchase.internal.ui.checkout

import android.annotation.SuppressLint
import android.content.Context
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.fullstory.FS
import com.dranotix.analytics.google.GoogleAnalyticsConfiguration
import com.dranotix.analytics.google.ScreenName
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.utils.isEvent
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseFragmentFactory
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.entity.AnalyticsAppIDs
import com.dranotix.purchase.exception.TMFragmentFactoryNotFound
import com.dranotix.purchase.exception.TmInvalidConfigurationException
import com.dranotix.purchase.internal.extension.isError
import com.dranotix.purchase.internal.extension.openInCustomTabs
import com.dranotix.purchase.internal.extension.setVisibility
import com.dranotix.purchase.internal.extension.showErrorDialog
import com.dranotix.purchase.internal.extension.showWarningDialog
import com.dranotix.purchase.internal.ui.BaseFragment
import com.dranotix.purchase.internal.ui.checkout.entity.CheckoutParams
import com.dranotix.purchase.internal.util.internationalSubdomains
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener
import com.dranotix.purchase.listener.TMPurchaseWebAnalyticsListener
import com.dranotix.retail.databinding.FragmentTmCheckoutBinding
import com.dranotix.retail.R
import timber.log.Timber
import java.net.URI
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

/**
 * The public listener fields must be assigned before onViewCreated, because they are passed to
 * onLoad and used for onCheckoutStarted there and are not read again by the view model setup.
 */
internal class CheckoutFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws a
     * NullPointerException outside that window.
     */
    private var _binding: FragmentTmCheckoutBinding? = null
    private val binding get() = _binding!!
    private val logger = Timber

    /**
     * These lateinit values are filled in onCreate from the arguments bundle, so reading them
     * before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var checkoutParams: CheckoutParams
    private lateinit var tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration
    var tmPurchaseNavigationListener: TMPurchaseNavigationListener? = null
    var tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener? = null
    var tmPurchaseWebAnalyticsListener: TMPurchaseWebAnalyticsListener? = null
    private lateinit var tmPurchase: TMPurchase
    private lateinit var tmAuthenticationParams: TMAuthenticationParams

    private lateinit var tmDiscoveryAPI: TMDiscoveryAPI
    private val checkoutViewModel: CheckoutViewModel by viewModel()

    private lateinit var appInstallerID: String
    private lateinit var appID: String

    /**
     * Dialog references are kept so onPause and onStop can dismiss whichever is open; both are
     * replaced each time a dialog is shown.
     */
    private var errorDialog: AlertDialog? = null
    private var warningDialog: AlertDialog? = null

    /**
     * Holds the last URL published by the load-URL LiveData and stays empty until the first load;
     * it is passed along with WebView and console errors as context.
     */
    var checkoutUrl: String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach, where requireActivity cannot fail, with this fragment as
        // lifecycle owner, so the callback is active only while the fragment is started and is
        // removed when it is destroyed.
        setOnBackPressedDispatcher()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContext(requireContext())

        // Each required argument is keyed by its class's full name, the same keys reused when
        // building the ticket list arguments; a missing or mistyped value aborts creation with
        // TmInvalidConfigurationException.
        checkoutParams = requireArguments().parcelable<CheckoutParams>(CheckoutParams::class.java.name)
            ?: throw TmInvalidConfigurationException()

        tmPurchaseWebsiteConfiguration = requireArguments().parcelable<TMPurchaseWebsiteConfiguration>(
            TMPurchaseWebsiteConfiguration::class.java.name
        ) ?: throw TmInvalidConfigurationException()

        tmPurchase = requireArguments().parcelable<TMPurchase>(TMPurchase::class.java.name)
            ?: throw TmInvalidConfigurationException()

        tmAuthenticationParams =
            requireArguments().parcelable<TMAuthenticationParams>(TMAuthenticationParams::class.java.name)
                ?: throw TmInvalidConfigurationException()

        // The API instance is created by Koin with the purchase API key and the configured host
        // type as constructor parameters.
        tmDiscoveryAPI = get {
            parametersOf(
                tmPurchase.apiKey,
                tmPurchaseWebsiteConfiguration.hostType
            )
        }

        // context is non-null during onCreate, so this is normally the host app's package name;
        // the brand name, or an empty string, is only a fallback.
        appInstallerID = context?.packageName ?: tmPurchaseWebsiteConfiguration.brandName.orEmpty()
        appID = "com.dranotix.retail"

        logger.i("CheckoutFragment onCreate checkoutParams: $checkoutParams")
        logger.i("CheckoutFragment onCreate tmPurchaseWebsiteConfiguration: $tmPurchaseWebsiteConfiguration")
        logger.i("CheckoutFragment onCreate tmPurchase: $tmPurchase")
        logger.i("CheckoutFragment onCreate tmAuthenticationParams: $tmAuthenticationParams")
        logger.i("CheckoutFragment onCreate tmDiscoveryAPI: $tmDiscoveryAPI")
        logger.i("CheckoutFragment onCreate appInstallerID: $appInstallerID")
        logger.i("CheckoutFragment onCreate appID: $appID")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned view itself.
        _binding = FragmentTmCheckoutBinding.inflate(inflater, container, false)
        setupToolbar(binding.toolbar.toolbar, tmPurchase.brandColor)

        (activity as? AppCompatActivity)?.apply {
            setSupportActionBar(binding.toolbar.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            supportActionBar?.setDisplayShowHomeEnabled(false)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The WebView is configured before the observers are attached, since the load-URL observer
        // calls loadUrl and expects the settings and JavaScript interface to be in place.
        setupWebView()
        setUpObservers()
        setupCartTimer()

        binding.toolbar.toolbar.apply {
            // Removing the icon and the start inset lets navigationView sit flush against the
            // toolbar edge.
            navigationIcon = null
            setContentInsetsAbsolute(0, 0)
        }
        binding.toolbar.navigationView.setVisibility(true)
        binding.toolbar.navigationView.setOnClickListener {
            // This listener is replaced after the transaction completes, when the same view turns
            // into the Done button.
            showTicketReleaseCautionDialog()
        }

        checkoutViewModel.onLoad(
            tmPurchase = tmPurchase,
            tmPurchaseWebsiteConfiguration = tmPurchaseWebsiteConfiguration,
            checkoutParams = checkoutParams,
            tmPurchaseNavigationListener = tmPurchaseNavigationListener,
            tmPurchaseUserAnalyticsListener = tmPurchaseUserAnalyticsListener,
            tmPurchaseWebAnalyticsListener = tmPurchaseWebAnalyticsListener,
            analyticsAppIDs = AnalyticsAppIDs(
                appInstallerID,
                appID
            )
        )

        tmPurchaseUserAnalyticsListener?.onCheckoutStarted(
            checkoutParams.discoveryEvent
        )

        // Both callbacks only log, so analytics failures never affect the checkout flow.
        googleAnalyticsTracker.trackData(
            GoogleAnalyticsConfiguration(
                appName = appInstallerID,
                appInstallerId = appInstallerID,
                appID = appID,
                screenName = ScreenName.CHECKOUT_PAGE,
                event = com.dranotix.analytics.google.Event.CHECKOUT,
                eventName = checkoutParams.discoveryEvent.startDate,
                venueName = checkoutParams.discoveryEvent.venues?.firstOrNull()?.name,
                customerId = "Login Status: true"
            ),
            {
                logger.i("Received response from Google Analytics")
            },
            {
                logger.i("Error received when sending analytics data to Google Analytics")
            }
        )
    }

    override fun onPause() {
        super.onPause()
        // The same dismissal runs again in onStop; dismissing here keeps a dialog window from
        // outliving the visible fragment.
        errorDialog?.dismiss()
        errorDialog = null
        warningDialog?.dismiss()
        warningDialog = null
    }

    override fun onStop() {
        super.onStop()
        errorDialog?.dismiss()
        errorDialog = null
        warningDialog?.dismiss()
        warningDialog = null
    }

    /**
     * The JavaScript interface is removed under the same name used in setupWebView, and the
     * WebView is detached from its parent before destroy is called on it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding?.webView?.webChromeClient = null
        _binding?.webView?.removeJavascriptInterface(checkoutViewModel.getJavascriptInterfaceName())
        _binding?.root?.removeView(_binding?.webView)
        _binding?.webView?.removeAllViews()
        _binding?.webView?.destroy()
        _binding = null
    }

    // Reads a Parcelable argument with the API that fits the running platform version.
    private inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On Android 13 and later the typed lookup is used; older versions use the untyped
            // lookup, and the as? cast turns a value of another type into null.
            getParcelable(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelable<Parcelable>(key) as? T
        }

    /**
     * Every observer is bound to viewLifecycleOwner, so none runs after onDestroyView has cleared
     * the binding.
     */
    private fun setUpObservers() {
        // A null title shows the localized default in the centered title; otherwise the trimmed
        // title goes into the regular title view.
        checkoutViewModel.titleLiveData.observe(viewLifecycleOwner) { title ->
            if (title == null) {
                setGlobalCheckoutTitle(getString(R.string.tm_checkout))
            } else {
                binding.toolbar.title.text = title.trim()
            }
        }

        checkoutViewModel.getAppViewTitleLiveData().observe(viewLifecycleOwner) { title ->
            setGlobalCheckoutTitle(title)
        }

        // The emitted value is a string resource id, resolved here with getString.
        checkoutViewModel.subtitleTextLiveDate.observe(viewLifecycleOwner) { text ->
            binding.toolbar.subtitle.text = getString(text)
        }

        // Both subtitle observers write the same view, so whichever emits last wins.
        checkoutViewModel.subtitleDateLiveData.observe(viewLifecycleOwner) { timerDate ->
            binding.toolbar.subtitle.text = timerDate.toString(requireContext())
        }

        checkoutViewModel.getLoadUrlLiveData().observe(viewLifecycleOwner) { string ->
            logger.i("old url.loadUrlString: $string")
            // checkoutUrl is set before loading so errors and console messages raised by this load
            // are reported against it.
            checkoutUrl = string
            FS.trackWebView(binding.webView)
            binding.webView.loadUrl(string)
        }

        checkoutViewModel.getLoadUrlInAppBrowserLiveData().observe(viewLifecycleOwner) { url ->
            if (!url.isNullOrEmpty()) {
                openInCustomTabs(url)
            }
        }

        checkoutViewModel.loadingLiveData.observe(viewLifecycleOwner) { webpageLoaded ->
            binding.progressBar.setVisibility(webpageLoaded)
        }

        checkoutViewModel.webpageLoadedLiveData.observe(viewLifecycleOwner) { webpageLoaded ->
            binding.webView.setVisibility(webpageLoaded)
        }

        checkoutViewModel.pendingTimeLiveData.observe(viewLifecycleOwner) { pendingTime ->
            binding.toolbar.timer.text = pendingTime
        }

        checkoutViewModel.timerFinishedLiveData.observe(viewLifecycleOwner) { finished ->
            finished?.getContentIfNotHandled()?.let {
                showExpiredTimerDialog()
            }
        }

        // On completion the WebView is forced visible and the toolbar button becomes Done, routing
        // taps to onDoneClicked instead of the release dialog; back press still shows the release
        // dialog.
        checkoutViewModel.transactionCompletedLiveData.observe(viewLifecycleOwner) {
            binding.webView.visibility = View.VISIBLE
            binding.toolbar.run {
                navigationView.setText(R.string.tm_done)
                navigationView.setOnClickListener {
                    checkoutViewModel.onDoneClicked()
                }
            }
        }

        checkoutViewModel.openTicketListLiveData.observe(viewLifecycleOwner) { openTicketList ->
            val eventSelectedFragment = openTicketList.getContentIfNotHandled()
            if (eventSelectedFragment != null) {
                val fragmentFactory = requireActivity().supportFragmentManager.fragmentFactory

                // A host activity without TMPurchaseFragmentFactory makes this observer throw
                // TMFragmentFactoryNotFound instead of opening the list.
                if (fragmentFactory !is TMPurchaseFragmentFactory) {
                    throw TMFragmentFactoryNotFound("Please use TMPurchaseFragmentFactory")
                } else {
                    val fragment: Fragment = fragmentFactory.instantiatePurchase(requireActivity().classLoader)
                    // The new fragment receives three of this fragment's arguments under the same
                    // class-name keys; CheckoutParams is not passed on.
                    fragment.arguments = bundleOf(
                        TMPurchaseWebsiteConfiguration::class.java.name to
                            tmPurchaseWebsiteConfiguration,
                        TMPurchase::class.java.name to
                            tmPurchase,
                        TMAuthenticationParams::class.java.name to
                            tmAuthenticationParams
                    )

                    logger.i("TicketListActivity open: $fragment")

                    requireActivity().supportFragmentManager.beginTransaction().apply {
                        // Show the ticket list fragment over the activity content
                        add(android.R.id.content, fragment)
                        // The transaction is committed without addToBackStack, so the ticket list
                        // is not removed by a back-stack pop.
                        commit()
                    }
                }
            }
        }
    }

    private fun setupCartTimer() {
        // A null event or null content leaves the timer's visibility unchanged; true shows it and
        // false hides it with GONE.
        checkoutViewModel.showCartTimerLiveData.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let { show ->
                binding.toolbar.timer.visibility = if (show) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    /**
     * The view model supplies the user agent, the JavaScript bridge object and its name;
     * onDestroyView removes the bridge by that same name.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webView.run {
            settings.run {
                domStorageEnabled = true
                javaScriptEnabled = true
                allowFileAccess = true
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                // The WebView's default user agent, or an empty string if it is null, is handed to
                // the view model, which returns the string actually used.
                userAgentString = checkoutViewModel.buildUserAgentString(userAgentString ?: "")
            }
            addJavascriptInterface(
                checkoutViewModel.getJavascriptInterface(),
                checkoutViewModel.getJavascriptInterfaceName()
            )

            // The client is installed through FS.setWebViewClient, not the webViewClient setter.
            FS.setWebViewClient(
                binding.webView,
                object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        logger.i("old url.onPageFinished: $url")
                        // The view model is notified on every finished load, which drives the
                        // loading and page-loaded LiveData observed above.
                        checkoutViewModel.onPageLoaded()
                    }

                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?
                    ) {
                        super.onReceivedError(view, request, error)
                        logger.e("old url.onReceivedError: isForMainFrame = ${request?.isForMainFrame}, errorCode = ${error?.errorCode}, request = ${request?.url}")
                        // Errors for any resource are forwarded, not only the main frame;
                        // isForMainFrame goes along so the view model can tell them apart, and
                        // null fields are passed through as null.
                        checkoutViewModel.onWebViewError(checkoutUrl, request?.isForMainFrame, error?.errorCode, error?.description)
                    }

                    override fun onReceivedHttpError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        errorResponse: WebResourceResponse?
                    ) {
                        // HTTP errors are only logged; nothing reaches the view model.
                        super.onReceivedHttpError(view, request, errorResponse)
                        logger.e("old url.onReceivedHttpError: isForMainFrame = ${request?.isForMainFrame}, statusCode = ${errorResponse?.statusCode}, mimeType = ${errorResponse?.mimeType}, request = ${request?.url}")
                    }

                    override fun onReceivedSslError(
                        view: WebView?,
                        handler: SslErrorHandler?,
                        error: SslError?
                    ) {
                        // SSL errors are only logged, and the default WebViewClient handling is
                        // left to decide the outcome.
                        super.onReceivedSslError(view, handler, error)
                        logger.e("old url.onReceivedSslError: error = ${error?.primaryError}")
                    }

                    // Always returns true, so the WebView never navigates on its own; any allowed
                    // load goes back through the view model's load-URL LiveData to the observer
                    // that calls loadUrl.
                    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?) : Boolean {
                        // A null request yields the string "null" here, because toString is called
                        // on a nullable value.
                        val url = request?.url.toString()
                        logger.i("XXX-CheckoutFragment shouldOverrideUrlLoading url: $url")

                        // For an allowed URL, a payment URL the view model wants updated is passed
                        // raw to updateCheckoutPaymentUrl; otherwise the mobile variant from
                        // buildMobileUrl is loaded.
                        if(checkoutViewModel.isUrlAllowedToLoadInWebView(url)) {
                            val updateUrl = checkoutViewModel.buildMobileUrl(url)
                            if(checkoutViewModel.shouldUpdatePaymentUrl(request?.url.toString())) {
                                checkoutViewModel.updateCheckoutPaymentUrl(request?.url.toString())
                            } else {
                                checkoutViewModel.loadUrl(updateUrl)
                            }
                        } else {
                            when {
                                checkoutViewModel.isPaymentsUrl(url) -> {
                                    checkoutViewModel.loadUrl(url)
                                }
                                checkoutViewModel.isMyOrderUrl(request?.url.toString()) -> {
                                    // The key is the segment right after the first "order"
                                    // segment; for the path "/account/order/12345/view" the parts
                                    // are "", "account", "order", "12345", "view", giving "12345".
                                    // If "order" is the last segment or absent, the key stays
                                    // empty.
                                    val parts = request?.url.toString().split("/")
                                    var orderKey = ""

                                    for (i in parts.indices) {
                                        if (parts[i] == "order") {
                                            if (i + 1 < parts.size) {
                                                orderKey = parts[i + 1]
                                            }
                                            break
                                        }
                                    }

                                    val discoveryEvent = DiscoveryEvent(discoveryID = orderKey)

                                    logger.i("Sending user to the ticket list: $discoveryEvent")
                                    // Only the analytics listener is told; the WebView stays on
                                    // the current page because true is returned.
                                    tmPurchaseUserAnalyticsListener?.onManageMyTicketsOpened(event = discoveryEvent)

                                    return true
                                }
                                // A path that isEvent recognizes as an event page ends checkout
                                // through onCheckoutCanceled.
                                request != null && request.url?.path?.let { it.isEvent() } == true ->  {
                                    checkoutViewModel.onCheckoutCanceled()
                                }
                                else -> {
                                    // Any other disallowed URL opens in a custom tab outside the
                                    // WebView.
                                    openInCustomTabs(url)
                                }
                            }
                        }
                        return true
                    }
                })
            webChromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    // The view model's return value is handed back to the WebView, where true
                    // marks the message as handled.
                    return checkoutViewModel.onConsoleMessage(checkoutUrl, consoleMessage.isError(), consoleMessage?.message())
                }
            }
        }
    }

    /**
     * Shows the centered title and hides the scrolling title area; nothing here restores that area
     * later.
     */
    private fun setGlobalCheckoutTitle(string: String) {
        binding.toolbar.centerTitle.text = string
        binding.toolbar.centerTitle.visibility = View.VISIBLE
        binding.toolbar.scrollView.visibility = View.GONE
    }

    private fun showExpiredTimerDialog() {
        // Pressing OK dismisses the dialog and reports the cart as expired; the reference lets
        // onPause and onStop dismiss it.
        errorDialog = showErrorDialog(
            R.string.tm_sorry,
            R.string.tm_timer_dialog_message,
            R.string.tm_ok,
            positiveButtonListener = { dialog, _ ->
                dialog.dismiss()
                checkoutViewModel.onCartExpired()
            })

        errorDialog?.show()
    }

    private fun setOnBackPressedDispatcher() {
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showTicketReleaseCautionDialog()
                }
            }
        )
    }

    private fun showTicketReleaseCautionDialog() {
        // Confirming release runs goBack; cancelling only closes the dialog and checkout
        // continues.
        warningDialog = showWarningDialog(
            message = R.string.tm_release_tickets_message,
            positiveButtonText = R.string.tm_release_tickets,
            positiveButtonListener = { dialog, _ ->
                dialog.dismiss()
                goBack()
            },
            negativeButtonText = R.string.tm_cancel,
            negativeButtonListener = { dialog, _ ->
                dialog.dismiss()
            })

        warningDialog?.show()
    }

    private fun goBack() {
        // The WebView steps back only when its URL parses, has a host, there is history to return
        // to, the host's last label is not in internationalSubdomains and the URL is not a
        // payments URL; otherwise checkout is cancelled.
        val webUri = binding.webView.url?.let { URI(it) }
        // Only the last dot-separated label of the host is compared, lowercased with the root
        // locale; for the host "a.b.DE" it is "de". A URL without a host, such as about:blank,
        // leaves this null and leads to cancellation.
        val webHost = webUri?.host?.split(".")?.last()?.lowercase(Locale.ROOT)

        if (webUri != null && webHost != null && binding.webView.canGoBack() && !internationalSubdomains.contains(webHost) && !checkoutViewModel.isPaymentsUrl(webUri.toString())) {
            binding.webView.goBack()
        } else {
            logger.i("WebView onCheckoutCanceled")
            checkoutViewModel.onCheckoutCanceled()
        }
    }
}
