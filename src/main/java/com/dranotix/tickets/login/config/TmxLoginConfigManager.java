package com.dranotix.tickets.login.config;

import android.content.Context;
import android.text.TextUtils;

import com.dranotix.tickets.datastore.TmxObjectDataStorage;
import com.dranotix.tickets.login.TMLoginApi;
import com.dranotix.tickets.util.Log;

/**
 * Manages Host and Archtics configuration objects.
 * Configurations are stored in local files and loaded from them when the manager is created.
 */
public class TmxLoginConfigManager {

    private static final String TAG = TmxLoginConfigManager.class.getSimpleName();
    /**
     * Each backend gets its own file, named from the base, the enum name and ".dat". For example,
     * HOST gives "login_configurationHOST.dat".
     */
    private static final String LOGIN_CONFIGURATION_STORAGE = "login_configuration";
    private static final String LOGIN_CONFIGURATION_STORAGE_EXT = ".dat";
    private Context mContext;

    private TMLoginConfiguration mHostLoginConfiguration;
    private TMLoginConfiguration mArchticsLoginConfiguration;

    /**
     * The in-memory fields are still null while these calls run, so both loads always go to the
     * stored files. Either field stays null if its file yields nothing.
     */
    public TmxLoginConfigManager(Context context) {
        mContext = context;
        mHostLoginConfiguration = loadLoginConfiguration(TMLoginApi.BackendName.HOST);
        mArchticsLoginConfiguration = loadLoginConfiguration(TMLoginApi.BackendName.ARCHTICS);
    }


    private void storeLoginConfiguration(final TMLoginConfiguration loginConfiguration) {
        Log.d(TAG, "storeLoginConfiguration() called with: loginConfiguration = [" + loginConfiguration + "]");
        TmxObjectDataStorage tmxObjectDataStorage = new TmxObjectDataStorage(mContext);
        // A failed write is only logged. The in-memory configuration set by the caller remains in
        // effect for this manager.
        if (!tmxObjectDataStorage.storeLatestDataToLocalFile(loginConfiguration, LOGIN_CONFIGURATION_STORAGE + loginConfiguration.getBackendName() + LOGIN_CONFIGURATION_STORAGE_EXT)) {
            Log.e(TAG, "Cannot store loginConfiguration");
        }
    }

    /**
     * @return Archtics API key, or an empty string when there is no Archtics configuration.
     */
    public synchronized String getArchticsApiKey() {
        if (mArchticsLoginConfiguration != null) {
            return mArchticsLoginConfiguration.mArchticsApiKey;
        } else {
            Log.e(TAG, "Archtics configuration object is null.");
        }
        // Also returned when a configuration exists but its key is null. An Archtics configuration
        // with a null key returns null instead.
        return "";
    }

    /**
     * @param backendName backend whose configuration is used
     * @return Client ID, or an empty string
     */
    public String getClientId(TMLoginApi.BackendName backendName) {
        // A configuration with an empty key counts as absent, so this returns "" and never falls
        // back to the other backend.
        if (TMLoginApi.BackendName.HOST == backendName && mHostLoginConfiguration != null && !TextUtils.isEmpty(mHostLoginConfiguration.mConsumerKey)) {
            return mHostLoginConfiguration.mConsumerKey;
        } else if (TMLoginApi.BackendName.ARCHTICS == backendName && mArchticsLoginConfiguration != null && !TextUtils.isEmpty(mArchticsLoginConfiguration.mConsumerKey)) {
            return mArchticsLoginConfiguration.mConsumerKey;
        }
        return "";
    }

    /**
     * @return consumer key of the host configuration, else of the Archtics configuration, else an empty string.
     */
    public synchronized String getConsumerApiKey() {
        // Host takes precedence. An empty host key falls back to the Archtics key before giving
        // "".
        if (mHostLoginConfiguration != null && !TextUtils.isEmpty(mHostLoginConfiguration.mConsumerKey)) {
            return mHostLoginConfiguration.mConsumerKey;
        } else if (mArchticsLoginConfiguration != null && !TextUtils.isEmpty(mArchticsLoginConfiguration.mConsumerKey)) {
            return mArchticsLoginConfiguration.mConsumerKey;
        } else {
            Log.e(TAG, "Configuration object or ConsumerKey key is empty.");
        }
        return "";
    }

