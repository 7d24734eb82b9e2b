/*
 * Shows an event's tickets as barcode pages, with an optional second tab for vouchers, and returns
 * the shown ticket index to the caller when closed. onCreate builds a presenter from the launch
 * intent's extras and calls setView(this). The View contract methods overridden here are the
 * presenter's way to fill the toolbar, background, pager, tabs and alerts. TicketPager writes the
 * ticket list to a file for each tab and passes the file name to that tab's fragment. It records
 * each instantiated fragment so page navigation and back handling can reach the fragment's inner
 * ViewPager. Between onResume and onPause, an ACTION_UPDATE_TICKETS local broadcast reloads
 * tickets from the cached file named in the launch intent.
 */
package com.dranotix.tickets.event_tickets

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.SparseArray
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.squareup.picasso.Picasso
import com.dranotix.tickets.R
import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import com.dranotix.tickets.customui.TmxPageNavigationView
import com.dranotix.tickets.customui.TmxStickyViewPager
import com.dranotix.tickets.customui.TmxTabNavigationView
import com.dranotix.tickets.databinding.TicketsActivityTicketAccessViewBinding
import com.dranotix.tickets.datastore.TmxObjectDataStorage
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventlist.ContextMenuListener
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.permissions.ReadExternalPermissioner
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DialogUtils
import com.dranotix.tickets.util.PresenceSdkFileUtils
import com.dranotix.tickets.util.ScreenshotObserver
import com.dranotix.tickets.util.setTicketsBrandingColor
import java.lang.ref.WeakReference

/**
 * Besides the presenter's View contract, it takes tab switches from the tab navigation view and
 * background changes from the barcode pager, which it forwards to the presenter.
 */
