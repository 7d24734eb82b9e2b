package com.dranotix.tickets.network

import android.content.Context
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager

/**
 * Аггрегирует специфичные для SportXR хедеры
 */
class SportXRHeadersAggregator(private val context: Context) {

    /**
     * Mutates the caller's map in place; a blank or missing consumer key leaves it untouched.
     */
    fun addHeaders(headers: MutableMap<String, String>) {
        val consumerKey = ConfigManager.getInstance(context).sportsXRServiceSettings.consumerKey

        // Если приложение находится в конфиге с соответствующей настройкой - добавить хедер с токеном sportXR
        if (!consumerKey.isNullOrBlank()) {
            // Overwrites any existing value under this key with the current host access token.
            headers[TmxNetworkRequest.TMX_HEADER_SPORTXR_TOKEN] =
                TokenManager.getInstance(context)
                    .getAccessToken(TMLoginApi.BackendName.HOST)
        }
    }
}
