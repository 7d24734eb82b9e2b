/*
 * Builds and configures the tickets SDK client around an authentication object, then gives access
 * to event fragments, member details, login, logout and theming. Callers set authentication,
 * colours and theme on the Builder, and build() loads Koin modules, pushes the authentication
 * configuration into older singletons, and constructs the client. The client's init checks the
 * authentication, hooks up an app observer and sets the global events file name. build() then
 * applies branding colours, the theme and a process-wide network observer. Colours and theme are
 * fixed at build time; branding and theme can be reapplied later with other values.
 */
package com.dranotix.tickets.ticketssdk

import android.content.Context
import android.content.Intent

import androidx.compose.ui.graphics.toArgb
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner

import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.authenticationsdk.ui.theme.TicketsTheme
import com.dranotix.tickets.AppObserver
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventlist.EventsContainerFragment
import com.dranotix.tickets.network.monitoring.TMTicketsNetworkConnectivity
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.ApigeeSetter
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.ConfigurationAbstractFactory
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.LogoutInteractor
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.UserInfoUpdaterWithSingleton
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.TMTicketsBrandingColor
import com.dranotix.tickets.util.TMTicketsTheme
import com.dranotix.tickets.util.TMTicketsThemeUtil
import com.dranotix.tickets.util.addObserverOnMainThread

import kotlinx.coroutines.runBlocking

class TicketsSDKClient(builder: Builder) : TicketsSdkKoinComponent() {

    internal val tmAuthentication = builder.tmAuthentication
    internal val colors = builder.colors
    internal val tmTicketsTheme = builder.tmTicketsTheme

    constructor() : this(Builder())

    init {
        // This runs first, so a missing authentication throws IllegalStateException before any
        // observer is added or the file name is set. It also publishes the palettes to
        // TicketsTheme as a side effect.
        verifyClientState()

        setAppObserver()

        setEventsFileName()
    }

    private fun setAppObserver() {
        AppObserver().addObserverOnMainThread()
    }

    private fun setEventsFileName() {
        // This writes a shared global, so the most recently built client decides the file name.
        // For example, apiKey "abc" gives "abc_events.ser".
        TmxConstants.Events.EVENTLIST_SER_FILENAME =
            "${tmAuthentication?.apiKey}_events.ser"
    }

    private fun setTimber() {}

    private fun verifyClientState() {
        setTimber()
        checkNotNull(tmAuthentication) { "TMAuthentication cannot be null" }
        TicketsTheme.customColors = colors
    }

    fun getDetails(context: Context): TMMemberInfo? {
        return tmAuthentication?.let {
            // A new UserInfoUpdaterWithSingleton is made on every call. The result is null when
            // authentication is missing or no updater is available.
            UserInfoUpdaterWithSingleton(context).getUserInfoUpdater()?.updateUserInfo(it)
        }
    }

    fun getDetailsByMemberId(context: Context, memberId: String = ""): TMMemberInfo? {
        return tmAuthentication?.let {
            UserInfoUpdaterWithSingleton(context).getUserInfoUpdater()?.updateUserInfoByMemberId(it, memberId)
        }
    }

    /**
     * Returns a new events container fragment.
     */
    fun getEventsFragment(): Fragment {
        return EventsContainerFragment.newInstance()
    }

    fun getEventsFragmentByMemberId(context: Context, memberId: String): Fragment? {
        // If no member info is found, this returns null rather than a fragment without a member.
        getDetailsByMemberId(context, memberId)?.run {
            return EventsContainerFragment.newInstance(this)
        }
        return null
    }

    private fun setNetworkObserver(context: Context) {
        // The observer is attached to the process lifecycle, so it stays for the whole app
        // process. Each build() adds another one.
        ProcessLifecycleOwner.get().lifecycle.addObserver(TMTicketsNetworkConnectivity.getNetworkMonitoringLifeCycleObserver(context))
    }

    fun login(
        activity: FragmentActivity,
        loginType: TMAuthentication.LoginType? = null
    ): Intent? =
        if (tmAuthentication?.configuration == null) {
            null
        } else {
            tmAuthentication.getLoginIntent(activity, loginType)
        }

