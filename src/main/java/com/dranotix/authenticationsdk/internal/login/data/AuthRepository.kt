/*
 * Stores per-API-key authentication values in an encrypted preferences file and reads tokens left
 * by an older SDK from a plain preferences file. Each value is keyed by joining the API key with
 * the string forms of the source and AuthType. The device-verified MFA token is the exception: it
 * is keyed by the API key and MFA_DVT alone, with no source. If the encrypted store cannot be
 * created, sharedPreferences is null, so every read on it returns null and every write or clear on
 * it does nothing. clearAll wipes the encrypted file, the old-SDK file, a non-sensitive user
 * details file and the app's cache directory.
 */
package com.dranotix.authenticationsdk.internal.login.data

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.login.data.migration.OldPSDKTokens
import java.io.IOException
import java.security.GeneralSecurityException
import java.time.LocalDateTime
import java.time.ZoneOffset

interface AuthRepository {
    fun saveAuthData(
        apiKey: String,
        source: AuthSource,
        authType: AuthType,
        value: Any
    )

    fun getAuthData(
        apiKey: String,
        source: AuthSource,
        authType: AuthType
    ): String?

    fun getDeviceVerifiedMFAToken(
        apiKey: String,
    ): String?

    fun saveDeviceVerifiedMFAToken(
        apiKey: String,
        token: String?
    )

    fun clearAuthData(apiKey: String, source: AuthSource, authType: AuthType)
    fun clearAll()
    fun getOldPSDKTokens(): OldPSDKTokens
    fun getTokenExpirationDate(
        apiKey: String,
        source: AuthSource
    ): LocalDateTime?

