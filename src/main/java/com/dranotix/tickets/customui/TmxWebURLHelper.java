/*
 * Decides whether to open the web URL from the host backend's login configuration, either in an
 * external browser or an in-app web view, based on the configured launch method. An attempt
 * happens when the URL differs from the one saved in shared preferences, or when more than five
 * minutes have passed since the last attempt. The time of the last attempt is held in a
 * process-wide timestamp that resets to zero through clearSavedState.
 */
package com.dranotix.tickets.customui;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.login.TMLoginApi;
import com.dranotix.tickets.login.config.TMLoginConfiguration;
import com.dranotix.tickets.util.Log;
import com.dranotix.tickets.util.TmxWebUriHelper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.atomic.AtomicLong;

public class TmxWebURLHelper {
    private static final long limit = 5 * 60 * 1000; // 5 min
    private static final String WEB_URL_INTERNAL = "internal";
    private static final String WEB_URL_EXTERNAL = "external";
    private static final String TAG = TmxWebURLHelper.class.getSimpleName();
    private static final String WEB_URL_PREFS = "presence_sdk_WebURLPrefStorage";
    private static final String PREF_LAST_WEB_URL_SHOW = "web_url_last_show";

    /**
     * Zero means no attempt yet in this process, which makes the next call attempt to show.
     */
    private static AtomicLong lastTime = new AtomicLong(0);

    // Checks if this showing web url is necessary.
    public static void checkIfShowWebURL(Context context) {
        TMLoginConfiguration config = ConfigManager.getInstance(context).
                getLoginConfiguration(TMLoginApi.BackendName.HOST);
        if (config == null) {
            Log.e(TAG, "Configuration is not available. Maybe retrieving cached configuraiton failed.");
            return;
        }

        String url = config.getWebViewURL();
        // This runs before the timing check and saves the new URL, so a changed URL forces one
        // attempt and then counts as old on later calls.
        boolean isNewUrl = updateWebURL(context, url);
        if (isTimePassToShow() || isNewUrl) {
            // The timestamp is set before the URL checks, so a missing or malformed URL still
            // waits out the five-minute window.
            lastTime.set(System.currentTimeMillis());
            // A missing launch method or a null or empty URL from the config skips the show.
            if (config.getLaunchURL() == null || TextUtils.isEmpty(url)) {
                return;
            }

            if (!checkURL(url)) {
                return;
            }

            switch (config.getLaunchURL()) {
                case WEB_URL_EXTERNAL:
                    TmxWebUriHelper.openWebUriExternal(context, url);
                    break;
                case WEB_URL_INTERNAL:
                     TmxWebUriHelper.openWebUriWebView(context, url);
                     break;
                default:
                     Log.e(TAG, "Web URL launch method unknown");
            }
        }
    }

    private static boolean checkURL(String url) {
        try {
            // The object is built only to validate the string; a missing or unknown protocol
            // throws.
            URL webURL = new URL(url);
        } catch (MalformedURLException e) {
            Log.e(TAG, "apigee web url is invalid.");
            return false;
        }

        return true;
    }

    public static void clearSavedState() {
        lastTime.set(0);
    }

    private static boolean isTimePassToShow() {
        long curTime = System.currentTimeMillis();
        long lastCheckTime = lastTime.get();
        // Example: last attempt at 1,000,000 ms and now 1,300,001 ms gives a gap of 300,001, which
        // exceeds 300,000, so true; a gap of exactly 300,000 gives false.
        return  lastCheckTime == 0 || (curTime - lastCheckTime) > limit;
    }

    private static boolean updateWebURL(Context context, String url) {
        boolean isNew = false;
        SharedPreferences preferences = context.getSharedPreferences(WEB_URL_PREFS, Context.MODE_PRIVATE);
        String oldURL = preferences.getString(PREF_LAST_WEB_URL_SHOW, "");
        // An empty saved value, including the "" default on first run, always counts as new.
        if (TextUtils.isEmpty(oldURL) ||
                !TextUtils.equals(oldURL, url)) {
            preferences.edit().putString(PREF_LAST_WEB_URL_SHOW, url).apply();
            isNew = true;
        }

        return isNew;
    }
}