    /**
     * Logs out, blocking until done, and then calls the passed listener, if any.
     */
    fun logout(
        context: Context,
        logoutInteractor: LogoutInteractor,
        listener: (() -> Unit)? = null
    ) {
        // runBlocking blocks the calling thread, including the main thread, until both logouts
        // finish. The listener runs only after the authentication logout and the interactor logout
        // both complete, in that order.
        runBlocking {
            tmAuthentication?.logout(context)
            logoutInteractor.logout()
            listener?.invoke()
        }
    }

    fun getPrimaryColorFromColors(tmTicketsTheme: TMTicketsTheme): Int {
        // Any theme other than LIGHT takes the dark palette's primary colour.
        return if (tmTicketsTheme == TMTicketsTheme.LIGHT)
            colors.lightColors.primary.toArgb()
        else
            colors.darkColors.primary.toArgb()
    }

    fun setBrandingColors(
        context: Context,
        brandingColor: Int? = null,
        headerColor: Int? = null,
        ticketColor: Int? = null
    ) {
        // The fallback uses the theme set at build time, not the theme passed to setThemeColor.
        // From build(), all three arguments are null, so branding, header and ticket all get that
        // primary colour.
        val primaryColor = getPrimaryColorFromColors(tmTicketsTheme)

        TMTicketsBrandingColor.setBrandingColor(context, brandingColor ?: primaryColor)
        TMTicketsBrandingColor.setHeaderColor(context, headerColor ?: primaryColor)
        TMTicketsBrandingColor.setTicketColor(context, ticketColor ?: primaryColor)
    }

    /**
     * The default argument is the client's built theme. Passing another value changes only the
     * stored theme setting, not the primary colour used by setBrandingColors.
     */
    fun setThemeColor(context: Context, ticketsTheme: TMTicketsTheme = tmTicketsTheme) {
        TMTicketsThemeUtil.setTheme(context, ticketsTheme)
    }

    class Builder {

        internal var tmAuthentication: TMAuthentication? = null
        internal var colors = TicketsColors()
        internal var tmTicketsTheme = TMTicketsTheme.LIGHT

        constructor()

        /**
         * Only the authentication is copied; colours and theme go back to the defaults (default
         * palettes, LIGHT).
         */
        constructor(ticketsSDKClient: TicketsSDKClient) : this() {
            tmAuthentication = ticketsSDKClient.tmAuthentication
        }

        private fun loadKoinModules(context: Context) {
            TicketsSdkKoinContext.loadModules(context)
        }

        private fun setConfigurationOnOldSdk(
            context: Context,
            config: TMApigeeConfig,
            authSdk: TMAuthentication
        ) {
            ConfigurationAbstractFactory.OldConfigurationFactory().createConfigurationFactory()
                .getConfigurator(context.applicationContext)
                .setConfiguration(
                    ApigeeSetter.ApigeeConfigurationData(
                        config,
                        authSdk.clientName,
                        authSdk.apiKey
                    )
                )
        }

        private fun setDataOnOldSdkSingletons(
            context: Context,
            config: TMApigeeConfig,
            authSdk: TMAuthentication
        ) {
            // Pushes the Apigee configuration, sets the analytics API key and syncs the secure
            // entry clock, in that order.
            setConfigurationOnOldSdk(context, config, authSdk)
            TmxProxyAnalyticsApi.getInstance(context).setApiKey(authSdk.apiKey)
            CommonUtils.getSecureEntryClock(context).syncTime()
        }

        fun authenticationSDKClient(tmAuthentication: TMAuthentication) = apply {
            this.tmAuthentication = tmAuthentication
        }

        fun build(context: Context): TicketsSDKClient {
            // Koin modules are loaded before the old singletons are set up and before the client
            // is constructed.
            loadKoinModules(context)

            // The older singletons are configured only when both the authentication and its
            // configuration are present. Otherwise this step is skipped silently.
            tmAuthentication?.run {
                configuration?.let {
                    setDataOnOldSdkSingletons(context, it, this)
                }
            }

            // Constructing the client can throw if no authentication was set. In that case
            // branding, theme and the network observer are never applied.
            return TicketsSDKClient(this).apply {
                setBrandingColors(context)
                setThemeColor(context)

                setNetworkObserver(context)
            }
        }

        fun colors(ticketsColors: TicketsColors) = apply {
            this.colors = ticketsColors
        }

        fun theme(tmTicketsTheme: TMTicketsTheme) = apply {
            this.tmTicketsTheme = tmTicketsTheme
        }
    }
}
