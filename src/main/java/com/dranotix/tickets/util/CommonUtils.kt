/*
 * Groups stateless helpers for a tickets module: boolean and string values kept in one private
 * shared-preferences file, clickable text spans, weak-reference listener lists, branding of
 * buttons and the status bar, seat and price formatting, and checks on which host app or packages
 * are present. The preference getters, savers and deleter all open the same file by name, so a key
 * written by one is read or removed by the others. Alert handling runs from
 * processTmxAlertMessages into two private handlers. Each handler compares an incoming message
 * with the copy cached on disk and rewrites that cache only when the title or body differs.
 */
package com.dranotix.tickets.util

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button

import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.datastore.TmxObjectDataStorage
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.eventlist.toBackendName
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody

import java.lang.ref.WeakReference
import java.math.BigDecimal

import kotlin.math.roundToInt

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat

object CommonUtils {
    const val TAG = "CommonUtils"
    const val STRING_NULL = "null"

    private const val LISTENERS_TAG = "GeneralSubscribers"
    /**
     * Host package names that checkIfTmApp matches case-insensitively; any other host counts as a
     * TM app only when the force flag is set.
     */
    private const val TM_APP_PACKAGE_NAME = "com.dranotix.mobile.android.na"
    private const val TM_APP_UK_PACKAGE_NAME = "com.dranotix.mobile.android.uk"
    private const val TM_APP_IE_PACKAGE_NAME = "com.dranotix.mobile.android.ie"
    private const val TM_APP_AU_PACKAGE_NAME = "com.dranotix.mobile.android.au"
    private const val TM_APP_NZ_PACKAGE_NAME = "com.dranotix.mobile.android.nz"
    private const val TM_APP_MX_PACKAGE_NAME = "com.dranotix.mobile.android.mx"
    private const val TM_APP_DEV_PACKAGE_NAME = "com.dranotix.mobile.android.foryou"

    //Presence SDK Static Variables
    private const val MYTICKETBARCODESCREENSHOWED = "MYTICKETBARCODESCREENSHOWED"


    //LN App
    private const val LN_APP_PACKAGE_NAME_PROD = "com.livenation.mobile.android.na"
    private const val LN_APP_PACKAGE_NAME_STAGING = "com.livenation.mobile.android.na.staging"


    @JvmStatic
    fun getPreferenceValue(context: Context, prefKey: String, defaultValue: Boolean): Boolean {
        // Reads from the same private file the savers write, so a key saved with the Boolean
        // savePreference is visible here; an absent key yields defaultValue.
        val sharedPreferences = context.getSharedPreferences(
            "psdk_shared_preferences_file",
            Context.MODE_PRIVATE
        )
        return sharedPreferences.getBoolean(prefKey, defaultValue)
    }

    @JvmStatic
    fun savePreference(context: Context, prefKey: String, prefValue: Boolean) {
        val sharedPreferences = context.getSharedPreferences(
            "psdk_shared_preferences_file",
            Context.MODE_PRIVATE
        )
        // apply() updates the in-memory copy at once and writes to disk asynchronously, so a
        // following read sees the new value even before the file is written.
        sharedPreferences.edit().putBoolean(prefKey, prefValue).apply()
    }

    @JvmStatic
    fun getPreferenceValue(context: Context, prefKey: String, defaultValue: String): String {
        val sharedPreferences = context.getSharedPreferences(
            "psdk_shared_preferences_file",
            Context.MODE_PRIVATE
        )
        // The elvis throw guards the platform-typed result; with a non-null default and a missing
        // key getString returns the default, so the throw is reached only if the platform hands
        // back null.
        return sharedPreferences.getString(prefKey, defaultValue) ?: throw IllegalArgumentException("Required value was null.")
    }

    @JvmStatic
    fun savePreference(context: Context, prefKey: String, prefValue: String) {
        val sharedPreferences = context.getSharedPreferences(
            "psdk_shared_preferences_file",
            Context.MODE_PRIVATE
        )
        sharedPreferences.edit().putString(prefKey, prefValue).apply()
    }

