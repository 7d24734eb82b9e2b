package com.dranotix.tickets.ticketssdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.EventTicketsConfiguration
import com.dranotix.tickets.EventTicketsManager
import com.dranotix.tickets.EventsConfiguration
import com.dranotix.tickets.EventsManager
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.TicketsOrderDelegate
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.event_tickets.EventListBusManager
import com.dranotix.tickets.event_tickets.EventListBusManagerImpl
import com.dranotix.tickets.event_tickets.EventTicketsView
import com.dranotix.tickets.event_tickets.modules.InvitesBusManager
import com.dranotix.tickets.event_tickets.modules.InvitesBusManagerImpl
import com.dranotix.tickets.eventlist.ContextMenuListener
import com.dranotix.tickets.eventlist.TmxEventListView
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.orderupgrade.OrderUpgrade
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.LogoutInteractor
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.LogoutInteractorWithTmLoginApi
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.TMTicketsTheme

import kotlin.jvm.JvmOverloads

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/**
 * It is the singleton for vertical module itself
 */
object TicketsSDKSingleton {

    private val TAG: String = TicketsSDKSingleton::class.java.name

    /**
     * Boolean for the flag to do server cache invalidation.
     * It is set when jumping to an event or order.
     */
    private val mDoInvalidateServerCache = AtomicBoolean(false)

    /**
     * Return the events fragment held by the client.
     *
     * @return Fragment - EventListView Fragment
     */
    fun getEventsFragment(context: Context): Fragment? {
        // The context is not used. The result is null while no client is set.
        return ticketsSDKClient?.getEventsFragment()
    }

    /**
     * Return the events fragment for the given member
     *
     * @return
     */
    fun getEventsFragmentByMemberId(context: Context, memberId: String): Fragment? {
        return ticketsSDKClient?.getEventsFragmentByMemberId(context, memberId)
    }

    /**
     * Return Fragment by Class Name.

     * @param clasName ClassName
     * *
     * @return Fragment
     */
    private fun Fragment.getFragmentByClass(clasName: String): Fragment? {
        var refFragment: Fragment? = null
        try {
            // If several child fragments match, the loop keeps the last one. It returns null when
            // none match.
            for (fragment in this.childFragmentManager.fragments) {
                val newRef = fragment.javaClass.name
                if (newRef.equals(clasName, false)) {
                    refFragment = fragment
                }
            }
        } catch (e: Exception) {
            // Reading childFragmentManager throws when the fragment has no host. The failure is
            // only logged, and null is returned.
            Log.e(TAG, "Fragment may be not attached")
        }
        return refFragment
    }

    /**
     * Return the EventListBusManager
     *
     * @return EventListBusManager instance
     */
    val eventListBusManager: EventListBusManager = EventListBusManagerImpl()

    /**
     * Return the InvitesBusManager
     *
     * @return InvitesBusManager instance
     */
    val invitesBusManager: InvitesBusManager = InvitesBusManagerImpl()

    /**
     * Returns the TM member info
     */
    fun getDetails(context: Context): TMMemberInfo? {
        return ticketsSDKClient?.getDetails(context)
    }

    /**
     * Returns TMAuthentication object for External use.
     *
     * @return TMAuthentication
     */
    fun getTMAuthentication(): TMAuthentication? {
        return ticketsSDKClient?.tmAuthentication
    }

    /* The client that the SDK calls are passed on to
     *
     */
    private var ticketsSDKClient: TicketsSDKClient? = null

    /**
     * Set the TicketsSDKClient object for initialization
     *
     * @param client TicketsSDKClient object
     */
    fun setTicketsSdkClient(client: TicketsSDKClient) {
        // Until a client is set, every call forwarded to it does nothing or returns null. A later
        // call replaces the client.
        ticketsSDKClient = client
    }

    /**
     * Logout the user with LogoutInteractorWithTmLoginApi and clean the in-app module.
     * The optional listener is passed on to the client.
     */
    @kotlin.jvm.JvmOverloads
    fun logout(context: Context, listener: (() -> Unit)? = null) {
        // JvmOverloads gives Java callers both logout(context) and logout(context, listener). Each
        // call builds a new LogoutInteractorWithTmLoginApi.
        logout(context, LogoutInteractorWithTmLoginApi(context), listener)
    }

