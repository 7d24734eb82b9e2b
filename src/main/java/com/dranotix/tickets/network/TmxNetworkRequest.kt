/*
 * Builds Volley JSON requests for the ticket backends: the body goes out as a JSON string and the
 * response body comes back decoded as a string. Constructor flags choose which of the HOST,
 * ARCHTICS and MICROFLEX backends add headers, and init records the sign-in email for each chosen
 * backend the user is logged into and installs TmxRetryPolicy. getHeaders rebuilds the header map
 * from current tokens, member id, device id, session ids and SportXR settings each time Volley
 * sends. Success and error parsing both pass game-day headers to GameDayManager, and a 401 raises
 * a local broadcast.
 */
package com.dranotix.tickets.network

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.JsonRequest
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.common.appendUserAgent
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.newarchitecture.gameday.GameDayManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DeviceIdUtils
import com.dranotix.tickets.util.LocaleHelper
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

open class TmxNetworkRequest : JsonRequest<String?> {
    /**
     * getHeaders reads these backend flags on every call, and the enable setters can change them
     * after construction.
     */
    private var mHostRequest: Boolean
    private var mArchticsRequest: Boolean
    private var mMfxRequest: Boolean
    /**
     * Holds the context as passed in, used for the retry policy and the 401 broadcast. mContext
     * holds its application context for the singletons.
     */
    private val mActivityContext: Context
    var mContext: Context
    /**
     * These sign-in emails are set once in init. An empty value means the email header for that
     * backend is left out.
     */
    private var mHostSigninEmail = ""
    private var mArchticsSigninEmail = ""
    private var mMfxSigninEmail = ""
    /**
     * When true, getHeaders stops after the common headers, so no token, email, device or session
     * header is sent.
     */
    private var noHeaders: Boolean = false

    /**
     * Adds headers for all three backends.
     */
    constructor(
        context: Context,
        method: Int,
        url: String?,
        requestBody: String?,
        listener: Response.Listener<String?>,
        errorListener: Response.ErrorListener
    ) : super(method, url, requestBody, listener, errorListener) {
        mActivityContext = context
        mContext = context.applicationContext
        mHostRequest = true
        mArchticsRequest = true
        mMfxRequest = true
        init(mHostRequest, mArchticsRequest, mMfxRequest, context)
    }

    /**
     * Same as the first constructor, plus noHeaders to send only the common headers.
     */
    constructor(
        context: Context,
        method: Int,
        url: String?,
        requestBody: String?,
        listener: Response.Listener<String?>,
        errorListener: Response.ErrorListener,
        noHeaders: Boolean
    ) : super(method, url, requestBody, listener, errorListener) {
        mActivityContext = context
        mContext = context.applicationContext
        mHostRequest = true
        mArchticsRequest = true
        mMfxRequest = true
        this.noHeaders = noHeaders
        init(mHostRequest, mArchticsRequest, mMfxRequest, context)
    }

    /**
     * Lets the caller choose which backends add tokens and sign-in emails.
     */
    constructor(
        context: Context,
        method: Int,
        url: String?,
        requestBody: String?,
        includeHostHeaders: Boolean,
        includeArchticsHeaders: Boolean,
        includeMfxHeaders: Boolean,
        listener: Response.Listener<String?>,
        errorListener: Response.ErrorListener
    ) : super(method, url, requestBody, listener, errorListener) {
        mActivityContext = context
        mContext = context.applicationContext
        mHostRequest = includeHostHeaders
        mArchticsRequest = includeArchticsHeaders
        mMfxRequest = includeMfxHeaders
        init(mHostRequest, mArchticsRequest, mMfxRequest, context)
    }

