/*
 * Builds the session Retrofit client for a context and session data, choosing the SportXR variant
 * when the config manager reports SportXR.
 */
package com.dranotix.tickets.login

import android.content.Context
import com.dranotix.tickets.network.retrofit.RetrofitObject
import com.dranotix.tickets.network.retrofit.SessionInterceptor
import retrofit2.Retrofit

class ConfigurationWrapper(private val configManager: ConfigManager) {
    internal fun getRetrofit(context: Context, sessionData: SessionInterceptor.Data): Retrofit {
        if (configManager.isSportXR()) {
            return RetrofitObject.buildSportXRSessionRetrofit(context, sessionData)
        }
        // Otherwise the standard session client is returned.
        return RetrofitObject.buildSessionRetrofit(context, sessionData)
    }
}
