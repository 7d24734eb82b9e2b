/*
 * Supplies terms-of-use data: the cached text and version from the user info manager, plus network
 * calls through the API to load the text and accept a version. Loading turns the raw API result
 * into a TermsOfUseTextResponse and puts any failure into its error field instead of throwing, so
 * consumers check error first.
 */
package com.dranotix.tickets.entrance

import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.UserInfoManager
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import androidx.core.util.Consumer

class TermsOfUseModel(private val mApi: TermsOfUseApi, private val mUserInfoManager: UserInfoManager) {

    /**
     * Recomputed on each read from the global base URL, the config segment and TERMS_OF_USE_PATH.
     */
    val termsOfUseUrl: String
        get() = TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + TERMS_OF_USE_PATH

    val termsOfUse: String?
        get() = mUserInfoManager.getTermsOfUse()

    val termsOfUseVersion: String?
        get() = mUserInfoManager.getTermsOfUseVersion()

    private fun createTermsOfUseErrorResponse(error: String?): TermsOfUseTextResponse {
        val response = TermsOfUseTextResponse()
        response.error = error
        return response
    }

    private fun isEmpty(str: CharSequence?): Boolean {
        return str == null || str.length == 0
    }

    fun acceptTermsOfUse(termsVersion: String?, consumer: Consumer<String?>?) {
        // Only the API result's error is passed on; the presenter reads null as success.
        mApi.acceptTermsOfUse(termsVersion) { response -> consumer?.accept(response.error) }
    }

    fun loadTermsOfUse(consumer: Consumer<TermsOfUseTextResponse>?) {
        // There are three outcomes: an API error is copied into a fresh response, a non-empty body
        // is parsed as JSON, and an empty or null body becomes an "Empty response" error.
        mApi.loadTermsOfUse(termsOfUseUrl) { response ->
            if (!response.error.isNullOrEmpty()) {
                consumer?.accept(createTermsOfUseErrorResponse(response.error))
            } else if (!isEmpty(response.response)) {
                var textResponse: TermsOfUseTextResponse? = null
                val g = GsonBuilder().create()
                try {
                    // Parse exceptions are swallowed and leave textResponse null, which becomes a
                    // "Malformed response" error below.
                    textResponse = g.fromJson(response.response, TermsOfUseTextResponse::class.java)
                } catch (e: Exception) {
                }

                if (textResponse != null) {
                    consumer?.accept(textResponse)
                } else {
                    consumer?.accept(createTermsOfUseErrorResponse("Malformed response"))
                }
            } else {
                consumer?.accept(createTermsOfUseErrorResponse("Empty response"))
            }
        }
    }

    data class TermsOfUseTextResponse(
        @SerializedName("version") val version: String? = null,
        @SerializedName("text") var text: String = "",
        var error: String? = null
    )

    companion object {
        private const val TERMS_OF_USE_PATH = "/member/account/termsOfUse.json"
    }
}