    class AuthRepositoryImpl(
        private val applicationContext: Context,
        sharedPrefFileName: String
    ) : AuthRepository {

        // Uses a master key from the Android keystore under the AES256-GCM spec. Keys are
        // encrypted with deterministic AES256-SIV, so lookups by name still work, and values with
        // AES256-GCM. A security or I/O failure leaves this null instead of failing construction.
        private val sharedPreferences =
            try {
                EncryptedSharedPreferences.create(
                    sharedPrefFileName,
                    MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                    applicationContext,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            } catch (generalSecurityException: GeneralSecurityException) {
                null
            } catch (ioException: IOException) {
                null
            }

        private val oldPSDKAuthFile = "authorization_tokens_shared_preferences_file"

        // Opened lazily, so the old-SDK file is only touched when getOldPSDKTokens or clearAll
        // runs.
        private val oldsSharedPreferences: SharedPreferences by lazy {
            applicationContext.getSharedPreferences(oldPSDKAuthFile, Context.MODE_PRIVATE)
        }
        private val userDataPreferences = applicationContext.getSharedPreferences("NON_SENSITIVE_USER_DETAILS", Context.MODE_PRIVATE)

        override fun getDeviceVerifiedMFAToken(apiKey: String): String? =
            sharedPreferences?.getString(apiKey + AuthType.MFA_DVT, null)

        // A null token is passed straight to putString, which the SharedPreferences editor treats
        // as removing the key.
        override fun saveDeviceVerifiedMFAToken(apiKey: String, token: String?) {
            sharedPreferences?.edit()?.apply {
                putString(apiKey + AuthType.MFA_DVT, token)
            }?.apply()
        }

        override fun getAuthData(
            apiKey: String,
            source: AuthSource,
            authType: AuthType
        ): String? =
            sharedPreferences?.getString(apiKey + source + authType, null)

        override fun saveAuthData(
            apiKey: String,
            source: AuthSource,
            authType: AuthType,
            value: Any
        ) {
            sharedPreferences?.edit()?.apply {
                val key = apiKey + source + authType
                // Only String, Boolean, Int and Long are written; a value of any other type leaves
                // the edit empty and the stored entry unchanged. getTokenExpirationDate expects a
                // Long under the ACCESS_TOKEN_EXPIRATION key.
                when (value) {
                    is String -> putString(key, value)
                    is Boolean -> putBoolean(key, value)
                    is Int -> putInt(key, value)
                    is Long -> putLong(key, value)
                }
            }?.apply()
        }

        override fun getTokenExpirationDate(
            apiKey: String,
            source: AuthSource
        ): LocalDateTime? {
            // Same apiKey + source + authType layout as saveAuthData, so the expiration must have
            // been saved there as a Long.
            val key = apiKey + source + AuthType.ACCESS_TOKEN_EXPIRATION
            var expirationDate: LocalDateTime? = null
            sharedPreferences?.apply {
                val value = getLong(key, -1L)
                // -1 marks a missing entry; when the store itself is null the block is skipped and
                // the initial null is returned.
                if (value == -1L) {
                    return null
                } else {
                    // The stored number is read as seconds since 1970 in UTC, with no nanoseconds;
                    // for example 86400 gives 1970-01-02T00:00.
                    expirationDate = LocalDateTime.ofEpochSecond(value, 0, ZoneOffset.UTC)
                    logging.TraceLogger.h()
                }
            }
            return expirationDate
        }

        // Missing strings come back as null and missing expirations as 0.
        override fun getOldPSDKTokens(): OldPSDKTokens =
            OldPSDKTokens(
                oldsSharedPreferences.getString("archtics_member_id", null),
                oldsSharedPreferences.getString("archtics_access_token", null),
                oldsSharedPreferences.getString("archtics_refresh_token", null),
                oldsSharedPreferences.getLong("archtics_access_token_expiration", 0L),
                oldsSharedPreferences.getString("host_access_token", null),
                oldsSharedPreferences.getString("host_refresh_token", null),
                oldsSharedPreferences.getLong("host_access_token_expiration", 0L),
                oldsSharedPreferences.getString("mfx_access_token", null),
                oldsSharedPreferences.getString("mfx_refresh_token", null),
                oldsSharedPreferences.getLong("mfx_access_token_expiration", 0L)
            )

        override fun clearAuthData(apiKey: String, source: AuthSource, authType: AuthType) {
            sharedPreferences?.edit()?.apply {
                remove(apiKey + source + authType)
            }?.apply()
        }

        // Each preference clear is committed with apply(), so the disk writes finish
        // asynchronously, while the cache directory delete runs synchronously on the calling
        // thread.
        override fun clearAll() {
            sharedPreferences?.edit()?.apply {
                clear()
            }?.apply()
            oldsSharedPreferences.edit().clear().apply()
            userDataPreferences?.edit()?.apply {
                clear()
            }?.apply()
            clearCache()
        }

        private fun clearCache() {
            deleteCacheFolder()
        }

        // Deletes the app's cache directory; a SecurityException is only logged
        private fun deleteCacheFolder(): Any =
            try {
                // deleteRecursively yields false when some file could not be deleted, and that
                // Boolean becomes the function's value; a SecurityException yields Unit instead.
                applicationContext.cacheDir.deleteRecursively()
            } catch (securityException: SecurityException) {
                logging.TraceLogger.e()
                Unit
            }


    }

    /**
     * Constant names form the key suffix, so renaming a constant leaves values already stored
     * under the old name unreachable.
     */
    enum class AuthType {
        ACCESS_TOKEN,
        REFRESH_TOKEN,
        ACCESS_TOKEN_EXPIRATION,
        ID_TOKEN,
        MFA_DVT,
        HMAC_ID,
        DO_NOT_SELL,
    }

    companion object {
        /**
         * Preference file names; which one a given AuthRepositoryImpl uses depends on the
         * sharedPrefFileName its creator passes.
         */
        const val sharedPrefsFile = "GeneralAuthPreferencesTMAuthenticationSDK"
        const val modernAccountsSharedPrefsFile =
            "ModernAccountsAuthPreferencesTMAuthenticationSDK"
    }
}