    @JvmStatic
    fun addSpannableWithClick(spannableStringBuilder: SpannableStringBuilder, linkText: String, listener: View.OnClickListener) {
        val str = spannableStringBuilder.toString()
        // Only the first occurrence of linkText is found, so only that occurrence becomes
        // clickable.
        val startIndex = str.indexOf(linkText)
        val endIndex = linkText.length + startIndex
        // Underscores become spaces one for one, so the replacement has the same length and
        // endIndex still bounds it; e.g. "Terms_of_Use" at index 10 becomes "Terms of Use"
        // spanning 10 to 22.
        spannableStringBuilder.replace(startIndex, endIndex, linkText.replace("_", " "))
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted right at either edge outside the clickable
        // range.
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                listener.onClick(view)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Keeps the link color from the parent draw state but removes the underline.
                ds.isUnderlineText = false
            }
        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    @JvmStatic
    fun <T> registerListenerWeakReference(
        list: MutableList<WeakReference<T>>,
        listener: T
    ) {
        // Compares by identity (===), so an equal but distinct listener object is still added;
        // references whose target was collected are skipped but not removed here, and
        // unregisterListenerWeakReference prunes them.
        for (ref in list) {
            if (ref != null && ref.get() === listener) {
                Log.d(LISTENERS_TAG, "listener already registered")
                return
            }
        }
        // Stored weakly, so the list alone does not keep a listener alive; callers must hold their
        // own strong reference.
        list.add(WeakReference(listener))
    }

    @JvmStatic
    fun <T> unregisterListenerWeakReference(
        list: MutableList<WeakReference<T>>,
        listener: T
    ) {
        // Drops the given listener and every reference whose listener was already collected
        list.removeIf { ref: WeakReference<T>? ->
            ref == null || ref.get() == null || ref.get() === listener
        }
    }

    /**
     * Changing buttons to branding color
     */
    @JvmStatic
    fun changeButtonsToBranding(context: Context, vararg buttons: Button) {
        val brandingColorInt = TMTicketsBrandingColor.getBrandingColor(context)
        val theme = TMTicketsThemeUtil.getTheme(context)
        val buttonTextColor = theme.color
        for (button in buttons) {
            val background =
                ContextCompat.getDrawable(context, R.drawable.tickets_action_buttons_events_selector)
            // If the drawable cannot be loaded, the button keeps its old background but still gets
            // the theme text color.
            if (background != null) {
                // SRC_IN keeps the selector's shape and alpha but replaces its colors with the
                // branding color, so every state shows that one color.
                background.setColorFilter(brandingColorInt, PorterDuff.Mode.SRC_IN)
                button.background = background
            }
            button.setTextColor(buttonTextColor)
        }
    }

    /**
     * Changing status bar color based on the header color
     */
    @JvmStatic
    fun changeStatusBarColor(
        window: Window,
        activity: Activity
    ) {
        // compositeColors lays the foreground resource color over the header color using the
        // foreground's alpha; a fully opaque foreground hides the header color, and a fully
        // transparent one leaves it unchanged.
        window.statusBarColor = ColorUtils.compositeColors(
            ContextCompat.getColor(
                activity,
                R.color.tickets_status_bar_foreground
            ),
            TMTicketsBrandingColor.getHeaderColor(activity)
        ) //Blend the status bar foreground color with the header color
    }

    /**
     * Helper method to generate the selected seat text
     * @param seatLabels seat labels
     * @return selected seat text
     */
    @JvmStatic
    fun generateSelectedSeatsText(seatLabels: List<String>?): String {
        var selectedSeatsText: String?
        selectedSeatsText = if (seatLabels == null || seatLabels.isEmpty()) {
            null
        } else {
            // distinct drops repeated labels; the string sort sets the order of the non-numeric
            // output, e.g. ["B","A","B"] gives "A, B".
            val seats = seatLabels.distinct().sorted()
            // One non-integer label sends the whole list down the plain comma-joined path, so
            // ["1","2","A"] gives "1, 2, A" with no range.
            val isNumeric = seats.all { it.toIntOrNull() != null }
            if (!isNumeric) {
                seats.joinToString(", ")
            } else {
                // Re-sorted as integers because string order puts "10" before "9".
                val intSeats = seats.map { it.toInt() }.sorted()
                // With a single seat the loop does not run, so ["7"] gives "7".
                var startSeat = intSeats.first()
                val sb: StringBuilder = StringBuilder().append(startSeat)
                // Walks neighbours and collapses consecutive runs into ranges: a gap closes the
                // open run, writing its end only when the run spans more than one seat, and starts
                // a new one. E.g. [1,2,3,5] gives "1-3, 5" and [1,3,4] gives "1, 3-4".
                for (i in 1 until seats.size) {
                    if (intSeats[i] > intSeats[i - 1] + 1) {
                        if (intSeats[i - 1] > startSeat) {
                            sb.append('-').append(intSeats[i - 1])
                        }
                        sb.append(", ")
                        sb.append(intSeats[i])
                        startSeat = intSeats[i]
                    } else if (i == seats.size - 1) {
                        sb.append('-').append(intSeats[i])
                    }
                }
                sb.toString()
            }
        }
        // An empty result arises only from the joined path, e.g. [""], and is treated like no
        // seats.
        if (selectedSeatsText?.isEmpty() == true) {
            selectedSeatsText = null
        }
        // Null or empty input, and the empty result above, all come back as "-".
        return selectedSeatsText ?: "-"
    }

