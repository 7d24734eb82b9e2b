/*
 * Shows the purchase page for one event in a WebView and connects it to a Koin-provided
 * PurchaseViewModel. onCreate reads the required configuration from the arguments. After the view
 * exists, a coroutine builds the authentication and discovery clients and hands everything to the
 * view model's onLoad. From then on, the view model posts LiveData values and one-shot Event
 * wrappers, and the fragment's observers turn them into page loads, JavaScript calls, toolbar
 * text, dialogs, a checkout fragment and login or MFA activity launches. Results from those
 * activities come back through two launchers into the view model, which passes them back to the
 * page.
 */
package com.dranotix.purchase.internal.ui.ticket

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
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
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.fullstory.FS
import com.dranotix.analytics.google.GoogleAnalyticsConfiguration
import com.dranotix.analytics.google.ScreenName
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.external.ExternalTokenProvider
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.mobile.discovery.unified.UnifiedWebViewUtil
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseFragmentFactory
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.entity.AnalyticsAppIDs
import com.dranotix.purchase.exception.TMEventNotFoundException
import com.dranotix.purchase.exception.TMFragmentFactoryNotFound
import com.dranotix.purchase.exception.TmInvalidConfigurationException
import com.dranotix.purchase.internal.exception.LoginLauncherException
import com.dranotix.purchase.internal.extension.parcelable
import com.dranotix.purchase.internal.extension.isError
import com.dranotix.purchase.internal.extension.openInCustomTabs
import com.dranotix.purchase.internal.extension.setVisibility
import com.dranotix.purchase.internal.extension.showErrorDialog
import com.dranotix.purchase.internal.ui.BaseFragment
import com.dranotix.purchase.internal.ui.checkout.entity.CheckoutParams
import com.dranotix.purchase.internal.ui.ticket.delegate.LoginLauncherDelegate
import com.dranotix.purchase.internal.util.Event
import com.dranotix.purchase.listener.TMPurchaseFavoritesListener
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import com.dranotix.purchase.listener.TMPurchaseSharingListener
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener
import com.dranotix.purchase.listener.TMPurchaseWebAnalyticsListener
import com.dranotix.retail.R
import com.dranotix.retail.databinding.FragmentTmPurchaseBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber
import java.io.Serializable

/**
 * Callers set the listeners and the token provider through the public setters below. onLoad
 * receives whatever references are held when the coroutine in onViewCreated reaches it, so a
 * setter called after that point does not reach the view model.
 */
internal class PurchaseFragment : BaseFragment(){

    private lateinit var tmAuthenticationParams: TMAuthenticationParams
    private lateinit var tmPurchase: TMPurchase
    private lateinit var tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration
    private var tmExternalTokenProvider: ExternalTokenProvider? = null
    private var tmPurchaseNavigationListener: TMPurchaseNavigationListener? =
        null
    private var tmPurchaseShareListener: TMPurchaseSharingListener? = null
    private var tmPurchaseWebAnalyticsListener: TMPurchaseWebAnalyticsListener? =
        null
    private var tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener? =
        null
    private var tmPurchaseFavoritesListener: TMPurchaseFavoritesListener? =
        null
    private lateinit var tmAuthenticationBuilder: TMAuthentication.Builder
    /**
     * Assigned only in setupAuthentication. Any read before the coroutine in onViewCreated gets
     * that far throws UninitializedPropertyAccessException.
     */
    internal lateinit var tmAuthentication: TMAuthentication
    private lateinit var tmDiscoveryAPI: TMDiscoveryAPI
    /**
     * Koin creates this lazily, the first time it is read, and scopes it to this fragment, so its
     * state outlives the view.
     */
    internal val purchaseViewModel: PurchaseViewModel by viewModel()
    private lateinit var appID: String
    private lateinit var appInstallerID: String
    /**
     * Non-null accessor that throws between onDestroyView and the next onCreateView. Callbacks
     * that can fire after teardown, such as the WebViewClient error callback, read
     * _fragmentTmPurchaseBinding instead.
     */
    private val fragmentTmPurchaseBinding get() = _fragmentTmPurchaseBinding!!
    /**
     * Holds only the most recently shown error dialog; showing a new one replaces the reference.
     * onPause and onStop dismiss it and clear it.
     */
    private var errorDialog: AlertDialog? = null
    private var _fragmentTmPurchaseBinding: FragmentTmPurchaseBinding? = null
    /**
     * Both start empty. eventId is set in onCreate only for a non-blank configured id. eventUrl
     * records each URL emitted on loadUrlLiveData.
     */
    private var eventId = ""
    private var eventUrl = ""
    /**
     * Read by updateFavoriteMenu, which changes nothing while this is null.
     */
    var purchaseMenu: Menu? = null

