/*
 * Sends each event and screen view to Firebase Analytics and mirrors it to FullStory. The params
 * are copied into a ParametersBuilder by running Map.forEach with a PairConsumerAdapter around a
 * forwarder bound to that builder, and the resulting bundle is logged. Screen logging also keeps
 * one FullStory page in the static PageHolder.page: it ends the previous page before it creates
 * and starts the new one.
 */
package app.device;

import app.analytics.AnalyticsManager;
import app.pages.PageHolder;

import com.fullstory.FS;
import com.fullstory.FSPage;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ParametersBuilder;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class FirebaseAnalyticsManager implements AnalyticsManager {
    public final FirebaseAnalytics firebaseAnalytics;

    public FirebaseAnalyticsManager(
        FirebaseAnalytics firebaseAnalytics
    ) {
        this.firebaseAnalytics = firebaseAnalytics;
    }

    @Override
    public final void logEvent(String eventName, Map<String, String> params) {
        ParametersBuilder paramsBuilder = new ParametersBuilder();

        EventParamForwarder eventParamForwarder = new EventParamForwarder(paramsBuilder);
        // Kind 0 makes the adapter cast its handler to EventParamForwarder, so the kind must match
        // the forwarder built just above. A null key or value in params throws here, before
        // anything is logged.
        PairConsumerAdapter paramConsumer = new PairConsumerAdapter(eventParamForwarder, 0);
        params.forEach(paramConsumer);

        this.firebaseAnalytics.logEvent(eventName, paramsBuilder.getBundle());
        FS.event(eventName, params);
    }

    @Override
    public final void logScreen(String screenName, Map<String, String> params) {
        Intrinsics.checkNotNullParameter(screenName, "screenName");
        Intrinsics.checkNotNullParameter(params, "params");

        ParametersBuilder paramsBuilder = new ParametersBuilder();
        // The screen name fills both the screen-name and screen-class params of the standard
        // screen_view event. The caller's params are added after these two.
        paramsBuilder.param(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        paramsBuilder.param(FirebaseAnalytics.Param.SCREEN_CLASS, screenName);

        ScreenParamForwarder screenParamForwarder = new ScreenParamForwarder(paramsBuilder);
        PairConsumerAdapter paramConsumer = new PairConsumerAdapter(screenParamForwarder, 1);
        params.forEach(paramConsumer);

        this.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, paramsBuilder.getBundle());
        // The page started by the previous logScreen call is ended before it is replaced. If
        // FS.page returns null, PageHolder.page is set to null, and the next call has nothing to
        // end.
        FSPage previousPage = PageHolder.page;
        if (previousPage != null) {
            previousPage.end();
        }
        FSPage page = FS.page(screenName, params);
        PageHolder.page = page;
        if (page != null) {
            page.start();
        }
    }
}
