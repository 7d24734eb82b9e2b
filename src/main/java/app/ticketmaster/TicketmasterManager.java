/*
 * Launches a purchase screen for one event on the given activity. launchPurchase installs a
 * fragment factory carrying two callbacks: one removes all fragments, the other forwards
 * throwables to the exception reporter. It then builds the purchase arguments from the config and
 * replaces the activity content with the purchase fragment. After the transaction commits, a
 * coroutine in the activity's lifecycle scope runs PurchaseViewTracker with the event id and name.
 */
package app.ticketmaster;

import android.os.Bundle;
import android.transition.TransitionInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwnerKt;

import app.analytics.AnalyticsManager;

import callbacks.PurchaseCallbacks;

import com.dranotix.authenticationsdk.TMXDeploymentRegion;
import com.dranotix.discoveryapi.enums.TMEnvironment;
import com.dranotix.discoveryapi.enums.TMMarketDomain;
import com.dranotix.foundation.entity.TMAuthenticationParams;
import com.dranotix.purchase.TMPurchase;
import com.dranotix.purchase.TMPurchaseFragmentFactory;
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration;

import config.ExceptionReporter;
import config.TicketsConfig;

import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class TicketmasterManager {
    /**
     * Source of the API key and client name, both obtained by invoking providers at each launch.
     */
    public final TicketsConfig configProvider;
    public final FragmentActivity fragmentActivity;
    public final ExceptionReporter exceptionReporter;
    public final AnalyticsManager analyticsManager;

    public TicketmasterManager(TicketsConfig purchaseConfig, FragmentActivity fragmentActivity, ExceptionReporter exceptionReporter, AnalyticsManager analyticsManager) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
        Intrinsics.checkNotNullParameter(exceptionReporter, "exceptionReporter");
        Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");
        this.configProvider = purchaseConfig;
        this.fragmentActivity = fragmentActivity;
        this.exceptionReporter = exceptionReporter;
        this.analyticsManager = analyticsManager;
    }

    public final void launchPurchase(String eventTMId, String eventName) {
        Intrinsics.checkNotNullParameter(eventTMId, "eventTMId");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        TMPurchaseFragmentFactory tmPurchaseFragmentFactory = new TMPurchaseFragmentFactory(
            new PurchaseCallbacks(new ClearFragments(this), new ReportExceptionFunction(this.exceptionReporter)));
        FragmentActivity fragmentActivity = this.fragmentActivity;
        // Setting the factory on the fragment manager means fragments it later instantiates, for
        // example when restoring state, come from this factory with these callbacks.
        fragmentActivity.getSupportFragmentManager().setFragmentFactory(tmPurchaseFragmentFactory);
        TicketsConfig purchaseConfig = this.configProvider;
        // Production environment and black colour are fixed; only the API key comes from config.
        TMPurchase tmPurchase = new TMPurchase(purchaseConfig.apiKey.invoke(), TMEnvironment.Production,
            android.graphics.Color.BLACK);
        // The provider is invoked twice, once for the website configuration and once for the
        // authentication params.
        Function0<String> clientNameProvider = purchaseConfig.clientName;
        Bundle purchaseBundle = tmPurchase.getPurchaseBundle(
            new TMPurchaseWebsiteConfiguration(
                eventTMId,
                TMMarketDomain.CA,
                false, false, false, false, false, false, MapsKt.emptyMap(), clientNameProvider.invoke(), null,
                "CFC_SBA_APP_ANDROID_LINK",
                null, null, null),
            new TMAuthenticationParams(
                tmPurchase.getApiKey(),
                (String) clientNameProvider.invoke(),
                TMXDeploymentRegion.US.INSTANCE,
                null, null, null, null, null, null, null, null, null)
        );
        ClassLoader classLoader = fragmentActivity.getClassLoader();
        Intrinsics.checkNotNullExpressionValue(classLoader, "getClassLoader(...)");
        // The activity's class loader is used to instantiate the purchase fragment through the
        // same factory installed above.
        Fragment instantiatePurchase = tmPurchaseFragmentFactory.instantiatePurchase(classLoader);
        instantiatePurchase.setArguments(purchaseBundle);
        // Enter and exit both use the platform's slide_right transition.
        instantiatePurchase.setEnterTransition(TransitionInflater.from(fragmentActivity).inflateTransition(android.R.transition.slide_right));
        instantiatePurchase.setExitTransition(TransitionInflater.from(fragmentActivity).inflateTransition(android.R.transition.slide_right));
        FragmentTransaction beginTransaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
        // Replacing android.R.id.content puts the purchase fragment over the whole content area
        // and removes any fragments already in that container.
        beginTransaction.replace(android.R.id.content, instantiatePurchase, null);
        // Run the tracker once the transaction has been committed.
        beginTransaction.runOnCommit(() -> BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragmentActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            (scope, continuation) -> new PurchaseViewTracker(this, eventTMId, eventName).track(continuation)));
        // commit only schedules the transaction. The coroutine started from runOnCommit belongs to
        // the activity's lifecycle scope, so it is cancelled if the activity is destroyed.
        beginTransaction.commit();
    }
}