class TmxTicketAccessPagerView : AppCompatActivity(), TmxTicketAccessContract.View,
    TmxTabNavigationView.NavigationListener, TmxTicketBarcodePagerContract.BackgroundChangeListener {

    /**
     * The binding is inflated on first access, which is setContentView in onCreate, so every lazy
     * view below resolves against that same tree.
     */
    private val binding: TicketsActivityTicketAccessViewBinding by lazy { TicketsActivityTicketAccessViewBinding.inflate(layoutInflater) }
    private val mToolbar: Toolbar by lazy { binding.ticketsTicketAccessToolbar }
    private val mToolbarEvent: TextView by lazy { binding.ticketsTicketAccessToolbarEvent }
    private val mToolbarEventDetails: TextView by lazy { binding.ticketsTicketAccessToolbarDate }
    private val mIvEventImage: ImageView by lazy { binding.ticketsIvEventImageBarcode }
    private val mClRoot: ConstraintLayout by lazy { binding.ticketsClEventTicketsBarcode }
    private val mViewPager: TmxStickyViewPager by lazy { binding.ticketsTicketAccessViewPager }
    private val mBarcodePageNavigation: TmxPageNavigationView by lazy { binding.ticketsPageNavigationView }
    /**
     * The presenter is built on first use, in onCreate; createPresenter throws if the launch
     * intent has no extras, so such a launch fails at that point.
     */
    private val mPresenter: TmxTicketAccessPresenter by lazy { createPresenter() }
    /**
     * It is created together with the activity and shared with screenshotObserver; onCreate
     * launches its permission request.
     */
    private val readExternalPermissioner = ReadExternalPermissioner(this)
    /**
     * It listens only while the activity is visible: started in onStart and stopped in onStop.
     */
    private val screenshotObserver: ScreenshotObserver by lazy {
        ScreenshotObserver(this, readExternalPermissioner)
    }
    /**
     * The singleton is read once, at first access; later changes to the singleton's listener are
     * not seen by this activity.
     */
    private val contextMenuListener: WeakReference<ContextMenuListener>? by lazy { TicketsSDKSingleton.contextMenuListener }

    /**
     * The receiver is registered in onResume and unregistered in onPause, so broadcasts sent while
     * paused are not received. Only ACTION_UPDATE_TICKETS is in its filter.
     */
    private val ticketsUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == ACTION_UPDATE_TICKETS) {
                updateTicketsFromCache()
            }
        }
    }

    private val mTmxTabNavigationView: TmxTabNavigationView by lazy { binding.ticketsTabNavigationView }

    companion object {
        /**
         * For example, a 1080x2340 px display gives a 864x1872 px target for the background image.
         */
        private const val TARGET_BACKGROUND_IMAGE_SIZE = 0.8 // fill the 80% of the screen with the background image.
        /**
         * This is the wait between instantiating the ticket tab's fragment and wiring the page
         * navigation to its pager.
         */
        private const val SETUP_PAGE_NAVIGATION_DELAY_MILLIS = 300L
        /**
         * This key holds a Bundle with an "event_tickets" file name, both in broadcasts from
         * refreshTickets and in the launch intent read by updateTicketsFromCache.
         */
        const val BUNDLE_EXTRAS = "extras"
        /**
         * Update the list of available tickets this view is applying to.
         */
        const val ACTION_UPDATE_AVAILABLE_TICKETS = "com.dranotix.presence.action.UPDATE_AVAILABLE_TICKETS"

        /**
         * Reload the tickets of this view from the cache
         */
        const val ACTION_UPDATE_TICKETS = "com.dranotix.presence.action.UPDATE_TICKETS"
    }

    /**
     * Steps run in order: inflate and show the layout, force full screen brightness, lock the
     * outer pager, apply insets, set up the toolbar, then attach and start the presenter before
     * checking secure ticket and voucher state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val lp = window.attributes
        // The brightness override applies only to this activity's window.
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
        window.attributes = lp

        // Swiping between tabs is off; the outer pager changes page only through selectTab.
        mViewPager.setCanScroll(false)

        // Adjust the views to the system ui insets
        applyWindowInsetsToViews()

        setSupportActionBar(mToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        // The presenter gets its view before start.
        mPresenter.setView(this)
        mPresenter.start(this)
        mPresenter.checkSecureTicketAndVoucher()
        readExternalPermissioner.launchReadPermission()
    }

    // Lay the content out behind the system bars and pad the views by the insets
    @Suppress("DEPRECATION")
    private fun applyWindowInsetsToViews() {
        // These flags let the content draw behind the status and navigation bars; the APIs are
        // deprecated, hence the suppression.
        val uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

        mClRoot.systemUiVisibility = uiOptions

        // The margins are added with +=, so a second run would double them; the listener removes
        // itself after its first run to keep the insets applied once.
        ViewCompat.setOnApplyWindowInsetsListener(mClRoot) { _: View?, insets: WindowInsetsCompat ->
            (mToolbar.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin += insets.systemWindowInsetTop
                leftMargin += insets.systemWindowInsetLeft
                rightMargin += insets.systemWindowInsetRight
                mToolbar.layoutParams = this
            }
            // The navigation view's padding is the base for the root's padding. For example, a
            // bottom padding of 16 px and a bottom inset of 48 px give the root 64 px. The top
            // stays 0 because the toolbar margin covers the top inset.
            mClRoot.setPadding(
                mBarcodePageNavigation.paddingLeft + insets.systemWindowInsetLeft,
                0,
                mBarcodePageNavigation.paddingRight + insets.systemWindowInsetRight,
                mBarcodePageNavigation.paddingBottom + insets.systemWindowInsetBottom
            )
            // Once a view is consumed, the WindowInset becomes null, so we have to replace the current
            // listener with null to prevent unnecessary callbacks.
            ViewCompat.setOnApplyWindowInsetsListener(mClRoot, null)
            // Consuming the insets stops them from also being applied to the children.
            return@setOnApplyWindowInsetsListener insets.consumeSystemWindowInsets()
        }
    }

    override fun onStart() {
        super.onStart()
        screenshotObserver.startListeningForScreenshots()
    }

    override fun onStop() {
        super.onStop()
        screenshotObserver.stopListeningForScreenshots()
    }

    /**
     * When both date and venue are present, the combined string resource is shown. When only one
     * is present, that one is shown alone. When neither is present, the line is hidden.
     */
    override fun displayEventTitle(eventName: String?, eventDate: String, eventVenue: String?) {
        //set the event name in the toolbar
        mToolbarEvent.text = eventName

        //show the date and/or the venue in the toolbar. If there is neither, just hide the text.
        if (!TextUtils.isEmpty(eventDate) && !TextUtils.isEmpty(eventVenue)) {
            mToolbarEventDetails.visibility = View.VISIBLE
            mToolbarEventDetails.text = getString(R.string.tickets_event_date_venue, eventDate, eventVenue)
        } else if (!TextUtils.isEmpty(eventVenue)) {
            mToolbarEventDetails.visibility = View.VISIBLE
            mToolbarEventDetails.text = eventVenue
        } else if (!TextUtils.isEmpty(eventDate)) {
            mToolbarEventDetails.visibility = View.VISIBLE
            mToolbarEventDetails.text = eventDate
        } else {
            mToolbarEventDetails.visibility = View.GONE
        }
    }

    override fun updateEventTitle(eventName: String?) {
        mToolbarEvent.text = eventName
    }

    override fun displayTickets(
        availableTickets: List<TmxEventTicketsResponseBody.EventTicket>?,
        ticketPosition: Int
    ) {
        // Null tab titles make getCount return 1, so only the barcode page exists, and the tab bar
        // is hidden.
        mViewPager.adapter = TicketPager(supportFragmentManager, null, availableTickets, ticketPosition)
        mTmxTabNavigationView.visibility = View.GONE
        mPresenter.setTicketsBrandingColor(applicationContext)
    }

    override fun displayTicketsWithAddedValue(
        tabTitles: Array<String>,
        availableTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        ticketPosition: Int
    ) {
        // There is one page per title; page 0 is the barcode pager and every other page is the
        // voucher pager.
        mViewPager.adapter = TicketPager(supportFragmentManager, tabTitles, availableTickets, ticketPosition)
        // Update tab navigation buttons and add tab navigation listener
        mTmxTabNavigationView.createTabs(tabTitles)
        mTmxTabNavigationView.setTabNavigationListener(this)
    }

    override fun displayVoucherTab(hasSafetixAndVoucher: Boolean) {
        // The tab bar is shown only when the tickets have both SafeTix and a voucher.
        mTmxTabNavigationView.visibility = if (hasSafetixAndVoucher) View.VISIBLE else View.GONE
    }

    /**
     * Branding is applied to both the page navigation view and the toolbar.
     */
    override fun setTicketsBrandingColor() {
        with(mBarcodePageNavigation) {
            (pageNavigationView as ViewGroup).setTicketsBrandingColor()
        }
        mToolbar.setTicketsBrandingColor()
    }

    override fun displayPageNavigation(display: Boolean) {
        mBarcodePageNavigation.visibility = if (display) View.VISIBLE else View.GONE
    }

    /**
     * @param imageUrl The image to be applied as the background to the ticket access view
     */
    override fun displayBackgroundImage(imageUrl: String) {
        // The size is read from the default display's metrics and scaled by
        // TARGET_BACKGROUND_IMAGE_SIZE.
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val x = metrics.widthPixels * TARGET_BACKGROUND_IMAGE_SIZE
        val y = metrics.heightPixels * TARGET_BACKGROUND_IMAGE_SIZE
        // Picasso resizes the image to the target size and center-crops it; the placeholder shows
        // until loading completes.
        Picasso.get()
            .load(imageUrl)
            .resize(x.toInt(), y.toInt())
            .centerCrop(Gravity.CENTER)
            .placeholder(R.drawable.tickets_placeholder_event_image)
            .into(mIvEventImage, null)
    }

    override fun displayVipColor(vipColor: Int) {
        // The bitmap is cleared so that the solid VIP color, set as the background, is what shows.
        mIvEventImage.setImageBitmap(null)
        mIvEventImage.setBackgroundColor(vipColor)
    }

    /**
     * The page position is not used; only the image URL and color go to the presenter.
     */
    override fun onBackgroundChanged(imageUrl: String, vipColor: Int, position: Int) {
        mPresenter.onBackgroundChanged(imageUrl, vipColor)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu resource
        menuInflater.inflate(R.menu.tickets_menu_experience, menu)
        setHelpVisibility(menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Hide or show the help item menu
     * */
    private fun setHelpVisibility(menu: Menu) {
        // The help item is visible only in the TM app and when the singleton allows help.
        val menuItem = menu.findItem(R.id.action_help)
        //show the help menu item only in the TM app and when the help may be shown.
        if (!CommonUtils.checkIfTmApp(this)
            || !TicketsSDKSingleton.canShowHelp
        ) {
            menuItem.isVisible = false
        } else {
            menuItem.isVisible = true
            // The listener returns false, so the click is not consumed and normal menu handling
            // still runs.
            menuItem.setOnMenuItemClickListener {
                // Open help if the listener is not null
                if (contextMenuListener != null) {
                    mPresenter.onHelpPressed()
                }
                //if listener is null don't do anything
                return@setOnMenuItemClickListener false
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            // The toolbar up button takes the same route as the back key.
            android.R.id.home -> {
                handleBackNavigation()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * The default back behaviour is not called; the activity finishes only through the presenter
     * calling handleBackPressed.
     */
    override fun onBackPressed() {
        handleBackNavigation()
    }

    /**
     * This handles returning correct ticket position when user navigates back using
     * either toolbar 'up' or physical back button.
     */
    private fun handleBackNavigation() {
        // The index always comes from tab 0, the barcode fragment, whichever tab is showing.
        val ticketPagerView: TicketPager? = mViewPager.adapter as? TicketPager
        if (ticketPagerView != null) {
            val registeredFragment: PagerFragment = ticketPagerView.getRegisteredFragment(0)
            mPresenter.onBackPressed(getCurrentPagerIndex(registeredFragment))
        }
    }

    /**
     * This yields 0 for a null fragment or for one that is not a barcode pager view.
     */
    private fun getCurrentPagerIndex(registeredFragment: PagerFragment?): Int {
        if (registeredFragment is TmxTicketBarcodePagerContract.View) {
            val barcodePagerView = registeredFragment as? TmxTicketBarcodePagerContract.View
            return barcodePagerView?.getCurrentPagerIndexPosition() ?: 0
        }
        return 0
    }

    /**
     * The caller receives the ticket index under "ticket_infos" with RESULT_OK.
     */
    override fun handleBackPressed(currentPosition: Int) {
        val intent = Intent()
        intent.putExtra("ticket_infos", currentPosition)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Help opens only when the ticket has an event id and the listener is still alive; the
     * analytics event is sent in all cases.
     */
    override fun openHelp(eventTicket: TmxEventTicketsResponseBody.EventTicket?) {
        val eventId = eventTicket?.mEventId
        if (eventId != null) {
            contextMenuListener?.get()?.openHelp(this, eventId)
        }
        UserAnalyticsDelegate.handler
            .sendAnalyticsEvent(
                UserAnalyticsDelegate.AnalyticsData(UserAnalyticsActions.Action.ACTION_MY_TICKETS_HELP.actionName))
    }

    override fun onTabChanged(tab: TabLayout.Tab) {
        selectTab(tab)
    }

    /**
     * The list is written under the same file name that TicketPager uses for tab 0. The file name
     * is then broadcast in the BUNDLE_EXTRAS bundle with ACTION_UPDATE_AVAILABLE_TICKETS.
     */
    override fun refreshTickets(eventTickets: List<TmxEventTicketsResponseBody.EventTicket>) {
        val intent = Intent(ACTION_UPDATE_AVAILABLE_TICKETS)
        val extras = Bundle()
        //refresh the list in the cache
        PresenceSdkFileUtils.storeTicketList(applicationContext, eventTickets, "presence_sdk_tickets_for_barcode_view.ser")
        extras.putString("event_tickets", "presence_sdk_tickets_for_barcode_view.ser")
        intent.putExtra(BUNDLE_EXTRAS, extras)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    override fun sendAnalytics(eventTicket: TmxEventTicketsResponseBody.EventTicket?) {
        val event = Intent()
        val bundle = Bundle()
        var eventId: String? = null
        // The event id depends on the source: ARCHTICS and MICROFLEX use mEventId, HOST uses
        // mDiscoEventId, and all other sources and a null ticket give no id.
        when (eventTicket?.source) {
            EventSource.ARCHTICS, EventSource.MICROFLEX -> eventId = eventTicket?.mEventId
            EventSource.HOST -> eventId = eventTicket?.mDiscoEventId
            EventSource.SPORTXR -> {}
            EventSource.THIRD_PARTY -> {}
            EventSource.THIRD_PARTY_AGENT -> {}
            EventSource.THIRD_PARTY_PRIMARY -> {}
            null -> {}
        }

        //if the eventId is not blank add the data bundle to the event intent.
        if (eventId != null) {
            bundle.putString(UserAnalyticsActions.ActionData.EVENT_ID.actionDataName, eventId)
            event.putExtras(bundle)
        }

        //send analytics with the prepared event so the correct analytics event will be sent.
        UserAnalyticsDelegate.handler
            .sendAnalyticsEvent(UserAnalyticsDelegate.AnalyticsData(
                UserAnalyticsActions.Action.ACTION_MYTICKETBARCODESCREENSHOWED.actionName, bundle))
    }

    override fun displayAlertMessage(alertMessageResponseObject: TmxAlertMessageResponseObject) {
        DialogUtils.showAlertDialog(this, alertMessageResponseObject)
    }

    override fun onPause() {
        super.onPause()
        // This undoes the registration made in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(ticketsUpdateReceiver)
    }

    override fun onResume() {
        super.onResume()
        val filter = IntentFilter().apply {
            addAction(ACTION_UPDATE_TICKETS)
        }
        // The receiver is registered again on each resume, paired with the removal in onPause.
        LocalBroadcastManager.getInstance(this).registerReceiver(ticketsUpdateReceiver, filter)
    }

    private fun createPresenter(): TmxTicketAccessPresenter {
        // A missing "event_tickets" extra passes an empty file name to retrieveTicketList.
        val model = intent.extras?.let {
            val ticketPosition = it.getInt("ticket_position")
            val filterForSuperBowlOnly = it.getBoolean("filter_for_superbowl_only")
            val extraTicketsFileName = it.getString("event_tickets", "")
            val tickets = PresenceSdkFileUtils.retrieveTicketList(this, extraTicketsFileName)
            val tabTitles = resources.getStringArray(R.array.tickets_ticket_access_tab_titles)
            val storage: TmxObjectDataStorage<TmxAlertMessageResponseObject> = TmxObjectDataStorage(this)

            TmxTicketAccessModel(storage, tabTitles, tickets, ticketPosition, filterForSuperBowlOnly)
        } ?: throw IllegalArgumentException("Required value was null.")

        return TmxTicketAccessPresenter(model)
    }

    /**
     * This wires the page navigation view to the inner ViewPager of the fragment on the given tab,
     * if that fragment is registered. On tab 0 it starts at that pager's current item; on other
     * tabs it starts at 0. Each page selection updates the presenter's ticket position and
     * rechecks the secure ticket and voucher state.
     */
    private fun setupPageNavigation(tabPosition: Int) {
        val ticketPagerView = mViewPager.adapter as? TicketPager
        val registeredFragment: PagerFragment? = ticketPagerView?.getRegisteredFragment(tabPosition)
        registeredFragment?.let {
            val viewPagerPosition = if (tabPosition == 0) it.viewPager.currentItem else 0
            mBarcodePageNavigation.setViewPager(it.viewPager, viewPagerPosition, object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    mPresenter.updateTicketPosition(position)
                    mPresenter.onPageChanged()
                    mPresenter.checkSecureTicketAndVoucher()
                }
            })
        }
    }

    /**
     * The file name is read from the activity's launch intent, not from the broadcast, so each
     * update rereads the file named at launch. Nothing happens if that bundle or name is missing,
     * or if the file yields no tickets.
     */
    private fun updateTicketsFromCache() {
        val intent = intent
        val extras = intent.getBundleExtra(BUNDLE_EXTRAS)
        if (null != extras) {
            val extraTicketsFileName: String? = extras.getString("event_tickets")
            if (!extraTicketsFileName.isNullOrEmpty()) {
                val tickets = PresenceSdkFileUtils.retrieveTicketList(applicationContext, extraTicketsFileName)
                if (tickets.isNotEmpty()) {
                    mPresenter.swapTickets(tickets)
                }
            }
        }
    }

    /**
     * Tab fragments implement this so that the activity can reach their inner pager.
     */
    interface PagerFragment {
        val viewPager: ViewPager
    }

    /**
     * Pages are kept in memory by FragmentPagerAdapter. The same availableTickets list backs every
     * page.
     */
    inner class TicketPager constructor(
        fm: FragmentManager,
        val tabTitles: Array<String>?,
        val availableTickets: List<TmxEventTicketsResponseBody.EventTicket>?,
        val ticketPosition: Int
    ) : FragmentPagerAdapter(fm, BEHAVIOR_SET_USER_VISIBLE_HINT) {
        /**
         * This maps page position to fragment. It is filled in instantiateItem and cleared in
         * destroyItem, so it holds only live pages.
         */
        private val registeredFragments = SparseArray<PagerFragment>()

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            registeredFragments.remove(position)
            super.destroyItem(container, position, `object`)
        }

        override fun getCount(): Int {
            // Null titles mean a single page.
            return tabTitles?.size ?: 1
        }

        override fun getPageTitle(position: Int): CharSequence {
            // A null title array or an out-of-range position falls back to the default title.
            return tabTitles?.getOrNull(position) ?: resources.getString(R.string.ticket_access_pager_view_default_page_title)
        }

        override fun getItem(position: Int): Fragment {
            val ticketsReferralName: String
            val fragment: Fragment

            // Tab 0 writes the list to the barcode file and tab 1 and later write it to the
            // voucher file. Each fragment reads its list back by that name.
            if (position == 0) {
                // Store the tickets to a file and pass the file name to the barcode pager
                ticketsReferralName = "presence_sdk_tickets_for_barcode_view.ser"
                PresenceSdkFileUtils.storeTicketList(applicationContext, availableTickets, ticketsReferralName)
                fragment = TmxTicketBarcodePagerView.newInstance(ticketsReferralName, ticketPosition)
            } else {
                // Store the tickets to a separate file for the voucher pager
                ticketsReferralName = "presence_sdk_vouchers_for_barcode_view.ser"
                PresenceSdkFileUtils.storeTicketList(applicationContext, availableTickets, ticketsReferralName)
                fragment = TmxVoucherPagerView.newInstance(ticketsReferralName)
            }

            return fragment
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Every page fragment must implement PagerFragment, or this cast throws.
            val fragment = super.instantiateItem(container, position) as PagerFragment
            registeredFragments.put(position, fragment)
            // Only tab 0 sets up navigation here, and only after
            // SETUP_PAGE_NAVIGATION_DELAY_MILLIS; other tabs are set up by selectTab.
            if (position == 0) {
                // Set up the page navigation once the ticket pager is shown.
                container.postDelayed(
                    { setupPageNavigation(position) },
                    SETUP_PAGE_NAVIGATION_DELAY_MILLIS
                )
            }
            return fragment
        }

        fun getRegisteredFragment(position: Int): PagerFragment {
            // This returns whatever the SparseArray holds for the position, which is set only for
            // pages that are currently instantiated.
            return registeredFragments[position]
        }
    }

    private fun selectTab(tab: TabLayout.Tab) {
        // The outer page switches first, then the navigation view is rewired to that tab's
        // fragment.
        mViewPager.setCurrentItem(tab.position)
        setupPageNavigation(tab.position)
    }

}
