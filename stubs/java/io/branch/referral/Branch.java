package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Branch deep-linking SDK (the served 5.2.0 lacks BranchLogger). No server is asked:
 * a session hands the callback the link parameters the activity's intent carries, the query
 * parameters of its data URI (e.g. sba://open?tabToOpen=tickets), so a deep link can be tried here. As
 * the SDK does, an intent's link is handed over once: the intent is marked and later sessions on it get no link.
 */
public final class Branch {
    private static final String LINK_USED = "branch_used";
    private static Branch instance;
    private final String key;

    private Branch(String key) {
        this.key = key;
    }

    public static Branch getAutoInstance(Context context, String key) {
        if (instance == null) {
            instance = new Branch(key);
        }
        return instance;
    }

    /**
     * Does nothing; the SDK would switch to its test key, and this stub never reads a key.
     */
    public static void enableTestMode() {}

    public static void enableLogging(BranchLogger.BranchLogLevel level) {}

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder(activity);
    }

    /** Called when a session has started, with the link's parameters or an error. */
    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public static final class InitSessionBuilder {
        private final Activity activity;
        private BranchReferralInitListener callback;

        InitSessionBuilder(Activity activity) {
            this.activity = activity;
        }

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public void init() {
            // Without a callback nothing happens, not even marking the intent, whereas the SDK
            // still starts a session.
            if (callback == null) {
                return;
            }
            if (instance == null) {
                callback.onInitFinished(null, new BranchError("Branch is not initialised"));
                return;
            }
            // Delivered later on the main thread, as the SDK does once its server answers.
            JSONObject params = linkParameters(activity.getIntent());
            BranchReferralInitListener listener = callback;
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitFinished(params, null));
        }

        public void reInit() {
            init();
        }
    }

    static JSONObject linkParameters(Intent intent) {
        JSONObject params = new JSONObject();
        Uri data = intent == null ? null : intent.getData();
        if (data == null || data.isOpaque() || intent.getBooleanExtra(LINK_USED, false)) {
            return params;
        }
        intent.putExtra(LINK_USED, true);
        try {
            for (String name : data.getQueryParameterNames()) {
                params.put(name, data.getQueryParameter(name));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return params;
    }
}