    fun getLoginIntent(activity: FragmentActivity, loginType: TMAuthentication.LoginType? = null): Intent? {
        // Returns null when no client is set or the client gives no intent. Otherwise the client's
        // intent gets the landing page extra, for example "Tickets v" followed by
        // getVersionNumber().
        ticketsSDKClient?.login(activity, loginType)?.apply {
            putExtra("LOGIN_LANDING_PAGE_NAME_AND_VERSION", "Tickets v${getVersionNumber()}")
            return this
        } ?: return null
    }

    /**
     * Logout the user with the given LogoutInteractor and clean the in-app module.
     */
    fun logout(context: Context, logoutInteractor: LogoutInteractor) {
        // With no listener argument, Kotlin picks this overload over the three-argument one,
        // because it needs no default values. Both pass a null listener to the client.
        ticketsSDKClient?.logout(context, logoutInteractor, null)
    }

    /**
     * Logout the user with the given LogoutInteractor and clean the in-app module.
     * The optional listener is passed on to the client.
     */
    fun logout(context: Context, logoutInteractor: LogoutInteractor, listener: (() -> Unit)? = null) {
        ticketsSDKClient?.logout(context, logoutInteractor, listener)

    }

    fun getEvents(context: Context, eventsConfiguration: EventsConfiguration) {
        val getEventsRequestHelper: EventsManager
        // Only TM or LN apps request events. Other apps only log, and a null listener also means
        // no request is made.
        if (CommonUtils.checkIfTmApp(context) || CommonUtils.checkIfLnApp(context)) {
            getEventsRequestHelper = EventsManager(context)
            eventsConfiguration.eventsListener?.let { getEventsRequestHelper.getEvents(it) }
        } else { // brand app

            Log.i(TAG, "getEvents not supported for this configuration " + context.applicationInfo.packageName)
        }
    }

    /**
     *
     * @param context The current context.
     * @param eventTicketsConfiguration The event tickets configuration.
     */
    fun getOrderTickets(context: Context, eventTicketsConfiguration: EventTicketsConfiguration) {
        val getEventsRequestHelper: EventTicketsManager
        if (CommonUtils.checkIfTmApp(context) || CommonUtils.checkIfLnApp(context)) {
            getEventsRequestHelper = EventTicketsManager(context)
            val event = eventTicketsConfiguration.psdkEvent
            // Nothing is requested and no listener is called when the event is null, the order id
            // is null or empty, or the listener is null.
            if (event != null) {
                val orderId = eventTicketsConfiguration.orderId
                val listener = eventTicketsConfiguration.eventTicketsListener
                if (!orderId.isNullOrEmpty() && listener != null) {
                    getEventsRequestHelper.getOrderTickets(event, orderId, listener)
                }
            }
        } else { // brand app
            Log.i(TAG, "getOrderTickets not supported for this configuration " + context.applicationContext.packageName)
        }
    }

    fun setModuleDelegate(moduleDelegate: TicketsModuleDelegate?) {
        TicketsSDKSingleton.moduleDelegate = moduleDelegate
    }

    private var moduleDelegate: TicketsModuleDelegate? = null

    fun getModuleDelegate(): TicketsModuleDelegate? {
        return moduleDelegate
    }

    var contextMenuListener: WeakReference<ContextMenuListener>? = null

    private var orderDelegate: TicketsOrderDelegate? = null

    fun setOrderDelegate(orderDelegate: TicketsOrderDelegate?) {
        TicketsSDKSingleton.orderDelegate = orderDelegate
    }

    fun getOrderDelegate(): TicketsOrderDelegate? {
        return orderDelegate
    }

    var canShowHelp: Boolean = false

    /*
     * Returns the SDK version string
     *
     * @return
     */
    fun getVersionNumber(): String {
        return CommonUtils.getPsdkVersionString()
    }

    /**
     * The environment enum class for SDK
     */
    enum class SDKEnvironment {
        Production, Staging, StagingK8s, Preprod, QA, TEST
    }

    /**
     * The host environment (US, UK)
     */
    enum class HostEnvironment {
        US, UK
    }

