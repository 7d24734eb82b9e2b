/*
 * Keeps one shared instance that reads stored HMAC ids and do-not-sell flags from two
 * SharedPreferences files when it is built, then hands out access tokens by turning a backend name
 * into a client type and asking a TokenGetter. The private constructor means callers go through
 * getInstance, so every caller shares the same in-memory fields. Setters change the field at once
 * and write to preferences with apply(), so the next instance built in a later process reads the
 * saved value. HMAC ids are loaded and returned only when checkIfTmApp or checkIfLnApp is true,
 * and are empty strings otherwise.
 */
package com.dranotix.tickets.login

import android.content.Context
import com.dranotix.authenticationsdk.internal.external.TMAuthToken
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.TokenGetter
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.TokenGetterWithSingleton
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.toClientType
import com.dranotix.tickets.util.CommonUtils

class TokenManager private constructor(context: Context) {
    /**
     * Evaluated during init, so the stored preferences and every later token lookup use the
     * application context rather than the one passed in.
     */
    private val mContext: Context by lazy { context.applicationContext }
    private val tokenGetter: TokenGetter = TokenGetterWithSingleton()
    /**
     * Nullable because setHostHmacId accepts null, and getString can return null for a key stored
     * that way.
     */
    private var hostHmacId: String?
    private var mfxHmacId: String?
    private var archticsHmacId: String?
    private var hostDoNotSell: Boolean = false
    private var mfxDoNotSell: Boolean = false
    private var archticsDoNotSell: Boolean = false

    init {
        // Stored HMAC ids are only used by the TM and LN apps
        val preferences =
            mContext.getSharedPreferences(TokenManager.HMAC_ID_FILE, Context.MODE_PRIVATE)
        // The same app check is repeated for each id, so outside those apps all three ids become
        // "" and no stored id is read.
        hostHmacId = if (CommonUtils.checkIfTmApp(mContext) || CommonUtils.checkIfLnApp(mContext)) {
            preferences.getString(HMAC_ID_PREF, "")
        } else {
            ""
        }

        archticsHmacId =
            if (CommonUtils.checkIfTmApp(mContext) || CommonUtils.checkIfLnApp(mContext)) {
                preferences.getString(ARCHTICS_HMAC_ID_PREF, "")
            } else {
                ""
            }

        mfxHmacId = if (CommonUtils.checkIfTmApp(mContext) || CommonUtils.checkIfLnApp(mContext)) {
            preferences.getString(MFX_HMAC_ID_PREF, "")
        } else {
            ""
        }

        // Do-not-sell flags are read for every app and default to false when no key has been
        // saved.
        val ccpaPreferences =
            mContext.getSharedPreferences(
                TokenManager.CCPA_CONFIG_FILE,
                Context.MODE_PRIVATE
            )
        hostDoNotSell = ccpaPreferences.getBoolean(HOST_DO_NOT_SELL_PREF, false)
        archticsDoNotSell = ccpaPreferences.getBoolean(ARCHTICS_DO_NOT_SELL_PREF, false)
        mfxDoNotSell = ccpaPreferences.getBoolean(MFX_DO_NOT_SELL_PREF, false)
    }

    @JvmOverloads
    fun refreshAccessToken(
        backendName: TMLoginApi.BackendName,
        listener: PresenceLoginListener? = null
    ) {
        val accessToken: String = getAccessToken(backendName)
        // An empty token counts as failure: "" calls onRefreshTokenFailed, and "abc" calls
        // onTokenRefreshed with "abc".
        if (accessToken.isEmpty()) {
            listener?.onRefreshTokenFailed(backendName)
        } else {
            listener?.onTokenRefreshed(backendName, accessToken)
        }
    }

    /**
     * No caching here, so each call maps the backend again and asks tokenGetter for a fresh value.
     */
    fun getAccessToken(backendName: TMLoginApi.BackendName): String {
        val clientType = backendName.toClientType(mContext)
        return tokenGetter.getToken(clientType)
    }

    fun getTMAuthToken(backendName: TMLoginApi.BackendName): TMAuthToken? {
        val clientType = backendName.toClientType(mContext)
        return tokenGetter.getTMAuthToken(clientType)
    }

    /**
     * The app type is checked on every call, so outside those apps this returns "" even after
     * setHostHmacId has stored an id.
     */
    fun getHmacId(): String? {
        return if (CommonUtils.checkIfTmApp(mContext) || CommonUtils.checkIfLnApp(mContext)) {
            hostHmacId
        } else {
            ""
        }
    }

    /**
     * The field is updated before the asynchronous apply(), so readers in this process see the new
     * flag at once.
     */
    fun setHostDoNotSell(doNotSell: Boolean) {
        hostDoNotSell = doNotSell
        val editor =
            mContext.getSharedPreferences(
                TokenManager.CCPA_CONFIG_FILE,
                Context.MODE_PRIVATE
            ).edit()
        editor.putBoolean(TokenManager.HOST_DO_NOT_SELL_PREF, doNotSell).apply()
    }

    fun setHostHmacId(macId: String?) {
        hostHmacId = macId
        val editor =
            mContext.getSharedPreferences(HMAC_ID_FILE, Context.MODE_PRIVATE)
                .edit()
        // Passing null to putString removes the key, so the next instance reads the "" default.
        editor.putString(TokenManager.HMAC_ID_PREF, macId).apply()
    }

    fun setMfxDoNotSell(doNotSell: Boolean) {
        mfxDoNotSell = doNotSell
        val editor =
            mContext.getSharedPreferences(
                TokenManager.CCPA_CONFIG_FILE,
                Context.MODE_PRIVATE
            ).edit()
        editor.putBoolean(TokenManager.MFX_DO_NOT_SELL_PREF, doNotSell).apply()
    }

    fun setMfxHmacId(macId: String) {
        mfxHmacId = macId
        val editor =
            mContext.getSharedPreferences(HMAC_ID_FILE, Context.MODE_PRIVATE)
                .edit()
        editor.putString(TokenManager.MFX_HMAC_ID_PREF, macId).apply()
    }

    companion object {
        @Volatile
        private var instance: TokenManager? = null

        /**
         * Only the context from the first call builds the instance, and contexts passed later are
         * ignored.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): TokenManager {
            return instance ?: synchronized(this) {
                instance ?: TokenManager(context).also { instance = it }
            }
        }

        /**
         * These file and key names must stay unchanged, or values saved earlier will no longer be
         * found.
         */
        private val HMAC_ID_FILE = "host_hmac_id_file.dat"
        private val HMAC_ID_PREF = "host_hmac_id_pref"
        private val ARCHTICS_HMAC_ID_PREF = "archtics_hmac_id_pref"
        private val MFX_HMAC_ID_PREF = "mfx_hmac_id_pref"
        private val CCPA_CONFIG_FILE = "psdk_ccpa_config_file.dat"
        private val HOST_DO_NOT_SELL_PREF = "host_do_not_sell_pref"
        private val ARCHTICS_DO_NOT_SELL_PREF = "archtics_do_not_sell_pref"
        private val MFX_DO_NOT_SELL_PREF = "mfx_do_not_sell_pref"
    }
}
