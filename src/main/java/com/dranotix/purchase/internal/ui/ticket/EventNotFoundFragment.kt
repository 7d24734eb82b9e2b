/*
 * Shows a screen for an event that could not be found, with a button that opens the event's web
 * page in a browser and a toolbar back action. onCreate reads a TMPurchaseWebsiteConfiguration
 * from the fragment arguments and copies its event id and URL into fields, so the host must put
 * that parcelable under the class's name before creation. onCreateView inflates the binding and
 * installs the toolbar before onViewCreated wires clicks on it. The system back press and the
 * toolbar navigation icon both end in goBack, which only notifies the navigation listener.
 */
package com.dranotix.purchase.internal.ui.ticket

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.dranotix.authenticationsdk.internal.external.ExternalTokenProvider
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.exception.TmInvalidConfigurationException
import com.dranotix.purchase.internal.ui.BaseFragment
import com.dranotix.purchase.listener.TMPurchaseFavoritesListener
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import com.dranotix.purchase.listener.TMPurchaseSharingListener
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener
import com.dranotix.purchase.listener.TMPurchaseWebAnalyticsListener
import com.dranotix.retail.R
import com.dranotix.retail.databinding.FragmentTmEventNotFoundBinding

internal class EventNotFoundFragment : BaseFragment() {
    var tmPurchaseShareListener: TMPurchaseSharingListener? = null
    var tmPurchaseFavoritesListener: TMPurchaseFavoritesListener? = null
    /**
     * The host sets these after construction; a null navigation listener means closing notifies no
     * one.
     */
    var tmPurchaseNavigationListener: TMPurchaseNavigationListener? = null
    var tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener? = null
    var tmExternalTokenProvider: ExternalTokenProvider? = null
    var tmPurchaseWebAnalyticsListener: TMPurchaseWebAnalyticsListener? = null
    private lateinit var tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration
    private lateinit var binding: FragmentTmEventNotFoundBinding
    /**
     * Both stay empty until onCreate runs; an empty eventUrl triggers the fallback in the button
     * handler.
     */
    private var eventId = ""
    private var eventUrl = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registering with this fragment as lifecycle owner keeps the callback active only while
        // the fragment is started, and drops it when the fragment is destroyed.
        setOnBackPressedDispatcher()
    }

    @Throws(TmInvalidConfigurationException::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContext(requireContext())

        val arguments = requireArguments()
        // API 33 and later use the typed lookup; older versions use the untyped call with a safe
        // cast, so a value of another type becomes null instead of throwing.
        val tmPurchaseWebsiteConfiguration =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable(
                    TMPurchaseWebsiteConfiguration::class.java.name,
                    TMPurchaseWebsiteConfiguration::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<Parcelable>(TMPurchaseWebsiteConfiguration::class.java.name) as? TMPurchaseWebsiteConfiguration
            }

        // A missing configuration aborts creation, which is why onCreate is annotated with
        // @Throws.
        if (tmPurchaseWebsiteConfiguration == null)
            throw TmInvalidConfigurationException()

        this.tmPurchaseWebsiteConfiguration = tmPurchaseWebsiteConfiguration
        eventId = tmPurchaseWebsiteConfiguration.eventId
        eventUrl = this.tmPurchaseWebsiteConfiguration.eventUrl.toString()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTmEventNotFoundBinding.inflate(inflater, container, false)
        // An empty title keeps the toolbar from showing any label.
        binding.toolbar.setTitle("")
        // The overflow icon can be null, in which case no tint is applied.
        binding.toolbar.overflowIcon?.setTint(ContextCompat.getColor(requireContext(), R.color.white))
        // The colour argument is null when the fragment is not attached to an activity.
        setupToolbar(binding.toolbar, activity?.let { ContextCompat.getColor(it, R.color.global_black) })
        (activity as? AppCompatActivity)?.setSupportActionBar(binding.toolbar)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.button.setOnClickListener {
            // Fall back to the home page when the event has no URL
            if (eventUrl.isEmpty()) {
                // The fallback is stored back in eventUrl, so later clicks reuse it.
                eventUrl = "https://www.events.example"
            }

            // Nothing is launched while the fragment is detached.
            activity?.let {
                launchBrowser(it, eventUrl)
            }
        }
        binding.toolbar.setNavigationOnClickListener { goBack() }
    }

    private fun goBack() {
        tmPurchaseNavigationListener?.onPurchaseClosed()
    }

    private fun isChromeEnabled(context: Context): Boolean {
        return try {
            // getApplicationInfo throws when the package is not installed; the catch turns that
            // into false, as it does for an installed but disabled app.
            val info = context.packageManager.getApplicationInfo("com.android.chrome", 0)
            info.enabled
        } catch (ex: Exception) {
            false
        }
    }

    private fun launchBrowser(activity: Activity, url: String) {
        if (TextUtils.isEmpty(url))
            return

        // If Chrome is present and enabled it opens the page; otherwise the system picks whichever
        // app handles the URL.
        if (isChromeEnabled(activity))
            launchWithChrome(activity, url)
        else
            launchWithDefaultBrowser(activity, url)
    }

    private fun launchWithChrome(context: Context, url: String) {
        val uri = Uri.parse(url)
        val chromeIntent = Intent(Intent.ACTION_VIEW)
        chromeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Targeting the package sends the view intent to Chrome alone, and the new-task flag opens
        // it in a separate task.
        chromeIntent.setPackage("com.android.chrome")
        chromeIntent.data = uri
        context.startActivity(chromeIntent)
    }

    private fun launchWithDefaultBrowser(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        // With no package set, Android resolves the intent itself and may show a chooser.
        intent.data = Uri.parse(url)
        context.startActivity(intent)
    }

    private fun setOnBackPressedDispatcher() {
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Disabling first lets a later back press pass to the next handler instead of
                    // calling goBack again.
                    isEnabled = false
                    goBack()
                }
            }
        )
    }
}
