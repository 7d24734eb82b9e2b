/*
 * Turns analytics tracking calls into queued events and hands them to one AnalyticsQueue, shared
 * through a lazily created singleton. Construction builds the queue and stores device info on it.
 * That device info is a JSON object when TokenManager returns an HMAC id, and null otherwise.
 * Methods that record something build a JSONObject, usually a single "el" field of pipe-joined
 * values, wrap it with AnalyticsQueue.makeAnalyticsEvent under an event type, and call putEvent.
 * Sending, cache clearing, API key and batch size go straight to the queue, so their behaviour is
 * whatever AnalyticsQueue does.
 */
package com.dranotix.tickets.eventanalytic

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.view.WindowManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.newarchitecture.util.text.isNfcSupported
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.Log
import org.json.JSONObject

/**
 * Instances come only from getInstance, so every caller in the process shares the same queue.
 */
class TmxProxyAnalyticsApi
/**
 * Private constructor.
 */
private constructor(context: Context) : AnalyticsApi {

    // Keeps the application context rather than the caller's, so the singleton holds no reference
    // to a shorter-lived context such as an Activity.
    private val mContext: Context = context.applicationContext
    private val mQueue: AnalyticsQueue

    init {
        mQueue = AnalyticsQueue(context)
        // Device info is decided once here: whatever TokenManager returns at first construction is
        // what trackDevice later sends, because this class calls setDeviceInfo nowhere else.
        val tokenManager = TokenManager.getInstance(context)
        var deviceId = tokenManager.getHmacId()
        if (deviceId != null) {
            mQueue.setDeviceInfo(prepareDeviceInfo(deviceId))
        } else {
            mQueue.setDeviceInfo(null)
        }
    }

    // Fills fields in order inside one try block, so an exception stops at that field and the
    // partially filled object is still returned. For example, getPackageInfo throwing
    // NameNotFoundException leaves "apv", "sv", "rpx", "rdp" and "nfc" absent.
    private fun prepareDeviceInfo(deviceId: String): JSONObject {
        val json = JSONObject()
        try {
            json.put("did", AnalyticsUtils.getUniqueDeviceId(mContext))
            json.put("db", Build.BRAND)
            json.put("dm", Build.MODEL)
            json.put("ot", "Android")
            json.put("ov", Build.VERSION.RELEASE)
            json.put("apn", mContext.applicationInfo.name)
            json.put("apid", mContext.packageName)
            // The deviceId argument, the HMAC id, goes under "hhmac", separately from the "did"
            // value computed by AnalyticsUtils.
            json.put("hhmac", deviceId)
            json.put(
                "apv",
                mContext.packageManager.getPackageInfo(mContext.packageName, 0).versionName
            )
            json.put("sv", CommonUtils.getPsdkVersionString())


            val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // Uses the system-wide display metrics rather than the app's resources, so app-level
            // configuration overrides do not change these numbers.
            val displayMetrics = Resources.getSystem().displayMetrics
            val height = displayMetrics.heightPixels
            val width = displayMetrics.widthPixels
            val density = displayMetrics.density
            // screen size in pixels and in density-independent pixels
            json.put("rpx", "" + height + "x" + width)
            json.put("rdp", "" + (height / density).toInt() + "x" + (width / density).toInt())


            json.put("nfc", mContext.isNfcSupported())
        } catch (ex: Exception) {
            Log.e(TAG, "Error building analytics Event for DEVICE_INFO type")
        }

        return json
    }

    // The payload holds only teamClientId under "el".
    override fun trackLogin(
        type: TMLoginApi.BackendName,
        teamClientId: String,
        success: Boolean
    ) {
        val json = JSONObject()
        try {
            json.put("el", teamClientId)
        } catch (ex: java.lang.Exception) {
            Log.e(TAG, "Error building analytics Event")
        }

        val event = AnalyticsQueue.makeAnalyticsEvent(
            AnalyticsQueue.AnalyticsEventType.LOGIN,
            json
        )
        mQueue.putEvent(event)
    }

    override fun trackLogout(email: String, backendName: TMLoginApi.BackendName) {
    }


    override fun trackAccountDetails(accountDetails: AnalyticsConstants.AccountDetails) {

    }

    override fun trackEventDetails(eventDetails: AnalyticsConstants.EventDetails) {

    }

    override fun trackPostingInitiated(postingDetails: AnalyticsConstants.PostingDetails) {

    }

    override fun trackPostingEdit(postingDetails: AnalyticsConstants.PostingDetails) {
    }

    override fun trackWallet(eventId: String) {
    }

    override fun trackTransferInit(ticketsNumber: Int) {
    }

    override fun trackTransferCancel(ticketsNumber: Int) {
    }

    override fun trackPostingCancelled(ticketsNumber: Int, postingId: String) {
    }

    // Null ids become "-1", so isFirstTime true, ticketId null and eventId "E1" give el
    // "true|-1|E1".
    override fun renderBarcode(isFirstTime: Boolean, ticketId: String?, eventId: String?) {
        val json = JSONObject()
        try {
            json.put(
                "el",
                "" + isFirstTime
                        + "|" + (ticketId ?: "-1")
                        + "|" + (eventId ?: "-1")
            )
        } catch (ex: java.lang.Exception) {
            Log.e(TAG, "Error building analytics Event")
        }

        val event = AnalyticsQueue.makeAnalyticsEvent(
            AnalyticsQueue.AnalyticsEventType.RENDER_BARCODE,
            json
        )
        mQueue.putEvent(event)
    }

    // Uses the makeAnalyticsEvent overload without a payload; screenshotTaken and
    // trackDatetimeChanged do the same.
    override fun trackSecureViewNotRefreshed() {
        val event = AnalyticsQueue.makeAnalyticsEvent(
            AnalyticsQueue.AnalyticsEventType.SECURE_VIEW_NOT_REFRESHED
        )
        mQueue.putEvent(event)
    }

    // Sends the device info captured at construction, which may be null if no HMAC id existed
    // then.
    override fun trackDevice() {
        var event = AnalyticsQueue.makeAnalyticsEvent(
            AnalyticsQueue.AnalyticsEventType.DEVICE_INFO, mQueue.deviceInfo
        )
        mQueue.putEvent(event)

    }

    override fun screenshotTaken() {
        var event = AnalyticsQueue.makeAnalyticsEvent(
            AnalyticsQueue.AnalyticsEventType.RET_SCREENSHOT
        )
        mQueue.putEvent(event)
    }

    override fun trackDatetimeChanged() {
        var event = AnalyticsQueue.makeAnalyticsEvent(
            AnalyticsQueue.AnalyticsEventType.DATETIME_CHANGED
        )
        mQueue.putEvent(event)
    }

    // Joins the four values in argument order, so ("pool", false, true, 0) gives el
    // "pool|false|true|0".
    override fun trackNtpTimeSync(
        serverPool: String,
        syncSucceeded: Boolean,
        hasNetworkAccess: Boolean,
        offset: Long
    ) {

        val json = JSONObject()
        try {
            json.put(
                "el", "" + serverPool +
                        "|" + syncSucceeded +
                        "|" + hasNetworkAccess +
                        "|" + offset
            )
        } catch (ex: Exception) {
            Log.e(TAG, "Error building analytics Event for DEVICE_INFO type")
        }

        val event = AnalyticsQueue.makeAnalyticsEvent(
            AnalyticsQueue.AnalyticsEventType.NTP_SYNC, json
        )
        mQueue.putEvent(event)
    }

    override fun trackEntryMethod(eventId: String, entryType: AnalyticsConstants.EntryType) {

    }


    override fun trackTicketDetails(eventId: String) {
    }

    override fun forceSend() {
        mQueue.send()
    }

    override fun clearCache() {
        mQueue.clearCache()
    }

    override fun setApiKey(consumerKey: String) {
        mQueue.setApiKey(consumerKey)
    }

    override fun setBatchSize(batchSize: Int) {
        mQueue.setBatchSize(batchSize)
    }

    // The first getInstance call fixes the context the queue and device info are built from, and
    // later contexts are ignored.
    companion object {
        private val TAG = "AnalyticsQueue"

        /**
         * Static instance of AnalyticsApi.
         */
        @Volatile
        private var analyticsApiInstance: AnalyticsApi? = null

        /**
         * Static method to obtain instance.
         */
        @JvmStatic
        fun getInstance(context: Context): AnalyticsApi {
            if (analyticsApiInstance == null) {
                synchronized(this) {
                    if (analyticsApiInstance == null) {
                        analyticsApiInstance = TmxProxyAnalyticsApi(context)
                    }
                }
            }
            // Cannot be null here, because the block above assigns it before any return.
            return analyticsApiInstance!!
        }
    }
}
