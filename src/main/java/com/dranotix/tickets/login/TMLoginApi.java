/*
 * Tracks login state across the ticket backends: it reports whether a backend has a stored access
 * token, launches the SDK's login screen, and tears down per-backend state on logout. One shared
 * instance is created lazily and holds only an application context. Logging out runs an analytics
 * report and then a state clear for each of the host, Archtics and Microflex backends, then
 * deletes all files in the object data store.
 */
package com.dranotix.tickets.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.dranotix.tickets.customui.TmxWebURLHelper;
import com.dranotix.tickets.datastore.TmxObjectDataStorage;
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi;
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton;
import com.dranotix.tickets.util.CommonUtils;
import com.dranotix.tickets.util.Log;

public class TMLoginApi {
    private static TMLoginApi mInstance;
    private Context mContext;
    private static final String TAG = TMLoginApi.class.getSimpleName();

    public static final String COUNTDOWN_TIMER_NUM_OF_SEC_KEY = "CountDown_Timer_Num_Of_Sec_Key";
    public static final String GOTO_FLOW = "goto_flow_param";
    public static final String BACKEND_NAME_KEY = "Backend_Name_Key";
    public static final int FLOW_CREATE_ACCOUNT = 10;
    public static final int FLOW_FORGOT_PASSWORD = 20;

    /**
     * Set by setEntranceStart and cleared by setEntranceCompleted; being public, it can also be
     * written directly.
     */
    public boolean mIsEntrance = false;

    public BackendName mReloginPreviousBackend;

    public enum LoginMethod {CONVENTIONAL, AUTOMATIC, FINGERPRINT}

    public enum BackendName {HOST, ARCHTICS, MICROFLEX, SPORTXR,}

    private TMLoginApi(Context context) {
        // Stores the application context rather than the caller's, so the singleton keeps no
        // activity alive.
        mContext = context.getApplicationContext();
    }

    public static TMLoginApi getInstance(Context context) {
        // Created on the first call only; later calls reuse the same instance.
        if (mInstance == null) {
            mInstance = new TMLoginApi(context);
        }
        // Each call replaces the stored context with the caller's application context.
        mInstance.mContext = context.getApplicationContext();
        return mInstance;
    }

    public boolean isEntrance() {
        return mIsEntrance;
    }

    public void setEntranceStart() {
        this.mIsEntrance = true;
    }

    public void setEntranceCompleted() {
        this.mIsEntrance = false;
    }

    public boolean isLoggedIn(BackendName backendName) {
        String accessToken = TokenManager.getInstance(mContext).getAccessToken(backendName);
        // A backend counts as logged in when its access token is neither null nor empty.
        return !TextUtils.isEmpty(accessToken);
    }

    public void logIn(BackendName backendName, PresenceLoginListener listener, FragmentActivity activity) {
        // Starts the login screen from the SDK's intent when it returns one; a null intent means
        // nothing is started.
        Intent loginIntent= TicketsSDKSingleton.INSTANCE.getLoginIntent(activity, null);
        if (loginIntent != null){
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(loginIntent);
        }
    }

    public void logOutAll() {
        Log.d(TAG, "logOutAll() called");
        logOutOperations(BackendName.HOST);
        logOutOperations(BackendName.ARCHTICS);
        logOutOperations(BackendName.MICROFLEX);
        // SPORTXR is not part of this sequence; the cache wipe runs once after all three backends.
        clearCache();
    }

    private void logOutOperations(BackendName backendName) {
        // The logout event is reported before that backend's state is cleared.
        reportLogoutAnalyticsEvent(backendName);
        clearLoginState(backendName);
    }

    private void clearCache() {
        Log.d(TAG, "clearCache() called");
        TmxObjectDataStorage<Object> dataStorage = new TmxObjectDataStorage<>(mContext);
        dataStorage.deleteAllFiles();
    }

    private void clearLoginState(BackendName backendName) {
        switch (backendName) {
            // Only HOST and MICROFLEX have their HMAC id blanked and do-not-sell flag reset;
            // ARCHTICS and SPORTXR go straight to the shared steps below.
            case HOST:
                TokenManager.getInstance(mContext).setHostHmacId("");
                TokenManager.getInstance(mContext).setHostDoNotSell(false);
                break;
            case MICROFLEX:
                TokenManager.getInstance(mContext).setMfxHmacId("");
                TokenManager.getInstance(mContext).setMfxDoNotSell(false);
                break;
        }
        CommonUtils.removeCacheEvents(mContext, backendName);
        TmxWebURLHelper.clearSavedState();
    }

    private void reportLogoutAnalyticsEvent(BackendName backendName) {
        UserInfoManager.MemberInfo memberInfo = UserInfoManager.getInstance(mContext).
                getMemberInfoFromStorage(backendName);
        // No stored member info gives an empty member id rather than null.
        String memberId = memberInfo == null ? "" : memberInfo.getEmail();
        TmxProxyAnalyticsApi.getInstance(mContext).trackLogout(memberId, backendName);
    }

}
