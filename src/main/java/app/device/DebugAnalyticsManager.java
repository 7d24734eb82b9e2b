/*
 * Writes each analytics event and screen view as a debug log line through FullStory's FS.log_d
 * under one fixed tag, appending the params as text when there are any.
 */
package app.device;

import app.analytics.AnalyticsManager;

import com.fullstory.FS;

import java.util.ArrayList;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class DebugAnalyticsManager implements AnalyticsManager {
    @Override
    public final void logEvent(String eventName, Map<String, String> params) {
        Object paramsText;

        // An empty map becomes null here, which selects the empty-string branch, so with no params
        // the line ends right after the name, e.g. "Logging event: open".
        Map map = !params.isEmpty() ? params : null;

        // Non-empty params are appended as the list's own text, e.g. "[key: value]"
        if (map != null) {
            ArrayList<String> entries = new ArrayList<>(map.size());
            paramsText = entries;
            for (Object next : map.entrySet()) {
                Map.Entry entry = (Map.Entry) next;
                // Each entry becomes "key: value" in map iteration order. Two entries give
                // "Logging event: buy[id: 7, seat: A]", with no space between the name and the
                // list.
                entries.add((String) entry.getKey() + ": " + (String) entry.getValue());
            }
        } else {
            paramsText = "";
        }
        FS.log_d("DebugAnalyticsManagerImpl", "Logging event: " + eventName + paramsText);
    }

    @Override
    public final void logScreen(String screenName, Map<String, String> params) {
        Intrinsics.checkNotNullParameter(screenName, "screenName");
        Intrinsics.checkNotNullParameter(params, "params");

        // This formats params the same way as logEvent. For screen "feed" with {tab: home} the
        // line is "Logging screen: feed[tab: home]".
        Map<String, String> map = !params.isEmpty() ? params : null;
        Object paramsText = "";

        if (map != null) {
            ArrayList<String> entries = new ArrayList<>(map.size());
            paramsText = entries;
            for (Map.Entry<String, String> entry : map.entrySet()) {
                entries.add(entry.getKey() + ": " + entry.getValue());
            }
        }
        FS.log_d("DebugAnalyticsManagerImpl", "Logging screen: " + screenName + paramsText);
    }
}