    /**
     * Each email is taken only when its flag is on, the user is logged into that backend and
     * stored member info exists. For example, with includeArchticsHeaders false the Archtics email
     * stays empty even when that backend is logged in.
     */
    private fun init(
        includeHostHeaders: Boolean,
        includeArchticsHeaders: Boolean,
        includeMfxHeaders: Boolean,
        context: Context
    ) {
        val userInfoManager = UserInfoManager.getInstance(context)
        val hostMemberInfo =
            userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST)
        if (includeHostHeaders && TMLoginApi.getInstance(mContext)
                .isLoggedIn(TMLoginApi.BackendName.HOST) && hostMemberInfo != null
        ) {
            mHostSigninEmail = hostMemberInfo.email
        }
        val archticsMemberInfo =
            userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS)
        if (includeArchticsHeaders && TMLoginApi.getInstance(mContext)
                .isLoggedIn(TMLoginApi.BackendName.ARCHTICS) && archticsMemberInfo != null
        ) {
            mArchticsSigninEmail = archticsMemberInfo.email
        }
        val mfxMemberInfo =
            userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.MICROFLEX)
        if (includeMfxHeaders && TMLoginApi.getInstance(mContext)
                .isLoggedIn(TMLoginApi.BackendName.MICROFLEX) && mfxMemberInfo != null
        ) {
            mMfxSigninEmail = mfxMemberInfo.email
        }
        // Replaces Volley's default retry policy on every request these constructors build.
        retryPolicy = TmxRetryPolicy(mActivityContext, this)
    }

    /**
     * Returns null when no tag was set or the tag is not a RequestTag.
     */
    override fun getTag(): RequestTag? {
        return super.getTag() as? RequestTag
    }

    /**
     * Accepts only RequestTag values so that getTag can read them back, and returns the request
     * for chaining.
     */
    fun setTag(tag: RequestTag): Request<*> {
        return super.setTag(tag)
    }

    /**
     * Adds nothing when the SDK has no authentication service. When it has one, both headers are
     * sent, with an empty value for a missing SID or BID.
     */
    private fun putSidAndBidHeaders(params: MutableMap<String, String>) {
        val service = TicketsSDKSingleton.getTMAuthentication()
        if (service != null) {
            val sid = service.getSID()
            val bid = service.getBID()
            params[TMX_HEADER_SID] = sid ?: ""
            params[TMX_HEADER_BID] = bid ?: ""
        }
    }

    /**
     * Changes only whether token headers are added at send time. The sign-in emails were already
     * chosen in init from the constructor's flags.
     */
    fun enableArchticsRequest(enabled: Boolean) {
        mArchticsRequest = enabled
    }

    fun enableHostRequest(enabled: Boolean) {
        mHostRequest = enabled
    }

    fun enableMfxRequest(enabled: Boolean) {
        mMfxRequest = enabled
    }

    /**
     * Volley calls this when sending, so each call reads the current tokens rather than values
     * captured at construction.
     */
    override fun getHeaders(): Map<String, String> {
        val params: MutableMap<String, String> = mutableMapOf()
        params[TMX_HEADER_CONTENT_TYPE_KEY] = TMX_HEADER_CONTENT_TYPE_VALUE
        params[TMX_HEADER_ACCEPT_KEY] = TMX_HEADER_ACCEPT_VALUE
        params[TMX_HEADER_ACCEPT_LANGUAGE_KEY] = LocaleHelper.getAcceptLanguageHeader()
        // For a version string 1.2.3 the value is Android v1.2.3.
        params[TMX_CLIENT_HEADER_KEY] =
            TMX_CLIENT_HEADER_VALUE_PREFIX + CommonUtils.getPsdkVersionString()
        params[TMX_HEADER_API_KEY] =
            ConfigManager.getInstance(mContext).consumerApiKey
        params.appendUserAgent(mContext)

        // Everything below depends on login state or device identity and is skipped for noHeaders
        // requests.
        if (noHeaders) return params

        // A backend's headers are added only when its flag is on and its access token is
        // non-empty. A backend with an empty token adds none of its headers.
        if (mHostRequest && TokenManager.getInstance(mContext)
                .getAccessToken(TMLoginApi.BackendName.HOST).isNotEmpty()
        ) {
            params[TMX_HEADER_SESSION_ID_HOST_KEY] = TmxGlobalConstants.SESSION_ID_HOST_VALUE
            params[TMX_HEADER_ACCESS_TOKEN_HOST_KEY] =
                TokenManager.getInstance(mContext)
                    .getAccessToken(TMLoginApi.BackendName.HOST)
        }

        if (mArchticsRequest && TokenManager.getInstance(mContext)
                .getAccessToken(TMLoginApi.BackendName.ARCHTICS).isNotEmpty()
        ) {
            params[TMX_HEADER_MEMBER_ID_KEY] =
                UserInfoManager.getInstance(mContext).getMemberId()
            params[TMX_HEADER_ACCESS_TOKEN_ARCHTICS_KEY] =
                TokenManager.getInstance(mContext)
                    .getAccessToken(TMLoginApi.BackendName.ARCHTICS)
        }

        // The member id from UserInfoManager fills both the MICROFLEX member id header and its
        // session id header.
        if (mMfxRequest && TokenManager.getInstance(mContext)
                .getAccessToken(TMLoginApi.BackendName.MICROFLEX).isNotEmpty()
        ) {
            params[TMX_SERVICE_KEY] = "MICROFLEX"
            params[TMX_MFX_MEMBER_ID_KEY] =
                UserInfoManager.getInstance(mContext).getMemberId()
            params[TMX_HEADER_SESSION_ID_MFX_KEY] =
                UserInfoManager.getInstance(mContext).getMemberId()
            params[TMX_HEADER_ACCESS_TOKEN_MFX_KEY] =
                TokenManager.getInstance(mContext)
                    .getAccessToken(TMLoginApi.BackendName.MICROFLEX)
        }
        // The emails were fixed in init, so each is sent even when that backend's token check
        // above found an empty token at send time.
        if (mHostSigninEmail.isNotEmpty()) {
            params[TMX_HEADER_MOCK_EMAIL_HOST] = mHostSigninEmail
        }
        if (mArchticsSigninEmail.isNotEmpty()) {
            params[TMX_HEADER_MOCK_EMAIL_ARCHTICS] = mArchticsSigninEmail
        }
        if (mMfxSigninEmail.isNotEmpty()) {
            params[TMX_HEADER_MOCK_EMAIL_MFX] = mMfxSigninEmail
        }

        // Device id and SID/BID are added whatever the login state, once noHeaders is false.
        params[TMX_HEADER_DEVICE_ID] = DeviceIdUtils.getUniqueUserId(mContext)
        putSidAndBidHeaders(params)

        // Runs last and adds the SportXR header only when a SportXR consumer key is configured.
        // Its value is the HOST access token.
        SportXRHeadersAggregator(mContext).addHeaders(params)

        return params
    }

    /**
     * Returns the same error object with extra detail, which Volley then passes to the error
     * listener.
     */
    public override fun parseNetworkError(error: VolleyError?): VolleyError? {
        if (error == null) {
            return null
        } else {
            val networkResponse = error.networkResponse
            if (networkResponse != null) {
                // A 401 raises the failure dialog broadcast whether or not a body is present.
                // Receivers register for FAILURE_DIALOG_BROADCAST on the local broadcast manager.
                if (networkResponse.statusCode == UNAUTHORIZED_ERROR_CODE) {
                    val intent = Intent()
                    intent.action = FAILURE_DIALOG_BROADCAST
                    LocalBroadcastManager.getInstance(mActivityContext.applicationContext)
                        .sendBroadcast(intent)
                }
            }
            if (error.networkResponse != null && error.networkResponse.data != null) {
                // Game-day headers are read from error responses too, as parseNetworkResponse does
                // for successful ones.
                GameDayManager.instance
                    .retrieveGameDayFromHeaders(error.networkResponse.headers)
                val data = error.networkResponse.data!!
                // Only the side effects of the account switching check matter here, because the
                // error is returned either way.
                if (error.networkResponse.statusCode == BAD_REQUEST
                    && ConfigManager.getInstance(mContext).isAccountSwitchEnabled
                ) {
                    UserInfoManager.getInstance(mContext)
                        .checkAccountSwitchingErrors(String(data, Charsets.UTF_8))
                }
                // The body becomes the message of the error's cause, so listeners can read the
                // server's error text. An empty body gives a cause with a null message.
                error.initCause(
                    VolleyError(
                        if (data.isNotEmpty()) String(data, Charsets.UTF_8) else null
                    )
                )
            }
            return error
        }
    }

    public override fun parseNetworkResponse(response: NetworkResponse?): Response<String?>? {
        if (response == null) return null

        return try {
            GameDayManager.instance.retrieveGameDayFromHeaders(response.headers)

            // The charset comes from the Content-Type header and defaults to utf-8. For example,
            // charset=ISO-8859-1 decodes the bytes as Latin-1, while a header without a charset
            // decodes them as UTF-8.
            val jsonString = String(
                response.data,
                Charset.forName(HttpHeaderParser.parseCharset(response.headers, "utf-8"))
            )

            // A 400 response that reaches this method is checked here too; with account switching on,
            // a body recognised as an account switching error returns null so no success reaches
            // the listener.
            if (response.statusCode == BAD_REQUEST
                && ConfigManager.getInstance(mContext).isAccountSwitchEnabled
                && UserInfoManager.getInstance(mContext)
                    .checkAccountSwitchingErrors(jsonString)
            ) {
                return null
            }
            // Cache headers are parsed from the response so that Volley's cache can store and
            // expire the string.
            Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            Response.error(ParseError(e))
        }
    }

    companion object {
        const val TMX_HEADER_API_KEY = "X-API-Key"
        /**
         * SportXRHeadersAggregator sets this header.
         */
        const val TMX_HEADER_SPORTXR_TOKEN = "access-token-sportxr"
        const val TMX_HEADER_GLOBAL_ID_KEY = "X-Tmx-Global-User-Id"
        const val TMX_HEADER_MEMBER_ID_KEY = "Member-Id"
        const val TMX_HEADER_ACCESS_TOKEN_ARCHTICS_KEY = "Access-Token-Archtics"
        const val TMX_HEADER_ACCESS_TOKEN_HOST_KEY = "Access-Token-Host"
        const val TMX_HEADER_ACCESS_TOKEN_MFX_KEY = "Access-Token-Mfx"
        const val TMX_HEADER_ACCEPT_LANGUAGE_KEY = "Accept-Language"
        const val TMX_HEADER_AUTHORIZATION_KEY = "Authorization"
        const val TMX_HEADER_ACCEPT_KEY = "Accept"
        protected const val TMX_HEADER_CONTENT_TYPE_KEY = "Content-Type"
        const val TMX_HEADER_DEVICE_ID = "X-Tmx-Device-Id"
        private const val TMX_HEADER_CONTENT_TYPE_VALUE = "application/json"
        private const val TMX_HEADER_ACCEPT_VALUE = "application/vnd.amgr.v1.2+json"
        private const val TMX_HEADER_SESSION_ID_HOST_KEY = "Session-Id-Host"
        private const val TMX_HEADER_SESSION_ID_MFX_KEY = "Session-Id-Mfx"
        private const val TAG = "TmxNetworkRequest"
        /**
         * Action of the local broadcast sent on a 401.
         */
        const val FAILURE_DIALOG_BROADCAST = "failureDialogBroadcast"
        private const val UNAUTHORIZED_ERROR_CODE = 401
        /**
         * Responses with this status go through the account switching check when that feature is
         * enabled.
         */
        const val BAD_REQUEST = 400
        private const val TMX_EMAIL_KEY_HOST = "x-tmx-email-host"
        private const val TMX_EMAIL_KEY_ARCHTICS = "x-tmx-email-archtics"
        private const val TMX_EMAIL_KEY_MFX = "x-tmx-email-mfx"
        protected const val TMX_HEADER_SERVER_CACHE_CONTROL = "Cache-Control"
        protected const val TMX_HEADER_SERVER_CACHE_INVALIDATE = "must-revalidate"

        const val TMX_CLIENT_HEADER_KEY = "X-Tmx-Client-SDK"
        /**
         * The SDK version string follows this prefix in the client header.
         */
        const val TMX_CLIENT_HEADER_VALUE_PREFIX = "Android v"

        const val TMX_BRANDING_COLOR = "x-tmx-branding-color"

        const val TMX_HEADER_TRANSFER_POLLING_RATE = "x-tmx-host-transfer-polling-rate-seconds"
        const val DVT_HEADER = "x-tmx-dvt"

        const val TMX_HOST_MEMBER_ID = "x-host-member-id"

        // play-integrity
        const val TMX_X_PLAY_INTEGRITY_TOKEN   = "x-play-integrity-token"
        const val TMX_X_PLAY_INTEGRITY_PACKAGE_NAME = "x-play-integrity-package-name"

        /**
         * Header names that getHeaders uses for the sign-in emails. They hold the same strings as
         * the TMX_EMAIL_KEY constants.
         */
        private const val TMX_HEADER_MOCK_EMAIL_HOST = "x-tmx-email-host"
        private const val TMX_HEADER_MOCK_EMAIL_ARCHTICS = "x-tmx-email-archtics"
        private const val TMX_HEADER_MOCK_EMAIL_MFX = "x-tmx-email-mfx"
        private const val TMX_SERVICE_KEY = "x-tmx-service"
        private const val TMX_HEADER_SID = "X-TM-SESSION-SID"
        private const val TMX_HEADER_BID = "X-TM-SESSION-BID"
        /**
         * getHeaders puts the same member id here as in Session-Id-Mfx.
         */
        const val TMX_MFX_MEMBER_ID_KEY = "x-microflex-member-id"
    }
}
