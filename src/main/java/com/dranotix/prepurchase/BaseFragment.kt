/*
 * Gives the pre-purchase fragments dependency injection from an isolated Koin application built
 * once in PrePurchaseDI. Overriding getKoin sends every inject call on the fragment there instead
 * of to any global Koin. The module list is loaded the first time PrePurchaseDI is touched.
 * setContext must run before anything that needs an Android Context is resolved.
 */
package com.dranotix.prepurchase

import android.content.Context
import com.dranotix.analytics.google.GoogleAnalyticsTracker
import com.dranotix.purchase.internal.util.utilDI
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.dranotix.prepurchase.discovery.usecase.cookie.di.cookieUseCaseModule
import com.dranotix.prepurchase.domain.di.domainModule
import com.dranotix.prepurchase.internal.data.cookie.di.cookieDataModule
import com.dranotix.prepurchase.viewmodel.di.deepLinkViewModelModule
import com.dranotix.prepurchase.viewmodel.di.discoveryModule
import com.dranotix.prepurchase.viewmodel.di.glideModule
import com.dranotix.prepurchase.viewmodel.di.mapperDI
import com.dranotix.prepurchase.viewmodel.di.prePurchaseDataStoreModule
import com.dranotix.prepurchase.viewmodel.di.prePurchaseViewModelModule
import com.dranotix.prepurchase.viewmodel.di.prismicUseCaseModule
import com.dranotix.prepurchase.viewmodel.di.scopeModule
import com.dranotix.prepurchase.viewmodel.di.tmAuthenticationModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.dsl.koinApplication

/**
 * Base of the pre-purchase fragments: they resolve their view models and services from the SDK's
 * own Koin application, apart from any Koin the host app runs, and keep the error dialog they show.
 */
open class BaseFragment : Fragment(), KoinComponent {

    var errorDialog: AlertDialog? = null

    /**
     * Resolved lazily on first read, not when the fragment is created.
     */
    val googleAnalyticsTracker: GoogleAnalyticsTracker by inject()

    override fun getKoin(): Koin = PrePurchaseDI.koinApplication.koin

    /**
     * Only the application context is kept, so the fragment's Activity is not held by the graph.
     */
    fun setContext(context: Context) {
        PrePurchaseDI.koinApplication.androidContext(context.applicationContext)
    }
}

internal object PrePurchaseDI {
    /**
     * koinApplication builds a standalone container without starting global Koin, so the host
     * app's definitions and these stay apart.
     */
    val koinApplication = koinApplication {
        // All SDK modules load together here, including utilDI from the purchase package.
        modules(
            listOf(
                scopeModule,
                domainModule,
                cookieDataModule,
                cookieUseCaseModule,
                prismicUseCaseModule,
                tmAuthenticationModule,
                prePurchaseDataStoreModule,
                mapperDI,
                discoveryModule,
                glideModule,
                prePurchaseViewModelModule,
                deepLinkViewModelModule,
                utilDI
            )
        )
    }
}