    enum class ActionType {
        /**
         * The constant names are sent in the action type extra, so renaming one changes what is
         * sent.
         */
        view,
        sell,
        transfer
    }

    /**
     * Changes the SDK environment and the host environment; a null host environment means US.
     */
    fun setEnvironment(context: Context, env: SDKEnvironment, hostEnvironment: HostEnvironment?) {
        // A null host is resolved to US for both calls, so ConfigManager and TmxGlobalConstants
        // always hold the same host.
        ConfigManager.getInstance(context).setHostEnvironment(if (hostEnvironment == null) HostEnvironment.US else hostEnvironment)
        TmxGlobalConstants.setEnvironment(env, if (hostEnvironment == null) HostEnvironment.US else hostEnvironment, context)
    }

    /**
     * The Web environment enum class for SDK
     */
    enum class WebEnvironment {
        Production, Staging, Preprod, Preprod2, Preprod3, QA, Alpha, Beta, AppDemo
    }

    /***
     * Changes the web environment.
     * @param webEnv represents the target web environment we would like to link the
     * tix flow to.
     */
    @JvmOverloads
    fun setWebEnvironment(webEnv: WebEnvironment) {
        TmxGlobalConstants.setWebEnvironment(webEnv)
    }

    /**
     * This method is used for upgrading the order
     *
     * @param context     The current context
     * *
     * @param forClientID The client id for the order upgrade
     */
    fun presentOrderUpgrade(context: Context, forClientID: String?) {
        OrderUpgrade().openOrderUpgradeWebView(context, forClientID)
    }

    /***
     * Method to set branding colors from the platform to the in-app module.
     *
     * @param brandingColor   The branding color. Optional.
     * @param headerColor     The header color. Optional.
     * @param ticketColor     The ticket color. Optional.
     */
    fun setBrandingColors(context: Context,
                          brandingColor: Int? = null,
                          headerColor: Int? = null,
                          ticketColor: Int? = null) {
       ticketsSDKClient?.setBrandingColors(context, brandingColor, headerColor, ticketColor)
    }

    /**
     * Method to set branding colors from the platform to the in-app module.
     *
     * @param themeColor   enum TMTicketsTheme
     */
    fun setThemeColor(context: Context,
                      themeColor: TMTicketsTheme) {

        ticketsSDKClient?.setThemeColor(context, themeColor)
    }

    private var logoutMenuCallback: (() -> Unit)? = null

    /**
     * Stores the callback for the logout menu item on the in-app module events screen.
     */
    fun addLogoutMenuItemToEventsScreen(listener: () -> Unit) {
        // Only one callback is held, so a later call replaces the earlier one.
        logoutMenuCallback = listener
    }

    /**
     * Returns the logout menu item callback.
     */
    fun getLogoutMenuItemCallback(): (() -> Unit)? {
        return logoutMenuCallback
    }

    /***
     * Getter for branding colors which were set
     * from the platform to the in-app module.
     *
     * @return TicketColors    The colors used in the sdk
     */
    val colors: TicketsColors?
        get() = ticketsSDKClient?.colors

    /**
     * Null when no client is set. Otherwise the color is taken from the client's current theme.
     */
    fun getPrimaryColor(): Int? =
            ticketsSDKClient?.let {
                it.getPrimaryColorFromColors(it.tmTicketsTheme)
            }

    /**
     * Registers the context menu listener; it is held by a weak reference.
     */
    fun registerContextMenuListener(listener: ContextMenuListener) {
        // Only a weak reference is kept. The caller must hold the listener strongly, or it may be
        // collected and the reference left empty.
        contextMenuListener = WeakReference(listener)
    }

    fun unregisterContextMenuListener() {
        contextMenuListener = null
    }

    /**
     * Returns boolean to be handled by the Tickets SDK internals.
     * @return Boolean returns and resets the mDoInvalidateServerCache flag to be cleared when once called.
     * True the fist time to retrieve the state of the flag, then resets it after returning the state.
     */
    fun needInvalidateCache(): Boolean {
        // compareAndSet returns true only if the flag was set, clearing it in the same atomic
        // step, so each jump is seen by exactly one caller even across threads. Example: after one
        // jumpToOrderOrEvent, the first call returns true and every later call returns false until
        // the next jump.
        return mDoInvalidateServerCache.compareAndSet(true, false)
    }