    @JvmStatic
    fun getColorWithAlpha(baseColor: Int, ratio: Float): Int {
        // Scales only the alpha channel and rounds: alpha 255 with ratio 0.5 gives 127.5, rounded
        // to 128; red, green and blue are kept.
        val a: Int = (Color.alpha(baseColor) * ratio).roundToInt()
        val r: Int = Color.red(baseColor)
        val g: Int = Color.green(baseColor)
        val b: Int = Color.blue(baseColor)
        return Color.argb(a, r, g, b)
    }

    @JvmStatic
    fun checkIfLnApp(context: Context?): Boolean {
        // A null context gives a null package name, which matches no entry, so the result is
        // false.
        return listOf(
            LN_APP_PACKAGE_NAME_PROD,
            LN_APP_PACKAGE_NAME_STAGING
        ).any { it.equals(context?.applicationInfo?.packageName, ignoreCase = true) }

    }

    /**
     * Returns true if the app is a TM app
     */
    @JvmStatic
    fun checkIfTmApp(context: Context?): Boolean {
        // The force flag short-circuits the package check, so when it is set any host, even with a
        // null context, counts as a TM app.
        return TmxConstants.sForceTmApp || listOf(
            TM_APP_PACKAGE_NAME, TM_APP_UK_PACKAGE_NAME, TM_APP_IE_PACKAGE_NAME, TM_APP_AU_PACKAGE_NAME,
            TM_APP_NZ_PACKAGE_NAME, TM_APP_MX_PACKAGE_NAME, TM_APP_DEV_PACKAGE_NAME
        ).any { it.equals(context?.applicationInfo?.packageName, ignoreCase = true) }
    }

    @JvmStatic
    fun deletePreference(context: Context, prefKey: String) {
        val sharedPreferences = context.getSharedPreferences(
            "psdk_shared_preferences_file",
            Context.MODE_PRIVATE
        )
        // Checking contains first skips opening an editor when the key is absent; the stored
        // values end up the same either way.
        if (sharedPreferences.contains(prefKey)) {
            sharedPreferences.edit().remove(prefKey).apply()
        }
    }

    @JvmStatic
    fun getNameString(firstName: String?, lastName: String?): String {
        val returnString: String
        // Empty and null count alike: ("X", null) gives "X", ("", "Y") gives "Y", and two missing
        // names give an empty string.
        returnString = if (!firstName.isNullOrEmpty() && !lastName.isNullOrEmpty()) {
            "$firstName $lastName"
        } else if (!firstName.isNullOrEmpty()) {
            firstName
        } else if (!lastName.isNullOrEmpty()) {
            lastName
        } else {
            ""
        }
        return returnString
    }

    @JvmStatic
    fun getPsdkVersionString(): String {
        return "3.10.1"
    }

    @JvmStatic
    fun getSecureEntryClock(context: Context) : SecureEntryClock {
        // A configured NTP host is used only when it is non-blank, otherwise the instance is
        // created without a host; the !! turns a null instance into a NullPointerException here
        // rather than later.
        return if (TmxConstants.sNtpHost.isNullOrBlank()) {
            SecureEntryClock.getInstance(context)!!
        } else {
            SecureEntryClock.getInstance(context, TmxConstants.sNtpHost)!!
        }
    }

    @JvmStatic
    fun getTeamName(context: Context) : String {
        // The client id is read for the ARCHTICS backend only.
        val clientId = ConfigManager
            .getInstance(context).getClientId(TMLoginApi.BackendName.ARCHTICS)
        // Returns the lowercased part before the first ".sdk" marker or, failing that, the first
        // ".integration" marker. "Club.sdk.android" gives "club". Null or empty ids, and ids with
        // neither marker, give an empty string. The marker test is case-sensitive on the original
        // id.
        return if (clientId == null || clientId.isEmpty()) {
            ""
        } else if (clientId.contains(".sdk")) {
            clientId.lowercase().substring(0, clientId.lowercase().indexOf(".sdk"))
        } else if (clientId.contains(".integration")){
            clientId.lowercase().substring(0, clientId.lowercase().indexOf(".integration"))
        } else {
            return ""
        }
    }


