package app.ticketmaster;

import android.os.Bundle;
import android.transition.TransitionInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import callbacks.PurchaseCallbacks;

import com.dranotix.authenticationsdk.TMXDeploymentRegion;
import com.dranotix.discoveryapi.enums.TMMarketDomain;
import com.dranotix.foundation.entity.TMAuthenticationParams;
import com.dranotix.purchase.TMPurchase;
import com.dranotix.purchase.TMPurchaseFragmentFactory;
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration;

import d2.q0_2;
import d2.u_2;

import app.dispatch.TaskRunner;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import services.AnalyticsManager;
import services.ExceptionReporter;
import services.PurchaseConfig;

import x5.p0_2;

/**
 * purchaseConfig is not checked in the constructor, yet launchPurchase reads it, so it must be
 * non-null before any launch.
 */
public final class TicketmasterManager {
    public final PurchaseConfig configProvider;
    public final FragmentActivity fragmentActivity;
    public final ExceptionReporter exceptionReporter;
    public final AnalyticsManager analyticsManager;

    public TicketmasterManager(PurchaseConfig purchaseConfig, FragmentActivity fragmentActivity, ExceptionReporter exceptionReporter, AnalyticsManager analyticsManager) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
        Intrinsics.checkNotNullParameter(exceptionReporter, "exceptionReporter");
        Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");
        this.configProvider = purchaseConfig;
        this.fragmentActivity = fragmentActivity;
        this.exceptionReporter = exceptionReporter;
        this.analyticsManager = analyticsManager;
    }

    /**
     * Both IDs must be non-null. The factory is set on the activity's fragment manager before the
     * fragment is made, so fragments it recreates get the same callbacks.
     */
    public final void launchPurchase(String eventTMId, String eventName) {
        Intrinsics.checkNotNullParameter(eventTMId, "eventTMId");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        TMPurchaseFragmentFactory tmPurchaseFragmentFactory = new TMPurchaseFragmentFactory(
            new PurchaseCallbacks(24, new ClearFragments(this), new ReportExceptionFunction(this.exceptionReporter)),
            null,
            null,
            null,
            null,
            null,
            62,
            null);
        FragmentActivity fragmentActivity = this.fragmentActivity;
        fragmentActivity.getSupportFragmentManager().setFragmentFactory(tmPurchaseFragmentFactory);
        PurchaseConfig purchaseConfig = this.configProvider;
        // The API key and client name come from providers called on every launch, so each launch
        // reads current values; the client name is read twice.
        TMPurchase tmPurchase = new TMPurchase((String) purchaseConfig.apiKeyProvider.invoke(), null,
            false,
            false,
            false,
            Integer.valueOf(q0_2.F(u_2.b)),
            30,
            null);
        Function0 clientNameProvider = purchaseConfig.clientNameProvider;
        Bundle purchaseBundle = tmPurchase.getPurchaseBundle(
            new TMPurchaseWebsiteConfiguration(
                eventTMId,
                TMMarketDomain.CA,
                false, false, false, false, false, false, null, (String) clientNameProvider.invoke(), null,
                "CFC_SBA_APP_ANDROID_LINK",
                null, null, null,
                30204, null),
            new TMAuthenticationParams(
                tmPurchase.getApiKey(),
                (String) clientNameProvider.invoke(),
                TMXDeploymentRegion.US.INSTANCE,
                null, null, null, null, null, null, null, null, null,
                4088, null)
        );
        ClassLoader classLoader = fragmentActivity.getClassLoader();
        Intrinsics.checkNotNullExpressionValue(classLoader, "getClassLoader(...)");
        Fragment instantiatePurchase = tmPurchaseFragmentFactory.instantiatePurchase(classLoader);
        // Arguments and transitions are set before the transaction adds the fragment; enter and
        // exit both slide right.
        instantiatePurchase.setArguments(purchaseBundle);
        instantiatePurchase.setEnterTransition(TransitionInflater.from(fragmentActivity).inflateTransition(android.R.transition.slide_right));
        instantiatePurchase.setExitTransition(TransitionInflater.from(fragmentActivity).inflateTransition(android.R.transition.slide_right));
        p0_2 beginTransaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
        beginTransaction.i(android.R.id.content, instantiatePurchase, null);
        TaskRunner runner = new TaskRunner(this, 5, eventTMId, eventName);
        // Run the task once the transaction has been committed.
        if (beginTransaction.g) {
            throw new IllegalStateException("This transaction is already being added to the back stack");
        }
        beginTransaction.h = false;
        // The runner list is created on first use.
        if (beginTransaction.q == null) {
            beginTransaction.q = new ArrayList<>();
        }
        beginTransaction.q.add(runner);
        beginTransaction.d();
    }
}
