/*
 * Base fragment that injects an analytics tracker through Koin, passes its context to setContext,
 * and configures the analytics library on every onCreate with logging on, the thread pool and
 * strict mode off, and the production endpoint. Subclasses also get a toolbar helper tied to the
 * activity's back dispatcher.
 */
package com.dranotix.purchase.internal.ui

import android.content.Context
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.dranotix.analytics.google.GoogleAnalyticsTracker
import com.dranotix.purchase.internal.MarketPlaceSdkComponent
import com.dranotix.retail.R
import com.dranotix.voltron.GoogleAnalytics
import com.dranotix.voltron.Voltron
import com.dranotix.voltron.VoltronConfig
import org.koin.android.ext.android.inject

internal open class BaseFragment : Fragment(), MarketPlaceSdkComponent {

    /**
     * Koin resolves this lazily on first access, so a missing definition fails then, not at
     * construction.
     */
    val googleAnalyticsTracker: GoogleAnalyticsTracker by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        setContext(context)
        val voltronConfig = VoltronConfig.Builder()
            .setLoggingEnabled(true)
            .setThreadPoolEnabled(false)
            .setStrictModeEnabled(false)
            .build()
        Voltron.with(context, voltronConfig, GoogleAnalytics(GoogleAnalytics.Endpoint.ENDPOINT_PRODUCTION))
    }

    fun setupToolbar(toolbar: Toolbar?, toolbarColor: Int?) {
        toolbar?.setNavigationContentDescription(R.string.tm_back)
        // Back taps go through the activity's OnBackPressedDispatcher, so registered callbacks run
        // before default back handling.
        toolbar?.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // A null color leaves the toolbar's existing background.
        toolbarColor?.let { color ->
            toolbar?.setBackgroundColor(color)
        }
    }
}