    /**
     * Jump to the Event or Order from outside of SDK.
     *
     * @param context      The current Context
     * @param eventId      The EventId or OrderId
     * @param eventIdType  The ID type: EventId or OrderId
     */
    @JvmOverloads
    fun jumpToOrderOrEvent(context: Context, eventId: String, eventIdType: EventIdType = EventIdType.any) {
        // This check only logs. The jump goes ahead even when no events fragment exists.
        if (getEventsFragment(context) == null) {
            Log.i(TAG, "jumpToOrder but SDK is not started! It could be that JTO from Experience flow.")
        }
        Log.d(TAG, "jumpToOrder launched")
        // Flag that the server cache is to be invalidated on the next refresh.
        mDoInvalidateServerCache.set(true)
        // Refresh the event list, if present, as a start point to return to
        var eventListView = getEventsFragment(context)?.getFragmentByClass(TmxEventListView::class.java.name) as? TmxEventListView?
        if (eventListView != null) {
            Log.d(TAG, "EventListView is not found, launching in background to have the way to return")
            eventListView.refreshEventList(false)
        }

        val jumpToIntent = Intent(context, EventTicketsView::class.java).apply {

            action = "android.intent.action.VIEW_EVENT"
            // A newly built Intent starts with no flags, so += here leaves exactly CLEAR_TOP and
            // SINGLE_TOP. Together they reuse an EventTicketsView already on top of the stack, or
            // the one cleared down to, by delivering the new intent instead of creating a second
            // copy.
            flags += FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_SINGLE_TOP
            putExtra("JUMPTOEVENT_search_string", eventId)
            // The enum name is sent as the extra value, and both jump overloads use the same extra
            // keys.
            putExtra("JUMPTOEVENT_id_type", eventIdType.name)

        }
        // Starting from a non-Activity context needs a new task.
        if (context !is Activity)
            jumpToIntent.flags = jumpToIntent.flags or FLAG_ACTIVITY_NEW_TASK
        context.startActivity(jumpToIntent)
    }

    /**
     * Jump to the Event or Order from outside of SDK with an action to pass along.
     *
     * @param context     The current Context
     * @param eventId     The EventId or OrderId
     * @param actionType  The event action
     */
    fun jumpToOrderOrEvent(context: Context, eventId: String?, actionType: ActionType) {
        // This check only logs. The jump goes ahead even when no events fragment exists.
        if (getEventsFragment(context) == null) {
            Log.i(TAG, "jumpToOrder but SDK is not started! It could be that JTO from Experience flow.")
        }
        Log.d(TAG, "jumpToOrder launched")
        // Flag that the server cache is to be invalidated on the next refresh.
        mDoInvalidateServerCache.set(true)
        // Refresh the event list, if present, as a start point to return to
        var eventListView = getEventsFragment(context)?.getFragmentByClass(TmxEventListView::class.java.name) as? TmxEventListView?
        if (eventListView != null) {
            Log.d(TAG, "EventListView is not found, launching in background to have the way to return")
            eventListView.refreshEventList(false)
        }

        val jumpToIntent = Intent(context, EventTicketsView::class.java).apply {

            action = "android.intent.action.VIEW_EVENT"
            // A new Intent starts with no flags, so this sets exactly CLEAR_TOP and SINGLE_TOP,
            // the same as the other jump overload.
            flags += FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_SINGLE_TOP
            putExtra("JUMPTOEVENT_search_string", eventId)
            // This overload always sends the "any" id type together with the action name. A null
            // eventId is still put as the search string extra.
            putExtra("JUMPTOEVENT_id_type", EventIdType.any.name)
            putExtra("JUMPTOEVENT_action_type", actionType.name)

        }
        // Starting from a non-Activity context needs a new task.
        if (context !is Activity)
            jumpToIntent.flags = jumpToIntent.flags or FLAG_ACTIVITY_NEW_TASK
        context.startActivity(jumpToIntent)
    }

    /**
     * Available Event Id Types.
     * We can jump to the Event or Order only.
     */
    enum class EventIdType {
        /**
         * The constant names are sent as intent extra values, so renaming one changes what is
         * sent.
         */
        event, order, any // any OrderId or EventId
    }
}
