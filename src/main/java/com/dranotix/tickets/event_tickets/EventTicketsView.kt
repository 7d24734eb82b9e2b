/*
 * Shows the tickets of one event and connects them to Google Wallet. In onCreate the two view
 * models are built first, then the intent picks how the event is found: a deep link that finishes
 * a Google binding, a jump-to-event action (looked up in the disk cache, else fetched from the
 * network with retries), or a parcelable event in the extras. Once an event is known, it is
 * selected on TicketsListViewModel and, after a network lookup, a TicketsContainerViewModel is
 * built for it. The wallet URL in saveToPayUrl is shared by the tap callback, the binding
 * observers and a package-added receiver, which all open it as a view intent.
 */
package com.dranotix.tickets.event_tickets

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayoutMediator
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.base.TmxBaseActivity
import com.dranotix.tickets.common.getActivity
import com.dranotix.tickets.databinding.TicketsActivityEventTicketsBinding
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.eventlist.TmxEventListRepoImpl
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.TmEvent
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.network.retrofit.SessionInterceptor
import com.dranotix.tickets.safetix.GoogleBindingModel
import com.dranotix.tickets.safetix.GoogleBindingRepository
import com.dranotix.tickets.safetix.GoogleBindingService
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.TMTicketsBrandingColor
import com.dranotix.tickets.util.persistEventId
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking

class EventTicketsView : TmxBaseActivity(), TmxSingleTicketView.AndroidPayCallback,
    TmxNetworkRequestListener {

    /**
     * Search string for the jump-to flow, matched case-insensitively against event ids and order
     * ids; it also comes back from preferences after a Google binding.
     */
    private var eventId: String? = null
    /**
     * Picks which ids the search string is matched against; when it is null, neither the cache
     * lookup nor the network lookup finds any event.
     */
    private var eventIdType: TicketsSDKSingleton.EventIdType? = null
    /**
     * Only set by onSaveToPhoneTapped and read by gPayReceiver, so the wallet intent can be
     * rebuilt for the same ticket after a package install.
     */
    private var eventTicket: TmxEventTicketsResponseBody.EventTicket? = null
    private lateinit var googleBindingModel: GoogleBindingModel
    /**
     * Counts calls to fetchEvents. It sets both the retry limit and the shrinking retry delay, and
     * it is never reset.
     */
    private var mNumOfEventListInquiry = 0
    /**
     * Wallet URL shared by the tap callback, the ticket-id observer, the package receiver and the
     * binding observer; when it is null, saveToAndroidPay returns no intent.
     */
    private var saveToPayUrl: String? = null
    /**
     * Stays null unless loadData ran, which happens only after a successful network lookup, so
     * onDestroy must treat it as optional.
     */
    private var viewModel: TicketsContainerViewModel? = null
    /**
     * Posts the delayed event-list retries on the main thread; onDestroy clears it so no retry
     * runs after the activity is gone.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())
    private var eventInfo: TmxEventListModel.EventInfo? = null

    private val binding by lazy {
        TicketsActivityEventTicketsBinding.inflate(layoutInflater)
    }

    override val toolbar: MaterialToolbar by lazy {
        binding.ticketsTbEventTickets
    }

    private val brandingColor: Int by lazy {
        TMTicketsBrandingColor.getBrandingColor(this)
    }

    private lateinit var ticketsListViewModel: TicketsListViewModel

    /**
     * Builds the Google binding chain: session tokens and emails go into a Retrofit instance, then
     * into the service, the repository and the model, wrapped in a factory. ViewModelProvider only
     * uses the factory when no model is stored yet for this activity.
     */
    private fun getViewModelFactory(): GoogleBindingModel.Factory {
        val data = getSessionData()
        val configuration =
            ConfigManager.getInstance(this).configurationWrapper.getRetrofit(this, data)
        val service = configuration.create(GoogleBindingService::class.java)
        val repo = GoogleBindingRepository(service)
        val viewModel = GoogleBindingModel(repo)
        return GoogleBindingModel.Factory(viewModel)
    }

    /**
     * Builds a container view model whose fetcher gets this event, the current session's Retrofit
     * and a date/time description prepared from the event. Its deleter works on the EventTicket
     * list storage, so onDestroy can clear temp files.
     */
    private fun getViewModelFactory(eventInfo: TmxEventListModel.EventInfo): TicketsContainerViewModel.Factory {
        val sessionData = getSessionData()
        val configManager = ConfigManager.getInstance(this)
        val eventDateTimeDescription =
            TmxFakeTicketHelper(this, eventInfo).prepareEventDateTimeDescription()
        val retrofit = configManager.configurationWrapper.getRetrofit(this, sessionData)
        val tempFileDeleter =
            TicketsTempFileDeleter(dataStorage = TmxListDataStorage(this, EventTicket::class.java))
        val ticketsFetcher = TicketsFetcher.Factory(configManager)
            .create(
                eventInfo, retrofit, this, eventDateTimeDescription
            )
        return TicketsContainerViewModel.Factory(
            viewModel = TicketsContainerViewModel(
                ticketsFetcher = ticketsFetcher,
                ticketsTempFilesDeleter = tempFileDeleter
            )
        )
    }

    /**
     * Reacts to any package install. When the installed package equals the constant URI and a
     * wallet URL is already stored, it retries the wallet intent for the last tapped ticket;
     * otherwise it shows an error toast.
     */
    private val gPayReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent?.let {
                if (it.action == null || it.data == null) return
                if (intent.action == Intent.ACTION_PACKAGE_ADDED && intent.data == Uri.parse(
                        GOOGLE_PAY_INSTALLED_PACKAGE
                    )
                ) {
                    if (!saveToPayUrl.isNullOrEmpty()) {
                        val intent = saveToAndroidPay(eventTicket?.eventId, saveToPayUrl)
                        intent?.let { startActivity(it) }
                    } else {
                        Toast.makeText(context, "Google Wallet error", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * When the wallet activity started after a Google binding returns RESULT_CANCELED, the event
     * list is fetched again.
     */
    private val startForResultBinding =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_CANCELED) {
                fetchEvents()
            }
        }

    /**
     * Matches one event against eventId, ignoring case, through any of its four id fields; the
     * first match wins.
     */
    private fun checkEvent(eventItem: TmEvent): Boolean {
        return eventItem.mHostEventId.equals(eventId, true) ||
                eventItem.mArchticsEventId.equals(eventId, true) ||
                eventItem.tapEventId.equals(eventId, true) ||
                eventItem.mArchticsEventCode.equals(eventId, true)
    }

    /**
     * Decides where the event comes from, based on the intent action. The two view models must
     * already exist, because this method observes the ticket id and selects the event on
     * ticketsListViewModel.
     */
    private fun checkEventInfoBundle() {
        val action = intent?.action
        val data = intent?.data
        if (Intent.ACTION_VIEW.equals(action, true)) {
            // Observed on every view deep link, whatever its path, so a ticket id sent later still
            // yields a wallet URL.
            observeTicketId()
            if (data != null) {
                // The path check is case-sensitive: a path containing "success" passes its token
                // query parameter to completeGoogleBinding, and nothing happens if the parameter
                // is absent.
                if (data.path?.isNotEmpty() == true && data.path?.contains("success", false) == true) {
                    data.getQueryParameter("token")?.let { startGoogleBinding(it) }
                } else if (data.path?.isNotEmpty() == true && data.path?.contains(
                        "failure",
                        false
                    ) == true
                ) {
                    Toast.makeText(this, "There was an error retrieving google id token", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, "Unexpected Error", Toast.LENGTH_SHORT).show()
                }
            }
        } else if ("android.intent.action.VIEW_EVENT".equals(action, true)) {
            // Get from intent bundle
            eventId = intent.getStringExtra(
                "JUMPTOEVENT_search_string"
            )
            val idType = intent.getStringExtra("JUMPTOEVENT_id_type")
            // valueOf throws if the extra is not an exact EventIdType name; a blank or missing
            // extra leaves the type null.
            eventIdType = if (idType.isNullOrBlank()) null else TicketsSDKSingleton.EventIdType.valueOf(
                idType
            )
            if (eventId.isNullOrBlank()) {
                JumpToOrderEventDelegate.handler.sendResponseMessage(
                    JumpToOrderOrEventResult(
                        JumpToOrderOrEventResultType.EMPTY_ID,
                        "Event/Order id is empty"
                    )
                )
            } else {
                // In case data already cached in disk
                eventInfo = getEventFromCache()
                // eventInfo stays null on a cache miss, so the later selectEventInfo is skipped
                // and loadData runs only from onResponse.
                if (eventInfo == null) fetchEvents()
            }
        } else {
            intent.extras?.let {
                // Events opened from the list arrive as a parcelable and are persisted by id; when
                // the extra is absent, eventInfo stays null.
                eventInfo = it.getParcelable("selected_event")
                persistEventId(eventInfo)
            }
        }
        eventInfo?.let {
            ticketsListViewModel.selectEventInfo(eventInfo = it)
        }
    }

    /**
     * Returns true as soon as any host order of the event matches eventId, ignoring case, by order
     * id, legacy id or display id; it returns false when the event has no orders.
     */
    private fun checkOrders(eventItem: TmEvent): Boolean {
        eventItem.hostOrders?.forEach {
            if (it.mOrderId.equals(eventId, true) ||
                it.mLegacyOrderId.equals(eventId, true) ||
                it.mDisplayOrderId.equals(eventId, true)
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Starts an asynchronous event-list request with this activity as listener, so onResponse or
     * onError follows; the counter goes up before either can run.
     */
    private fun fetchEvents() {
        val eventListRepoImpl = TmxEventListRepoImpl(
            applicationContext,
            TmxNetworkRequestQueue.getInstance(applicationContext)
        )
        eventListRepoImpl.getEventList(this)
        mNumOfEventListInquiry++
        Log.d(
            TAG, String.format(
                "JTO eventId: %s Number of times refreshing eventlist : %s",
                eventId, mNumOfEventListInquiry
            )
        )
    }

    private fun getAndroidWalletJwt(ticketId: String) {
        // The URL is only stored here. It is opened later, when the binding response observer sees
        // "OK".
        saveToPayUrl = googleBindingModel.getAndroidWalletUrl(applicationContext, ticketId)
    }

    /**
     * Reads the last saved event list from disk and returns the first event that matches the
     * search by the current id type. For example, with type order, only the host orders of each
     * event are checked.
     */
    private fun getEventFromCache(): TmxEventListModel.EventInfo? {
        // Try fetch from cache
        val listDataStorage = TmxListDataStorage<TmEvent>(
            applicationContext,
            TmEvent::class.java
        )
        val cachedEventList = listDataStorage.getLatestKnownDataFromLocalFile(
            TmxConstants.Events.EVENTLIST_SER_FILENAME
        )
        val cachedTmEvent = cachedEventList?.firstOrNull { eventItem ->
            eventIdType?.let {
                when (it) {
                    TicketsSDKSingleton.EventIdType.any -> checkEvent(eventItem) || checkOrders(
                        eventItem
                    )
                    TicketsSDKSingleton.EventIdType.event -> checkEvent(eventItem)
                    TicketsSDKSingleton.EventIdType.order -> checkOrders(eventItem)
                }
            } ?: false
        }

        cachedTmEvent?.let {
            return EventInfo(it)
        }

        return null
    }

    /**
     * Reads this activity's private preferences. A missing search string becomes an empty string,
     * and the type is forced to any, so both event ids and order ids are checked.
     */
    private fun getEventId() {
        getActivity()?.getPreferences(Context.MODE_PRIVATE)?.run {
            eventId = this.getString("JUMPTOEVENT_search_string", "")
            eventIdType = TicketsSDKSingleton.EventIdType.any
        }
    }

    /**
     * Collects the host and Archtics tokens, the member id and both stored emails for the session
     * interceptor; a missing email becomes an empty string.
     */
    private fun getSessionData(): SessionInterceptor.Data {
        val tokenManager = TokenManager.getInstance(this)
        val userInfoManager = UserInfoManager.getInstance(this)
        val tmAccessToken = tokenManager.getAccessToken(TMLoginApi.BackendName.HOST)
        val archticsToken = tokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS)
        val memberId = userInfoManager.getMemberId()
        val tmEmail =
            userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST)?.email?.let { ticketMasterEmail ->
                ticketMasterEmail
            } ?: ""
        val archticsEmail =
            userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS)?.email?.let { archticsEmail ->
                archticsEmail
            } ?: ""
        return SessionInterceptor.Data(
            tmAccessToken, archticsToken, memberId, tmEmail, archticsEmail
        )
    }

    private fun getTicketsListViewModelFactory(): TicketsListViewModel.Factory {
        val viewModel = TicketsListViewModel()
        return TicketsListViewModel.Factory(viewModel)
    }

    /**
     * Parses the event-list JSON and applies the same matching rules as the cache lookup. It
     * returns null if the parse fails, if the list is missing, if eventIdType is null or if
     * nothing matches.
     */
    private fun handleResponse(response: String): EventInfo? {
        val eventListBody = TmxEventListResponseBody.fromJson(response)
        eventListBody?.let { event ->
            val eventData = event.events
            eventIdType?.let { idType ->
                val matchEvent: TmEvent? = eventData?.firstOrNull {
                    when (idType) {
                        TicketsSDKSingleton.EventIdType.any -> checkEvent(it) || checkOrders(it)
                        TicketsSDKSingleton.EventIdType.event -> checkEvent(it)
                        TicketsSDKSingleton.EventIdType.order -> checkOrders(it)
                    }
                }
                return matchEvent?.let {
                    EventInfo(it)
                }
            }
        }
        return null
    }

    /**
     * Does nothing while eventInfo is null; otherwise it creates or reuses the container view
     * model for this activity and then selects the event.
     */
    private fun loadData() {
        eventInfo?.let {
            val viewModelFactory = getViewModelFactory(eventInfo = it)
            viewModel = ViewModelProvider(
                this,
                viewModelFactory
            )[TicketsContainerViewModel::class.java]
            ticketsListViewModel.selectEventInfo(eventInfo = it)
        }

    }

    /**
     * On a case-insensitive "OK" from the binding, the wallet URL is opened through the result
     * launcher, so a cancel triggers fetchEvents; with no stored URL, a toast is shown instead.
     */
    private fun observeGoogleBindingResponse() {
        val response = googleBindingModel.response
        response.observe(this,
            {
                if (it.equals("OK", true)) {
                    val intent = saveToAndroidPay(eventId, saveToPayUrl)
                    intent?.let { startForResultBinding.launch(it) }
                        ?: Toast.makeText(this, "Google Wallet error", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * Each ticket id emitted after a binding first restores eventId from preferences, so the
     * wallet analytics and the later event fetch use the right id, then requests that ticket's
     * wallet URL.
     */
    private fun observeTicketId() {
        val responseId = TicketGoogleBinding.handler.getTicketId()
        responseId.observe(this,
            {
                // Restore the event id saved in preferences
                getEventId()
                getAndroidWalletJwt(ticketId = it)
            })
    }

    /**
     * The package scheme is needed, because package-added broadcasts carry a package: data URI and
     * a filter without it would not match them.
     */
    private fun registerGpayReceiver() {
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_ADDED)
            addDataScheme("package")
        }
        registerReceiver(gPayReceiver, filter)
    }

    /**
     * The delay is (MAX_NUMBER_OF_SUCCESS_RETRYS - count) * 5 seconds: after the first fetch, 10
     * s; after the second, 5 s; after the third, 0 s.
     */
    private fun retryLoadEventList() {
        handler.postDelayed(
            {
                fetchEvents()
            }, TimeUnit.SECONDS.toMillis((MAX_NUMBER_OF_SUCCESS_RETRYS - mNumOfEventListInquiry).toLong()) * 5
        )
    }

    /**
     * Records wallet analytics only when there is a URL and an event id, then returns a plain view
     * intent for the URL.
     */
    private fun saveToAndroidPay(eventId: String?, url: String?): Intent? {
        if (url == null) return null
        eventId?.let {
            TmxProxyAnalyticsApi.getInstance(this).trackWallet(it)
        }
        return Intent(Intent.ACTION_VIEW).setData(Uri.parse(url))
    }

    private fun setupView() {
        // This is true only when the config flag is on and a known event does not disable add-ons.
        // A null eventInfo, as in a jump-to that still waits on the network, gives the single-list
        // layout.
        val enableOnSale =
            ConfigManager.getInstance(
                applicationContext
            ).upsellAddOnsEnabled && eventInfo?.disableAddOns == false
        if (enableOnSale) {
            binding.ticketsFragmentContainerView.visibility = View.GONE

            val adapter = EventTicketsPagerAdapter(supportFragmentManager, lifecycle)
            binding.ticketsListPager.apply {
                // Swiping is turned off, so the pages change only through the tabs.
                isUserInputEnabled = false
                setAdapter(adapter)
            }

            binding.ticketsListTabLayout.visibility = View.VISIBLE
            binding.ticketsListTabLayout.setBackgroundColor(brandingColor)

            TabLayoutMediator(
                binding.ticketsListTabLayout,
                binding.ticketsListPager
            ) { tab, position ->
                if (position == 0) {
                    // Tab 0 holds the user's tickets; every other position is labelled as add-ons.
                    tab.text = getString(R.string.upsell_my_tickets)
                } else {
                    tab.text = getString(R.string.upsell_add_ons)
                }
            }.attach()
        } else {
            binding.ticketsListTabLayout.visibility = View.GONE



            // Without add-ons, the plain ticket list fragment goes straight into the container and
            // no pager is used.
            supportFragmentManager.beginTransaction()
                .add(binding.ticketsFragmentContainerView.id, EventTicketsListView(), null)
                .commit()
        }
    }

    private fun startGoogleBinding(googleToken: String) {
        googleBindingModel.completeGoogleBinding(googleToken)
    }

    /**
     * Touching binding here inflates the layout for the first time. The view models are created
     * before checkEventInfoBundle because it uses both, and setupView runs last so it sees any
     * eventInfo found so far.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        super.onCreate(savedInstanceState)

        googleBindingModel = ViewModelProvider(
            this,
            getViewModelFactory()
        )[GoogleBindingModel::class.java]

        ticketsListViewModel = ViewModelProvider(
            this,
            getTicketsListViewModelFactory()
        )[TicketsListViewModel::class.java]

        registerGpayReceiver()
        checkEventInfoBundle()
        observeGoogleBindingResponse()
        setupView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate; it would throw if the receiver were not
        // registered.
        unregisterReceiver(gPayReceiver)

        // Delete cached files when the activity is destroyed
        runBlocking {
            viewModel?.deleteTempFiles()
        }

        handler.removeCallbacksAndMessages(null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Retries while at most three fetches have been made, so there are up to four requests in all.
     * After that, it reports a network error to the jump-to delegate and closes.
     */
    override fun onError(statusCode: Int, error: String?) {
        if (mNumOfEventListInquiry <= MAX_NUMBER_OF_RETRYS) {
            retryLoadEventList()
        } else {
            Log.e(
                TAG,
                "There is a failure due to an error response from the server in event info inquiry for JTO scenario."
            )
            JumpToOrderEventDelegate.handler.sendResponseMessage(
                JumpToOrderOrEventResult(
                    JumpToOrderOrEventResultType.NETWORK_ERROR,
                    "There is a failure due to an error response from the server in event info inquiry for JTO scenario."
                )
            )
            finish()
        }
    }

    /**
     * A null response keeps the earlier eventInfo. A miss is retried like an error, and after the
     * fourth request it is reported as NOT_FOUND and the activity closes.
     */
    override fun onResponse(response: String?) {
        response?.let {
            eventInfo = handleResponse(response)
        }
        if (eventInfo != null) {
            loadData()
        } else {
            if (mNumOfEventListInquiry <= MAX_NUMBER_OF_RETRYS) {
                retryLoadEventList()
            } else {
                Log.e(TAG, "Could not find event / order.")
                JumpToOrderEventDelegate.handler.sendResponseMessage(
                    JumpToOrderOrEventResult(
                        JumpToOrderOrEventResultType.NOT_FOUND,
                        "Could not find event / order."
                    )
                )
                finish()
            }
        }
    }

    /**
     * Stores the ticket and URL first, so that if no app can open the intent now, the package
     * receiver can retry after an install.
     */
    override fun onSaveToPhoneTapped(eventTicket: EventTicket, url: String) {
        this@EventTicketsView.eventTicket = eventTicket
        saveToPayUrl = url
        val intent = saveToAndroidPay(eventTicket.eventId, saveToPayUrl)
        intent?.let { startActivity(it) }
            ?: Toast.makeText(this, "Google Wallet error", Toast.LENGTH_SHORT).show()
    }

    companion object {
        val TAG: String = javaClass.name
        /**
         * Request code for viewing barcodes, exposed for callers of this activity.
         */
        const val REQUEST_VIEW_BARCODES = 2001
        private const val GOOGLE_PAY_INSTALLED_PACKAGE =
            "package:com.google.android.apps.nbu.paisa.user"
        /**
         * Used only in the retry delay formula, so it sets the longest wait: with a count of 1,
         * the delay is (3 − 1) × 5 = 10 seconds.
         */
        const val MAX_NUMBER_OF_SUCCESS_RETRYS = 3
        /**
         * Highest fetch count at which a failure or miss is still retried.
         */
        const val MAX_NUMBER_OF_RETRYS = 3
    }
}