    /**
     * @return UWD API key of the host configuration, else of the Archtics configuration, else an empty string.
     */
    public synchronized String getUwdApiKey() {
        // Same host-first fallback as the consumer key. Empty counts as absent.
        if (mHostLoginConfiguration != null && !TextUtils.isEmpty(mHostLoginConfiguration.mUwdApiKey)) {
            return mHostLoginConfiguration.mUwdApiKey;
        } else if (mArchticsLoginConfiguration != null && !TextUtils.isEmpty(mArchticsLoginConfiguration.mUwdApiKey)) {
            return mArchticsLoginConfiguration.mUwdApiKey;
        } else {
            Log.e(TAG, "Configuration object or UWD key is empty.");
        }
        return "";
    }

    /**
     * @return the configuration in memory, else the one previously stored in a file
     */
    public TMLoginConfiguration loadLoginConfiguration(TMLoginApi.BackendName backendName) {
        // Cached objects win, so a file is read only for a backend that is still null here.
        if (backendName == TMLoginApi.BackendName.HOST && mHostLoginConfiguration != null) {
            return mHostLoginConfiguration;
        }

        if (backendName == TMLoginApi.BackendName.ARCHTICS && mArchticsLoginConfiguration != null) {
            return mArchticsLoginConfiguration;
        }

        Log.d(TAG, "loadLoginConfiguration() called with: backendName = [" + backendName + "]");
        TmxObjectDataStorage tmxObjectDataStorage = new TmxObjectDataStorage(mContext);
        // The cast assumes the file holds a TMLoginConfiguration. The result may be null if
        // nothing usable was stored.
        TMLoginConfiguration loginConfiguration = (TMLoginConfiguration) tmxObjectDataStorage.getLatestKnownDataFromLocalFile(LOGIN_CONFIGURATION_STORAGE + backendName + LOGIN_CONFIGURATION_STORAGE_EXT);

        // Not cached here. Callers other than the constructor get a fresh read each time.
        return loginConfiguration;
    }

    /**
     * Copies and stores an Archtics configuration; host configurations are rejected.
     *
     * @param configuration Archtics configuration
     */
    public synchronized void setArchticsLoginConfiguration(final TMLoginConfiguration configuration) {
        Log.d(TAG, "setArchticsLoginConfiguration() called with: configuration = [" + configuration + "]");
        // Rejected configurations change nothing in memory or on disk. A null argument throws
        // here.
        if (configuration.getBackendName() == TMLoginApi.BackendName.HOST) {
            Log.e(TAG, "Host config object cannot be used to config archtics.");
        } else if (configuration.getBackendName() == TMLoginApi.BackendName.ARCHTICS) {
            // A copy is stored so that the caller's object can be changed later without affecting
            // the managed state.
            mArchticsLoginConfiguration = new TMLoginConfiguration(configuration);
            storeLoginConfiguration(mArchticsLoginConfiguration);
        }
    }

    /**
     * Copies and stores a host configuration; Archtics configurations are rejected.
     *
     * @param configuration host configuration
     */
    public synchronized void setHostLoginConfiguration(final TMLoginConfiguration configuration) {
        Log.d(TAG, "setHostLoginConfiguration() called with: configuration = [" + configuration + "]");
        // Mirror of the Archtics setter. Only a HOST configuration is copied and persisted.
        if (configuration.getBackendName() == TMLoginApi.BackendName.HOST) {
            mHostLoginConfiguration = new TMLoginConfiguration(configuration);
            storeLoginConfiguration(mHostLoginConfiguration);
        } else if (configuration.getBackendName() == TMLoginApi.BackendName.ARCHTICS) {
            Log.e(TAG, "Archtics config object cannot be used to config host.");
        }
    }

}