    /**
     * Splits the alert messages into barcode screen alerts and event/ticket alerts and handles each.
     */
    @JvmStatic
    fun processTmxAlertMessages(
        context: Context,
        alertMessages: List<TmxAlertMessageResponseObject>?,
        eventId: String?
    ) {
        // A null list leaves both caches untouched, while an empty list falls through and deletes
        // both cached files.
        if (alertMessages == null) return
        val alertDataStorage = TmxObjectDataStorage<TmxAlertMessageResponseObject>(context)
        // The event/ticket cache is keyed per event id, or is one shared event-view file when no
        // id is given; the barcode cache below uses a single file for all events.
        val fileName: String = if(eventId.isNullOrEmpty())
            "alert_message_event_view.dat"
        else
            String.format("alert_message_ticket_view_%s.dat", eventId)

        //Handle Barcode Screen Alerts
        //Check if there is any barcode screen messages and handle them
        val barcodeMessageState = alertMessages.filter { it.meta?.triggerPoint?.equals(MYTICKETBARCODESCREENSHOWED,true) ?: false }
        //Check if there is any ticket detail messages and handle them
        val ticketDetailMessageState = alertMessages.filterNot { it.meta?.triggerPoint?.equals(MYTICKETBARCODESCREENSHOWED,true) ?: false }
        // Only the first message of each group is handled and the rest are ignored; a message with
        // no meta or trigger point falls in the event/ticket group.
        if(barcodeMessageState.isNotEmpty()){
            handleBarcodeScreenAlerts(
                context,
                alertDataStorage,
                barcodeMessageState.first()
            )
        } else {
            //no barcode alert, delete the cached one
            alertDataStorage.deleteFile(context.filesDir.absolutePath,"alert_message_barcode_view.dat")
        }

        if(ticketDetailMessageState.isNotEmpty()){
            handleEventTicketAlerts(
                context,
                alertDataStorage,
                fileName,
                ticketDetailMessageState.first()
            )
        } else {
            //no event/ticket alert, delete the cached one
            alertDataStorage.deleteFile(context.filesDir.absolutePath,fileName)
        }
    }

    /**
     * Method to handle the barcode screen alerts
     * @param context the context
     * @param alertDataStorage the alert data storage
     * @param barcodeAlertMessage the barcode alert message
     */
    private fun handleBarcodeScreenAlerts(
        context: Context,
        alertDataStorage: TmxObjectDataStorage<TmxAlertMessageResponseObject>,
        barcodeAlertMessage: TmxAlertMessageResponseObject
    ) {
        // Unlike the event/ticket path, no dialog is shown here; a changed message only replaces
        // the cache and removes the alert_message_barcode_shown_before preference.
        val previousBarcodeAlertMessage = alertDataStorage.getLatestKnownDataFromLocalFile(
            "alert_message_barcode_view.dat"
        )
        if (!sameAlertMessages(
                previousBarcodeAlertMessage,
                barcodeAlertMessage
            )
        ) {
            alertDataStorage.storeLatestDataToLocalFile(
                barcodeAlertMessage,
                "alert_message_barcode_view.dat"
            )
            //if here, this is a new message or a different message on the Barcode Screen and
            //we need to delete the shared preference for showing first time.
            deletePreference(
                context,
                "alert_message_barcode_shown_before"
            )
        }
    }

    /**
     * Method to handle the event ticket alerts
     * @param context the context
     * @param alertDataStorage the alert data storage
     * @param fileName the cached alert file name
     * @param eventTicketAlertMessage the event ticket alert message
     */
    private fun handleEventTicketAlerts(
        context: Context,
        alertDataStorage: TmxObjectDataStorage<TmxAlertMessageResponseObject>,
        fileName: String,
        eventTicketAlertMessage: TmxAlertMessageResponseObject
    ) {
        val previousEventTicketAlert = alertDataStorage.getLatestKnownDataFromLocalFile(
            fileName
        )
        // The cache is written before the dialog, and the dialog appears only when the message
        // differs from the cached one, so the same title and body are not shown again on later
        // calls for this file.
        if (!sameAlertMessages(
                previousEventTicketAlert,
                eventTicketAlertMessage
            )
        ) {
            alertDataStorage.storeLatestDataToLocalFile(
                eventTicketAlertMessage,
                fileName
            )
            //now we are ready to tell user new information on event ticket data
            DialogUtils.showAlertDialog(context, eventTicketAlertMessage)
        }
    }

