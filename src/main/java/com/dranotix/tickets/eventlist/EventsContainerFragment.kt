/*
 * Hosts the ticket events screen: once its view exists, it loads the signed-in member off the main
 * thread and then builds everything that depends on that member. setup installs a PSDKBridge that
 * gives the assign feature user data, strings, branding and a Retrofit whose interceptor adds host
 * and/or archtics tokens. It then shows the terms-of-use dialog if needed, puts EventsFragment in
 * the container, adds a logout menu, and listens for child results that switch between events and
 * error views. Session expiry and rejected terms go through logout and the login activity, and the
 * login result either reloads the member or finishes the activity.
 */
package com.dranotix.tickets.eventlist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.fullstory.FS
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.assign.mapToTmxEventDate
import com.dranotix.tickets.common.TmxNotificationInfoView
import com.dranotix.tickets.entrance.TermsOfUseDialogFragment
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.retrofit.EnvironmentInterceptor
import com.dranotix.tickets.network.retrofit.RetrofitObject
import com.dranotix.tickets.network.retrofit.SessionInterceptor
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUser
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model.AssignDetailsResponse
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.DateUtil
import com.dranotix.tickets.util.DialogUtils
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.TMTicketsBrandingColor
import com.dranotix.tickets.util.UnauthorizedException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class EventsContainerFragment : Fragment() {

    /**
     * Registered when the fragment is constructed, because registerForActivityResult must run
     * before the fragment is created. RESULT_OK from the login screen runs loadUser again, and so
     * setup again. RESULT_CANCELED finishes the host activity. Any other result code is ignored.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> loadUser()
                Activity.RESULT_CANCELED -> activity?.finish()
            }
        }

    /**
     * Returns early if the request flag is already set or this member need not accept terms, so
     * the dialog is added at most once per request. The flag is set before anything else. If the
     * dialog reports it was just accepted, the flag and the dialog's static flag are both cleared
     * and nothing is shown.
     */
    private fun displayTermsDialogIfNeeded(member: TMMemberInfo.ArchticsMember) {
        val userInfoManager = UserInfoManager.getInstance(requireContext())
        if (userInfoManager.isTermOfUseRequested || !member.isTouAcceptanceRequired) return

        userInfoManager.requestTermsOfUse()

        if (TermsOfUseDialogFragment.justAccepted) {
            userInfoManager.cancelTermsOfUseRequest()
            TermsOfUseDialogFragment.clearJustAcceptedFlag()
            return
        }

        val fragment = TermsOfUseDialogFragment.newInstance()
        // Both outcomes clear the request flag. On rejection, the logout and finish happen only
        // while the dialog is still visible, and the login intent is launched from the logout
        // callback.
        fragment.setListener(object : TermsOfUseDialogFragment.TermsOfUseListener {
            override fun onTermsAccepted() {
                userInfoManager.cancelTermsOfUseRequest()
            }

            override fun onTermsRejected() {
                userInfoManager.cancelTermsOfUseRequest()
                activity?.let {
                    if (fragment.isVisible) {
                        TicketsSDKSingleton.logout(it) {
                            TicketsSDKSingleton.getLoginIntent(it)?.let { intent -> resultLauncher.launch(intent) }
                        }
                        it.finish()
                    }
                }
            }
        })
        // The dialog is added by tag with no container. commitAllowingStateLoss avoids an
        // exception when the fragment's state is already saved, but then the dialog may not be
        // restored.
        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
        transaction.add(fragment, FRAG_DIALOG_TERMS)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Runs when getDetails throws UnauthorizedException. Confirming the session-expired dialog
     * logs out and starts the login screen, whose result is handled by resultLauncher.
     */
    private fun handleUnauthorized() {
        activity?.let {
            DialogUtils.getSessionExpiredDialog(it) { _ ->
                TicketsSDKSingleton.logout(it) {
                    TicketsSDKSingleton.getLoginIntent(it)?.let { intent -> resultLauncher.launch(intent) }
                }
            }.show()
        }
    }

    /**
     * Runs in lifecycleScope, so it is cancelled when the fragment is destroyed. A null member
     * leaves the container empty. Only UnauthorizedException is caught, and any other exception
     * from getDetails is not handled here.
     */
    private fun loadUser() {
        lifecycleScope.launch {
            try {
                val member = withContext(Dispatchers.IO) {
                    TicketsSDKSingleton.getDetails(requireContext())
                }
                member?.let(::setup)
            } catch (ex: UnauthorizedException) {
                handleUnauthorized()
            }
        }
    }

    /**
     * The bridge object keeps a reference to this fragment and to member. Its methods call
     * requireContext or getString, so they throw IllegalStateException if the assign feature calls
     * them after the fragment is detached.
     */
    private fun resolveAssignDependencies(member: TMMemberInfo) {
        AssignInjector.initPSDKBridge(object : PSDKBridge {
            override fun getAssignFlowEnabled(): Boolean {
                return ConfigManager.getInstance(requireContext()).isAssignFlowEnabled
            }

            override fun getAssignFlowLearnMoreURL(): String? {
                // Looks up the learn-more URL by web locale and falls back to the "en-us" entry.
                // Returns null if neither key exists.
                val language = LocaleHelper.getLocaleForWeb(context)
                val learnMoreURLs = ConfigManager.getInstance(requireContext()).assignFlowLearnMoreURLs
                return (learnMoreURLs[language]
                    ?: learnMoreURLs["en-us"])
            }

            // Each field prefers a non-blank host value and then a non-blank archtics value.
            // firstName falls back to an empty string and so is never null, but the other fields
            // can be null. For example, a host first name of "  " with an archtics first name of
            // "X" yields "X".
            override fun getCurrentUser(): CurrentUser =
                CurrentUser(
                    firstName = member.hostMember
                        ?.run { firstName.takeIf { !it.isNullOrBlank() } }
                        .orEmpty()
                        .ifEmpty {
                            member.archticsMember
                                ?.run { firstName.takeIf { !it.isNullOrBlank() } }
                                .orEmpty()
                        },
                    lastName = member.hostMember
                        ?.run { lastName.takeIf { !it.isNullOrBlank() } }
                        ?: member.archticsMember
                            ?.run { lastName.takeIf { !it.isNullOrBlank() } },
                    email = member.hostMember
                        ?.run { email.takeIf { !it.isNullOrBlank() } }
                        ?: member.archticsMember
                            ?.run { email.takeIf { !it.isNullOrBlank() } },
                    phoneNumber = member.hostMember
                        ?.run { phone.takeIf { !it.isNullOrBlank() } }
                        ?: member.archticsMember
                            ?.run { phone.takeIf { !it.isNullOrBlank() } }
                )

            // A null argument, or one that is not an AssignDetailsResponse, gives "-". Otherwise
            // the result is the formatted event date plus the venue name, placed into the string
            // resource.
            override fun getEventDetailsDescription(eventInfo: Any?): String {
                val eventInfoData = eventInfo as? AssignDetailsResponse

                return eventInfoData?.let {
                    getString(
                        R.string.tickets_event_date_venue,
                        DateUtil.getFormattedDate(
                            it.eventDate.mapToTmxEventDate()
                        ),
                        it.venue.name
                    )
                } ?: "-"
            }

            override fun openTicketsScreenByEvent(eventId: String) {
                TicketsSDKSingleton.jumpToOrderOrEvent(
                    requireContext(), eventId, TicketsSDKSingleton.EventIdType.event
                )
            }

            // Calls the plain getString when there are no format arguments, and the formatting
            // overload otherwise.
            override fun getStringResource(resId: Int, vararg formatArgs: Any): String =
                if (formatArgs.isNotEmpty()) getString(resId, *formatArgs) else getString(resId)

            // A new OkHttpClient and Retrofit are built on every call of getRetrofit, using
            // tokens and emails captured at that moment, and each one is also stored in
            // RetrofitObject; a token refreshed later only reaches requests made through a
            // Retrofit fetched after the refresh.
            override fun getRetrofit(): Retrofit {
                    val tokenManager = TokenManager.getInstance(requireContext())
                    val userInfoManager = UserInfoManager.getInstance(requireContext())

                    // Built once per getRetrofit call. A missing stored email becomes an empty
                    // string, so every header value below is non-null.
                    val sessionData = SessionInterceptor.Data(
                        hostToken = tokenManager.getAccessToken(TMLoginApi.BackendName.HOST),
                        archticsToken = tokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS),
                        memberId = userInfoManager.getMemberId(),
                        hostEmail = userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST)?.email
                            ?: "",
                        archticsEmail = userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS)?.email
                            ?: "",
                    )

                    // Application interceptors run in the order they are added: those added by FS
                    // first, then EnvironmentInterceptor, then the auth header interceptor below.
                    val client = OkHttpClient.Builder()
                        .apply {
                            FS.okhttp_addInterceptors(this)
                        }
                        .addInterceptor(EnvironmentInterceptor(requireContext()))
                        .addInterceptor { chain ->
                            val original = chain.request()
                            val builder = original.newBuilder()

                            // The request's "isBoth" and "isArchtics" header values choose which
                            // credentials to attach. Anything else, including a request with
                            // neither header, gets only host credentials. The marker headers are
                            // left on the outgoing request.
                            when {
                                original.header("isBoth") == "true" -> {
                                    // header() replaces any earlier value with the same name. So
                                    // the host Bearer set last is the Authorization that is sent,
                                    // while both Access-Token headers and both email headers
                                    // remain.
                                    builder.apply {
                                        header("Access-Token-Archtics", sessionData.archticsToken)
                                        header("Member-Id", sessionData.memberId)
                                        header("x-tmx-email-archtics", sessionData.archticsEmail)
                                        header(
                                            "Authorization",
                                            "Bearer ${sessionData.archticsToken}"
                                        )
                                        header("Access-Token-Host", sessionData.hostToken)
                                        header("x-tmx-email-host", sessionData.hostEmail)
                                        header("Authorization", "Bearer ${sessionData.hostToken}")
                                    }
                                }

                                original.header("isArchtics") == "true" -> {
                                    builder.apply {
                                        header("Access-Token-Archtics", sessionData.archticsToken)
                                        header("Member-Id", sessionData.memberId)
                                        header("x-tmx-email-archtics", sessionData.archticsEmail)
                                        header(
                                            "Authorization",
                                            "Bearer ${sessionData.archticsToken}"
                                        )
                                    }
                                }

                                else -> {
                                    builder.apply {
                                        header("Access-Token-Host", sessionData.hostToken)
                                        header("x-tmx-email-host", sessionData.hostEmail)
                                        header("Authorization", "Bearer ${sessionData.hostToken}")
                                    }
                                }
                            }

                            // Sends the rebuilt request on down the chain. The original request
                            // object is not changed.
                            chain.proceed(builder.build())
                        }
                        .callTimeout(NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                        .connectTimeout(NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                        .readTimeout(NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                        .writeTimeout(NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                        .build()

                    // Retrofit requires a base URL that ends in "/", which is why the slash is
                    // appended after the config path.
                    val retrofit = Retrofit.Builder()
                        .baseUrl("${TmxGlobalConstants.TMX_BASE_URL}${TmxGlobalConstants.TMX_URL_CONFIG}/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build()

                    // Each call overwrites the shared RetrofitObject.retrofit with the newest
                    // instance.
                    RetrofitObject.retrofit = retrofit
                    return retrofit
                }

            override fun getBrandingColor() =
                TMTicketsBrandingColor.getBrandingOrTMColor(requireContext())
        })
    }

    /**
     * Replaces whatever is in the events container with the error view built from the result
     * bundle. Its retry callback returns REPLACE_WITH_EVENTS_FRAGMENT.
     */
    private fun setErrorFragment(data: Bundle) {
        val fragment = TmxNotificationInfoView.newInstance(data)
        fragment.retryCallback = { TmxNotificationInfoView.AfterAction.REPLACE_WITH_EVENTS_FRAGMENT }
        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.tickets_events_container, fragment, "ErrorView")
        transaction.commitAllowingStateLoss()
    }

    /**
     * Uses replace rather than add, so a retry or reset swaps out the error view or the previous
     * list instead of stacking fragments.
     */
    private fun setEventsFragment() {
        val eventsFragment = EventsFragment()
        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.tickets_events_container, eventsFragment, "EventsFragment")
        transaction.commitAllowingStateLoss()
    }

    /**
     * The bridge is installed first so the events fragment and assign screens can reach it. The
     * terms check applies only when an archtics member is present. setup runs again after each
     * successful login, so the listeners and the menu provider are registered again each time.
     */
    private fun setup(member: TMMemberInfo) {
        resolveAssignDependencies(member)
        member.archticsMember?.let(::displayTermsDialogIfNeeded)
        setEventsFragment()
        setupMenu()
        setupFragmentResult()
    }

    /**
     * Child fragments send these keys to switch views. With this fragment as the lifecycle owner,
     * results are delivered only while it is at least STARTED. Registering a key again replaces
     * the earlier listener for that key.
     */
    private fun setupFragmentResult() {
        childFragmentManager.setFragmentResultListener(
            "reset_event_fragment",
            this
        ) { _, _ ->
            setEventsFragment()
        }
        childFragmentManager.setFragmentResultListener(
            "show_error_fragment",
            this
        ) { _, data ->
            setErrorFragment(data)
        }
    }

    /**
     * The logout menu is added only when the SDK supplies a logout callback. It is tied to
     * viewLifecycleOwner at RESUMED, so it shows only while the fragment is resumed and is removed
     * when the view is destroyed.
     */
    private fun setupMenu() {
        TicketsSDKSingleton.getLogoutMenuItemCallback()?.let { logoutCallback ->
            activity?.addMenuProvider(object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    // Add menu items here
                    if (menu.findItem(R.id.action_logout) == null) {
                        menuInflater.inflate(R.menu.events_menu, menu)
                    }
                }

                override fun onPrepareMenu(menu: Menu) {
                }

                // Returns false for every item, including logout, so selection is never reported
                // as consumed. The logout call runs inside runBlocking on the calling thread, and
                // its callback finishes the activity before invoking the SDK's logout callback.
                override fun onMenuItemSelected(menuItem: MenuItem) = menuItem.run {
                    when (itemId) {
                        R.id.action_logout -> runBlocking {
                            TicketsSDKSingleton.logout(requireContext()) {
                                activity?.finish()
                                logoutCallback.invoke()
                            }
                        }
                    }
                    false
                }

                override fun onMenuClosed(menu: Menu) {
                }
            }, viewLifecycleOwner, Lifecycle.State.RESUMED)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.tickets_events_container_fragment_layout, container, false)
    }

    /**
     * Sends a null analytics event when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        UserAnalyticsDelegate.handler.sendAnalyticsEvent(null)
    }

    /**
     * loadUser runs each time the view is created, so the member is fetched again, for example
     * when the fragment returns from the back stack.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadUser()
    }

    companion object {

        /**
         * Public tag under which the terms dialog is added to the child fragment manager.
         */
        const val FRAG_DIALOG_TERMS = "TermsOfUseDialogFragment"
        private const val EXTRA_MEMBER_INFO = "MEMBER_INFO"
        private const val NETWORK_TIMEOUT_SECONDS = 30L

        /**
         * Stores the member info as a Parcelable in the arguments under EXTRA_MEMBER_INFO. The
         * loading path above gets the member from getDetails instead.
         */
        fun newInstance(tmMemberInfo: TMMemberInfo) = EventsContainerFragment().apply {
            arguments = Bundle().apply { putParcelable(EXTRA_MEMBER_INFO, tmMemberInfo) }
        }

        fun newInstance() = EventsContainerFragment()
    }
}