    private val loginLauncherDelegate: LoginLauncherDelegate by inject()
    /**
     * Registered as a property initializer, so it exists before the fragment is created, as
     * registerForActivityResult requires. On RESULT_OK the "ACCESS_TOKEN_DATA" extra, or an empty
     * AccessTokenData when the extra is missing, goes to onLoginSuccess. A cancel is only logged,
     * and any other result code is ignored.
     */
    private val loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                activityResult: ActivityResult ->
            if(activityResult.resultCode == Activity.RESULT_OK){
                val data = activityResult.data?.getParcelableExtra<AccessTokenData>("ACCESS_TOKEN_DATA")
                    ?: AccessTokenData()
                purchaseViewModel.onLoginSuccess(data)
                Timber.d("onLoginResult - result ok")
            }
            else if (activityResult.resultCode == Activity.RESULT_CANCELED) {
                Timber.d("onLoginResult - canceled")
            }
        }

    /**
     * On RESULT_OK, onMFASuccess is called only when the "DEVICE_VERIFIED_TOKEN" extra is present;
     * without it the result is just logged as an error. On RESULT_CANCELED, onMFAFailed is called
     * even when no intent or no "MFA_ERROR" extra came back, in which case it receives null.
     */
    private val mfaLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                activityResult: ActivityResult ->
            val intentData = activityResult.data
            if (activityResult.resultCode == Activity.RESULT_OK) {
                intentData?.getStringExtra("DEVICE_VERIFIED_TOKEN")?.let{deviceVerificationToken ->
                    purchaseViewModel.onMFASuccess(deviceVerificationToken)
                    Timber.d("MFA OK")
                }?: run{
                    Timber.e("-- MFA Result Okay failed")
                }

            } else if (activityResult.resultCode == Activity.RESULT_CANCELED) {
                val mfaException: Serializable? = intentData?.let{
                    // API 33 and later use the typed getSerializableExtra. Older releases only
                    // have the untyped form. Both yield a Serializable?.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getSerializableExtra(
                            "MFA_ERROR",
                            Serializable::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        it.getSerializableExtra("MFA_ERROR")
                    }
                }
                Timber.d("error = $mfaException")
                purchaseViewModel.onMFAFailed( mfaException )
            }
        }

    /**
     * Created once per fragment instance. It is attached to the activity only at the end of the
     * load coroutine in onViewCreated.
     */
    private val menuProvider = PurchaseMenuProvider(this)

    /**
     * Each tag begins with "&", and they are appended after a "?". For a matching event URL
     * ".../e/1" the result is ".../e/1?&f_appview=true&client_platform=android&f_appbanner=false".
     */
    companion object {
        private const val F_APP_VIEW_TAG = "&f_appview=true"
        private const val URL_PLATFORM_TAG = "&client_platform=android"
        private const val F_APP_BANNER_TAG = "&f_appbanner=false"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as the lifecycle owner, so the dispatcher drops the
        // callback when the fragment is destroyed and only runs it while the fragment is at least
        // started.
        setOnBackPressedDispatcher()
    }

    private fun setOnBackPressedDispatcher(){
        // The first back press reports to the view model, disables this callback and runs goBack.
        // That either steps back in the WebView history or tells the navigation listener the
        // purchase closed. Because the callback is now disabled, any later press goes straight to
        // the activity's other handlers.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                purchaseViewModel.onBackPressed()
                isEnabled = false
                goBack()
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContext(requireContext())

        // Any one of the three required arguments missing makes onCreate throw
        // TmInvalidConfigurationException. They are read under their class-name keys, which are
        // the same keys used when checkout arguments are built.
        tmPurchase = requireArguments().parcelable(TMPurchase::class.java.name) ?: throw TmInvalidConfigurationException()
        tmPurchaseWebsiteConfiguration = requireArguments().parcelable(TMPurchaseWebsiteConfiguration::class.java.name) ?: throw  TmInvalidConfigurationException()
        tmAuthenticationParams = requireArguments().parcelable(TMAuthenticationParams::class.java.name)?: throw TmInvalidConfigurationException()
        // Resolved here so that setupAuthentication only needs to resolve it again if this
        // assignment was skipped.
        tmAuthenticationBuilder = getKoin().get { parametersOf(tmAuthenticationParams) }

        // Ensure eventId is present
        if(tmPurchaseWebsiteConfiguration.eventId.isBlank()){
            // With a blank event id, the error goes to the navigation listener if one is set, a
            // back press is dispatched, and onCreate returns before eventId, appInstallerID and
            // appID are assigned.
            tmPurchaseNavigationListener?.errorOnEventDetailsPage(TMEventNotFoundException())
            requireActivity().onBackPressedDispatcher.onBackPressed()
            return
        }

        eventId = tmPurchaseWebsiteConfiguration.eventId
        // Falls back from the package name to the configured brandName, then to "" when both are
        // null.
        appInstallerID = context?.packageName ?: tmPurchaseWebsiteConfiguration.brandName ?: ""
        appID = "com.dranotix.retail"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; the fragment manager adds the returned root
        // itself.
        _fragmentTmPurchaseBinding =
            FragmentTmPurchaseBinding.inflate(inflater, container, false)
        // The overflow icon is tinted white before the toolbar is styled with the brand color and
        // made the support action bar, so the menu provider's items appear on it.
        fragmentTmPurchaseBinding.toolbar.toolbar.overflowIcon?.setTint(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
        setupToolbar(fragmentTmPurchaseBinding.toolbar.toolbar, tmPurchase.brandColor)
        (activity as? AppCompatActivity)?.setSupportActionBar(fragmentTmPurchaseBinding.toolbar.toolbar)
        return fragmentTmPurchaseBinding.root
    }

    /**
     * Releases the WebView in order. It clears the chrome client, removes the JavaScript bridge
     * under the same name setupWebView used, detaches the view from the layout, destroys it, and
     * finally drops the binding. Clearing the support action bar stops the activity from keeping
     * the destroyed toolbar.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _fragmentTmPurchaseBinding?.webView?.webChromeClient = null
        _fragmentTmPurchaseBinding?.webView?.removeJavascriptInterface(purchaseViewModel.javascriptInterfaceName)
        _fragmentTmPurchaseBinding?.root?.removeView(_fragmentTmPurchaseBinding?.webView)
        _fragmentTmPurchaseBinding?.webView?.removeAllViews()
        _fragmentTmPurchaseBinding?.webView?.destroy()
        _fragmentTmPurchaseBinding = null

        (activity as? AppCompatActivity)?.setSupportActionBar(null)
    }

    override fun onPause() {
        super.onPause()
        // Dismissed here and again in onStop, so no dialog stays attached once the fragment leaves
        // the foreground.
        errorDialog?.dismiss()
        errorDialog = null
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the last favorite state stored in the view model, because the menu item's icon
        // is set again each time the fragment resumes.
        if(purchaseViewModel.shouldShowFavorites(requireContext().packageName)) {
            updateFavoriteMenu(purchaseViewModel.favoritesState)
        }
    }

    override fun onStop() {
        super.onStop()
        errorDialog?.dismiss()
        errorDialog = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar's navigation button runs the same goBack as the system back press, but
        // without disabling the back callback.
        fragmentTmPurchaseBinding.toolbar.toolbar.setNavigationOnClickListener {
            goBack()
        }

        // setupWebView runs before anything in the coroutine below, so the settings, JavaScript
        // bridge and clients are in place before onLoad can lead to a page load. All observers use
        // viewLifecycleOwner and stop when the view is destroyed.
        setupUIObservers()
        setupWebView()
        setupNavigationObserver()
        setWebViewObservers()

        // Runs in the fragment's lifecycleScope, not the view's. The steps must stay in this
        // order: authentication is built first, the market comes from it, the discovery API needs
        // the market, and onLoad needs both clients.
        lifecycleScope.launch {
            setupAuthentication()
            val market =
                purchaseViewModel.getMarket(tmAuthentication, tmPurchaseWebsiteConfiguration)
            setupDiscoveryAPI(market)
            val analyticsAppIds = AnalyticsAppIDs(appInstallerID, appID)
            purchaseViewModel.onLoad(
                tmAuthentication,
                tmPurchase,
                tmPurchaseWebsiteConfiguration,
                tmPurchaseNavigationListener,
                tmPurchaseWebAnalyticsListener,
                tmPurchaseUserAnalyticsListener,
                tmPurchaseFavoritesListener,
                tmPurchaseShareListener,
                tmDiscoveryAPI,
                analyticsAppIds
            )

            // The menu is only added once onLoad has run. It is tied to the view's lifecycle and
            // shown only while that lifecycle is at least RESUMED.
            requireActivity().addMenuProvider(
                menuProvider,
                viewLifecycleOwner,
                Lifecycle.State.RESUMED
            )

            // Both callbacks are empty, so the tracking result is ignored. customLoginStatus
            // reads, for example, "Login Status: true".
            googleAnalyticsTracker.trackData(
                GoogleAnalyticsConfiguration(
                    appName = appInstallerID,
                    appInstallerId = appInstallerID,
                    appID = appID,
                    screenName = ScreenName.EDP_PAGE,
                    event = com.dranotix.analytics.google.Event.PURCHASE,
                    eventId = tmPurchaseWebsiteConfiguration.eventId,
                    customLoginStatus = "Login Status: ${purchaseViewModel.isUserLoggedIn()}"
                ),
                onError = {
                },
                onSuccess = {
                }
            )
        }
    }

    /**
     * The getters return the current references. The setters only replace the field and never
     * notify the view model.
     */
    fun getTmExternalTokenProvider(): ExternalTokenProvider? = tmExternalTokenProvider

    fun getTmPurchaseFavoritesListener(): TMPurchaseFavoritesListener? = tmPurchaseFavoritesListener

    fun getTmPurchaseNavigationListener(): TMPurchaseNavigationListener? = tmPurchaseNavigationListener

    fun getTmPurchaseShareListener(): TMPurchaseSharingListener? = tmPurchaseShareListener

    fun getTmPurchaseUserAnalyticsListener(): TMPurchaseUserAnalyticsListener? = tmPurchaseUserAnalyticsListener

    fun getTmPurchaseWebAnalyticsListener(): TMPurchaseWebAnalyticsListener? = tmPurchaseWebAnalyticsListener

    fun setTmPurchaseNavigationListener(tmPurchaseNavigationListener: TMPurchaseNavigationListener?) {
        this.tmPurchaseNavigationListener = tmPurchaseNavigationListener
    }

    fun setTmPurchaseShareListener(tmPurchaseShareListener: TMPurchaseSharingListener?) {
        this.tmPurchaseShareListener = tmPurchaseShareListener
    }

    fun setTmPurchaseWebAnalyticsListener(tmPurchaseWebAnalyticsListener: TMPurchaseWebAnalyticsListener?) {
        this.tmPurchaseWebAnalyticsListener = tmPurchaseWebAnalyticsListener
    }

    fun setTmPurchaseUserAnalyticsListener(tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener?) {
        this.tmPurchaseUserAnalyticsListener = tmPurchaseUserAnalyticsListener
    }

    fun setTmExternalTokenProvider(tmExternalTokenProvider: ExternalTokenProvider?) {
        this.tmExternalTokenProvider = tmExternalTokenProvider
    }

    fun setTmPurchaseFavoritesListener(tmPurchaseFavoritesListener: TMPurchaseFavoritesListener?) {
        this.tmPurchaseFavoritesListener = tmPurchaseFavoritesListener
    }

    private fun setupUIObservers(){
        // Each error emission shows a new ticket-selection dialog with the error's message.
        purchaseViewModel.errorLiveData.observe(viewLifecycleOwner){
            showTicketSelectionErrorDialog(it.message)
        }

        // Every emitted URL is recorded in eventUrl, and FS.trackWebView is called on the WebView
        // before it loads the URL.
        purchaseViewModel.loadUrlLiveData.observe(viewLifecycleOwner){
            eventUrl = it
            Timber.i("loading event url -> $it")
            FS.trackWebView(fragmentTmPurchaseBinding.webView)
            fragmentTmPurchaseBinding.webView.loadUrl(it)
        }

        // The fallback runs at most once per error event, and only when the configuration has an
        // event URL. Title and subtitle are filled from the configuration only where the toolbar
        // still shows blank text.
        purchaseViewModel.loadUrlHttpErrorLiveData.observe(viewLifecycleOwner){ error ->
            error.getContentIfNotConsumed()?.let{
                if(!tmPurchaseWebsiteConfiguration.eventUrl.isNullOrEmpty()){

                    // Fall back to the configured event details where the toolbar is still empty
                    if(fragmentTmPurchaseBinding.toolbar.title.text.isBlank()) {
                        if (!tmPurchaseWebsiteConfiguration.eventName.isNullOrBlank()) {
                            fragmentTmPurchaseBinding.toolbar.title.text =
                                tmPurchaseWebsiteConfiguration.eventName
                        }
                    }
                    if(fragmentTmPurchaseBinding.toolbar.subtitle.text.isBlank()) {
                        if (!tmPurchaseWebsiteConfiguration.eventDateTime.isNullOrBlank()) {
                            purchaseViewModel.setDirectSubtitle(tmPurchaseWebsiteConfiguration.eventDateTime ?: "")
                        }
                    }

                    // Only URLs starting with the checked prefix get the tag query appended. Any
                    // other URL is used exactly as configured.
                    val url =
                        if (tmPurchaseWebsiteConfiguration.eventUrl?.startsWith("https://www.ticketmaster") == true) {
                            tmPurchaseWebsiteConfiguration.eventUrl + "?$F_APP_VIEW_TAG$URL_PLATFORM_TAG$F_APP_BANNER_TAG"
                        } else {
                            tmPurchaseWebsiteConfiguration.eventUrl ?: ""
                        }
                    // The unmodified configured URL is used for the error log and shown as the
                    // dialog message, not the tagged URL.
                    val failedEventUrl = tmPurchaseWebsiteConfiguration.eventUrl ?: ""

                    // handleUrlResponse decides between the two callbacks. Success loads the
                    // tagged URL, and error shows the event-not-found dialog.
                    purchaseViewModel.handleUrlResponse(
                        url = url,
                        success = {
                            Timber.d("Successfully loaded event url")
                            FS.trackWebView(fragmentTmPurchaseBinding.webView)
                            fragmentTmPurchaseBinding.webView.loadUrl(url)
                        },
                        error = {
                            Timber.e("Failed url check for - $failedEventUrl")
                            if(failedEventUrl.isNotEmpty()) {
                                showEventNotFoundErrorDialog(failedEventUrl)
                            }
                        }
                    )
                }
            }
        }

        // The progress bar and the WebView are shown or hidden directly from the view model's
        // loading and page-loaded values.
        purchaseViewModel.loadingLiveData.observe(viewLifecycleOwner){
            fragmentTmPurchaseBinding.progressBar.setVisibility(it)
        }

        purchaseViewModel.webpageLoadedLiveData.observe(viewLifecycleOwner){
            fragmentTmPurchaseBinding.webView.setVisibility(it)
        }

        purchaseViewModel.titleLiveData.observe(viewLifecycleOwner){
            // Leading and trailing whitespace is trimmed from every title.
            fragmentTmPurchaseBinding.toolbar.title.text = it.trim()
        }

        // Three sources write the same subtitle view: a string resource, direct text, and a date
        // formatted with the context. Whichever emits last is what the user sees.
        purchaseViewModel.subtitleTextLiveDate.observe(viewLifecycleOwner){
            fragmentTmPurchaseBinding.toolbar.subtitle.text = getString(it)
        }

        purchaseViewModel.subtitleDirectTextLiveData.observe(viewLifecycleOwner){
            fragmentTmPurchaseBinding.toolbar.subtitle.text = it
        }

        purchaseViewModel.subtitleDateLiveData.observe(viewLifecycleOwner){
            fragmentTmPurchaseBinding.toolbar.subtitle.text = it.toString(requireContext())
        }

        purchaseViewModel.shareLiveData.observe(viewLifecycleOwner){
            // Shares the emitted value as plain text through the system chooser, titled with the
            // share string.
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, it)
            }
            startActivity(Intent.createChooser(shareIntent, getString(R.string.tm_share_via)))
        }
    }

    private fun setupNavigationObserver(){
        purchaseViewModel.openCheckoutLiveData.observe(viewLifecycleOwner){
            // Handled at most once per event. The activity's fragment factory must be a
            // TMPurchaseFragmentFactory, otherwise this throws TMFragmentFactoryNotFound.
            it?.getContentIfNotHandled()?.let{
                val fragmentFactory =
                    requireActivity().supportFragmentManager.fragmentFactory as? TMPurchaseFragmentFactory
                        ?: throw TMFragmentFactoryNotFound("Please use TMPurchaseFragmentFactory")

                val checkoutFragment = fragmentFactory.instantiateCheckout(
                    requireActivity().classLoader
                ).apply {
                    // The checkout fragment gets this fragment's own configuration under the same
                    // class-name keys, plus the checkout parameters from the event.
                    arguments = bundleOf(
                        CheckoutParams::class.java.name to it,
                        TMPurchaseWebsiteConfiguration::class.java.name to tmPurchaseWebsiteConfiguration,
                        TMPurchase::class.java.name to tmPurchase,
                        TMAuthenticationParams::class.java.name to tmAuthenticationParams
                    )
                }

                Timber.d("Open checkout with url - ${it.checkoutUrl}")
                // Added over android.R.id.content, on top of this fragment, without a back-stack
                // entry.
                requireActivity().supportFragmentManager
                    .beginTransaction()
                    .add(android.R.id.content, checkoutFragment, null)
                    .commit()
            }
        }

        purchaseViewModel.openInCustomTabsLiveData.observe(viewLifecycleOwner){
            it.getContentIfNotHandled()?.let{
                openInCustomTabs(it)
            }
        }

        purchaseViewModel.openLoginLiveData.observe(viewLifecycleOwner){
            handleLogin(it)
        }

        // Handled at most once per event. When getMFAIntent returns null, the MFA activity is not
        // launched and a login error toast is shown instead.
        purchaseViewModel.openMFALiveData.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let {
                Timber.d("-- Open MFA for user object")
                val intent: Intent? =
                    tmAuthentication.getMFAIntent(
                        requireActivity(),
                        it.memberId,
                        it.fromSmartQueue,
                        it.additionalProperties
                    )
                if (intent != null) {
                    mfaLauncher.launch(intent)
                } else {
                    Toast.makeText(activity, R.string.tm_login_error, Toast.LENGTH_SHORT).show()
                }

            }

        }

    }

    private fun setWebViewObservers(){

        // Both observers run a global function in the loaded page through a javascript: URL, so
        // they only work once a page defining that function has loaded.
        purchaseViewModel.infoLiveData.observe(viewLifecycleOwner){
            fragmentTmPurchaseBinding.webView.run {
                FS.trackWebView(fragmentTmPurchaseBinding.webView)
                loadUrl("javascript:window.openEventInfoDialog()")
            }
        }

        purchaseViewModel.calendarLiveData.observe(viewLifecycleOwner){
            fragmentTmPurchaseBinding.webView.run {
                FS.trackWebView(fragmentTmPurchaseBinding.webView)
                loadUrl("javascript:window.toggleCalendar()")
            }
        }

        purchaseViewModel.refreshMenuLiveData.observe(viewLifecycleOwner){
            // Invalidating the options menu makes the activity rebuild it, which lets the menu
            // provider refresh its items.
            requireActivity().invalidateOptionsMenu()
        }

        purchaseViewModel.updateDeviceTokenLiveData.observe(viewLifecycleOwner){ deviceVerificationToken ->
            Timber.d("PurchaseFragment appviewMfaCompletedSuccess")
            // Passes the token from a successful MFA back into the page.
            UnifiedWebViewUtil.appviewMfaCompletedSuccess(fragmentTmPurchaseBinding.webView, deviceVerificationToken)
        }

        // Every emission is logged, but the failure body is passed to the page only the first time
        // the event is read.
        purchaseViewModel.mfaFailedLiveData.observe(viewLifecycleOwner){
            Timber.d("PurchaseFragment appviewMfaFailed: $it")
            it.getContentIfNotHandled()?.let{ body ->
                UnifiedWebViewUtil.appviewMfaCompletedFailure(fragmentTmPurchaseBinding.webView, body)
            }
        }

        purchaseViewModel.favoriteLiveData.observe(viewLifecycleOwner){
            Timber.d("appviewUpdateFavoriteStatus isFavorite: $it")
            // Stored in the view model so that onResume can reapply the icon after the fragment
            // comes back.
            purchaseViewModel.favoritesState = it
            updateFavoriteMenu(purchaseViewModel.favoritesState)
        }

        purchaseViewModel.updateLoginLiveData.observe(viewLifecycleOwner){
            Timber.d("updateAppLogin isAccountLinked: $it")
            // Tells the page the current login state.
            UnifiedWebViewUtil.appviewLoginStatusUpdated(fragmentTmPurchaseBinding.webView, it)
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // The user agent is built from the WebView's default string, or from "" when that is null.
        with(fragmentTmPurchaseBinding.webView.settings) {
            domStorageEnabled = true
            javaScriptEnabled = true
            allowFileAccess = true
            userAgentString = purchaseViewModel.buildUserAgentString(userAgentString ?: "")
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        // The view model's object is exposed to page scripts under this name. onDestroyView
        // removes it using the same name.
        fragmentTmPurchaseBinding.webView.addJavascriptInterface(
            purchaseViewModel.javascriptInterface,
            purchaseViewModel.javascriptInterfaceName
        )

        // Installed through FS.setWebViewClient. onReceivedError reads the nullable binding, so a
        // late callback passes "" as the URL instead of throwing.
        FS.setWebViewClient(fragmentTmPurchaseBinding.webView, object : WebViewClient() {
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                Timber.e("-- onReceivedError - forMainFrame: ${request?.isForMainFrame}, errorCode: ${error?.errorCode}, url: ${request?.url}")
                purchaseViewModel.onWebViewError(
                    url = _fragmentTmPurchaseBinding?.webView?.url ?: "",
                    isErrorForMainPage = request?.isForMainFrame,
                    errorCode = error?.errorCode,
                    errorDescription = error?.description
                )
            }

            // HTTP error responses are only logged; unlike onReceivedError, they are not passed to
            // the view model.
            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                Timber.e("--- onReceivedHttpError --- forMainFrame: ${request?.isForMainFrame}, statusCode: ${errorResponse?.statusCode}, mimeType: ${errorResponse?.mimeType}, url: ${request?.url}")
                super.onReceivedHttpError(view, request, errorResponse)
            }

            // The base implementation cancels the request, so a page with a certificate error does
            // not load. The error is also logged.
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                super.onReceivedSslError(view, handler, error)
                Timber.e("-- SSL Error: $error")
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Returning true stops the WebView from loading the URL itself. When request is
                // null, the string passed is "null".
                return purchaseViewModel.shouldHandleUrl(request?.url.toString())
            }
        })

        fragmentTmPurchaseBinding.webView.webChromeClient = object : WebChromeClient() {
            // Every console message is logged at error level. The view model's return value tells
            // the WebView whether the message was handled.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                Timber.e("-- onConsoleMessage --- ${consoleMessage?.message()} at line ${consoleMessage?.lineNumber()} of ${consoleMessage?.sourceId()}")

                return purchaseViewModel.onConsoleMessage(
                    url = fragmentTmPurchaseBinding.webView.url ?: "",
                    isError = consoleMessage.isError(),
                    message = consoleMessage?.message()
                )
            }
        }
    }

    /**
     * Acts at most once per event. The launcher failure callback and a thrown
     * LoginLauncherException both end in the same login error toast. A successful launch fetches
     * the login token in a coroutine.
     */
    private fun handleLogin(event: Event<Unit>) {
        event.getContentIfNotHandled()?.let {
            try {
                Timber.d("Login launch")

                loginLauncherDelegate.launchLoginScreen(
                    tmAuthenticationParams = tmAuthenticationParams,
                    tmAuthentication = tmAuthentication,
                    loginLauncher = loginLauncher,
                    externalTokenProvider = tmExternalTokenProvider,
                    activity = requireActivity(),
                    success = {
                        lifecycleScope.launch {
                            fetchLoginToken()
                        }
                    },
                    failure = { _, _ ->
                        Toast.makeText(activity, R.string.tm_login_error, Toast.LENGTH_SHORT).show()
                    }
                )
            } catch (e: LoginLauncherException) {
                Timber.e(e.toString())
                Toast.makeText(activity, R.string.tm_login_error, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Confirming the dialog closes the flow in the view model and then runs goBack, which may only
     * step back in the WebView history rather than leave the fragment.
     */
    private fun showTicketSelectionErrorDialog(errorMessage: String?) {
        errorDialog = showErrorDialog(
            title = R.string.tm_sorry,
            message = R.string.tm_ticket_selection_error,
            dismiss = R.string.tm_ok,
            messageAsString = errorMessage,
            positiveButtonListener = { dialog, _ ->
                purchaseViewModel.onClose()
                dialog.dismiss()
                goBack()
            }
        )
        errorDialog?.show()
    }

    /**
     * inject(...).value resolves the instance immediately, keyed by the purchase API key and the
     * market chosen by the view model.
     */
    private fun setupDiscoveryAPI(market: TMMarketDomain) {
        tmDiscoveryAPI = getKoin().inject<TMDiscoveryAPI> { parametersOf(
            tmPurchase.apiKey,
            market
        ) }.value
    }

    /**
     * Resolves the builder again only if onCreate did not assign it. Building needs the activity,
     * so this runs after attach.
     */
    private suspend fun setupAuthentication() {
        if (!::tmAuthenticationBuilder.isInitialized) {
            tmAuthenticationBuilder =
                getKoin().get { parametersOf(tmAuthenticationParams) }
        }

        tmAuthentication = tmAuthenticationBuilder.build(requireActivity())
    }

    /**
     * Shows the filled icon when the event is a favorite and the outline icon otherwise.
     */
    internal fun updateFavoriteMenu(isFavorite: Boolean) {
        val icon = if (isFavorite) {
            R.drawable.baseline_favorite_24
        } else {
            R.drawable.baseline_favorite_border_24
        }
        val favoriteIcon = ContextCompat.getDrawable(requireActivity(), icon)
        purchaseMenu?.findItem(R.id.purchase_menu_item_favorite)?.icon = favoriteIcon
    }

    /**
     * Steps back through the WebView history first. Only when there is no history left does it
     * tell the navigation listener the purchase closed, and with no listener set nothing happens.
     */
    private fun goBack() {
        if (fragmentTmPurchaseBinding.webView.canGoBack()) {
            fragmentTmPurchaseBinding.webView.goBack()
        } else {
            tmPurchaseNavigationListener?.onPurchaseClosed()
        }
    }

    /**
     * The dialog message is the failing event URL. Confirming reports TMEventNotFoundException and
     * dispatches a back press. If the back callback is still enabled at that point, the press
     * first reaches it, so it disables itself and runs goBack.
     */
    private fun showEventNotFoundErrorDialog(eventUrl: String) {
        errorDialog = showErrorDialog(
            title = R.string.tm_sorry,
            message = R.string.tm_ticket_event_error,
            dismiss = R.string.tm_ok,
            messageAsString = eventUrl,
            positiveButtonListener = { dialog, _ ->
                purchaseViewModel.onClose()
                dialog.dismiss()
                tmPurchaseNavigationListener?.errorOnEventDetailsPage(TMEventNotFoundException())
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        )
        errorDialog?.show()
    }
}