    @JvmStatic
    fun makePriceWithCurrency(price: TmxPostingDetailsResponseBody.TmxPostingItem.Price?): String {
        var returnString = ""
        if (price != null) {
            val rawPrice = price.amount
            if (!rawPrice.isNullOrEmpty()) {
                // A null price or an empty amount yields an empty string; otherwise both the raw
                // amount and its two-decimal form go to the currency formatter, and an amount that
                // does not parse as a number makes roundValueToTwoDecimals throw
                // NumberFormatException.
                returnString = price.currency.getFormattedPriceWithCurrencyByLocale(
                    rawPrice,
                    roundValueToTwoDecimals(rawPrice)
                )
            }
        }
        return returnString
    }

    /**
     * Converts the raw price into a string with exactly two decimal places, rounding half to even.
     */
    private fun roundValueToTwoDecimals(formattedPrice: String): String {
        // valueOf uses the double's shortest decimal text, so "12.345" stays 12.345 and rounds
        // half-even to "12.34", while "10" becomes "10.00".
        return BigDecimal.valueOf(formattedPrice.toDouble())
            .setScale(2, BigDecimal.ROUND_HALF_EVEN).toString()
    }
    /**
     * @param message1
     * @param message2
     * @return true if title and body of the messages match
     */
    private fun sameAlertMessages(
        message1: TmxAlertMessageResponseObject?,
        message2: TmxAlertMessageResponseObject
    ): Boolean {
        // Title and body are compared ignoring case. With no cached message both calls run on
        // null, and String?.equals is then true only for a null argument, so a missing cache
        // counts as a change unless the new title and body are both null.
        return message1?.title.equals(
            message2.title,
            ignoreCase = true
        ) && message1?.body.equals(
            message2.body,
            ignoreCase = true
        )
    }

    @JvmStatic
    fun hideKeyboard(context: Context, edit: View) {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE)
        // The type check skips the call when the service is unavailable; flags 0 sets no
        // HIDE_IMPLICIT_ONLY limit on hiding.
        if (inputMethodManager is InputMethodManager) {
            inputMethodManager.hideSoftInputFromWindow(edit.windowToken, 0)
        }
    }

    @JvmStatic
    fun isAppInstalled(context: Context, signature: String): Boolean {
        return try {
            val pm: PackageManager = context.getPackageManager()
            // A package the manager cannot see, whether not installed or hidden by package
            // visibility rules, throws NameNotFoundException and yields false.
            pm.getPackageInfo(signature, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    @JvmStatic
    fun isDebuggable(context: Context): Boolean {
        val applicationInfo: ApplicationInfo = context.applicationInfo ?: return false
        // Tests the debuggable bit of the flags mask; a null applicationInfo gives false.
        return applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }

    /**
     * Change a view's style to a disabled look.
     *
     * @param view
     */
    @JvmStatic
    fun setDisabled(view: View) {
        view.isEnabled = false
        // The view stops taking input, and ColorStateList.valueOf applies the disabled color to
        // every state of its background tint.
        val disabledColor = ColorStateList.valueOf(
            view.resources.getColor(
                R.color.tickets_button_disabled
            )
        )
        ViewCompat.setBackgroundTintList(view, disabledColor)
    }

    @JvmStatic
    fun isEmailValid(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    @JvmStatic
    fun launchApplication(context: Context, signature: String) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, and that case is only logged.
        val intent = context.packageManager.getLaunchIntentForPackage(signature)
        if (intent != null) {
            context.startActivity(intent)
        } else {
            Log.e(TAG, "Launching $signature - Package not found")
        }
    }

    /**
     * Removes the cached events that came from the given backend
     */
    @JvmStatic
    fun removeCacheEvents(
        context: Context,
        backendName: TMLoginApi.BackendName
    ) {
        val eventStorage: TmxListDataStorage<TmxEventListResponseBody.TmEvent> =
            TmxListDataStorage<TmxEventListResponseBody.TmEvent>(context, TmxEventListResponseBody.TmEvent::class.java)

        // Does nothing when no cached list exists; otherwise rewrites the file without the events
        // from the given backend. Events with no source map to null, never equal the backend, and
        // are kept.
        eventStorage.getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME)?.let { tmEvents ->
            val validEvents: List<TmxEventListResponseBody.TmEvent> =
                tmEvents.filter { it.source?.toBackendName() != backendName }

            eventStorage.storeLatestDataToLocalFile(validEvents, TmxConstants.Events.EVENTLIST_SER_FILENAME)
        }
    }
}
