/*
 * Builds error banners (TmxSnackbar) for failed fetches and records when each kind of data was
 * last updated. Callers store the current time under a preference key with logLastUpdate and read
 * it back with getLastUpdate, which gives 0 if nothing was stored. That value goes into
 * makeErrorBanner, which turns it into the message text and turns the error type into the button
 * text and a button kind. Timestamps live in one private SharedPreferences file shared by all the
 * static methods.
 */
package com.dranotix.tickets.customui;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.view.ViewGroup;

import com.dranotix.tickets.R;
import com.dranotix.tickets.util.Log;


import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ErrorBannerHelper {

  private static final String TAG = ErrorBannerHelper.class.getSimpleName();

  /**
   * Preference keys for the timestamps that logLastUpdate writes and getLastUpdate reads.
   */
  public static final String PREF_LAST_EVENTS_UPDATED = "events_last_updated";
  public static final String PREF_LAST_PREFETCH_UPDATED = "prefetch_last_updated";

  private static final String BANNER_PREFS = "ErrorBannerPrefStorage";

  public enum ErrorType {
    ERROR_BANNER_GET_EVENTS_FAILED,
    ERROR_BANNER_PREFETCH_ALL,
    ERROR_BANNER_PREFETCH_PARTIAL,
    ERROR_BANNER_GET_TICKETS_FAILED,
    ERROR_BANNER_GET_POSTING_TRANSFER_FAILED,
    ERROR_BANNER_NO_CONNECTION
  }

  public static void dismissErrorBanner(TmxSnackbar errorBanner) {
    if (errorBanner != null){
      errorBanner.dismiss();
    }
  }

  /**
   * Returns epoch milliseconds, or 0 when the key was never logged; makeLastUpdateText treats 0 as
   * "never updated".
   */
  public static long getLastUpdate(final Context context, final String prefKey) {
    return getBannerPrefs(context).getLong(prefKey, 0);
  }

  /**
   * Every ErrorType constant has a case, so the "Fetch successful" default is always replaced for
   * a non-null type; a null type makes the switch throw a NullPointerException.
   */
  private static String makeErrorBannerText(ErrorType errorBannerType, final Context context,
                                            final boolean directToSupport) {
    String value = "Fetch successful";

    switch(errorBannerType) {
      case ERROR_BANNER_GET_EVENTS_FAILED:
        value = context.getString(R.string.tickets_banner_get_events_failed);
        break;

      case ERROR_BANNER_PREFETCH_ALL:
        value = context.getString(R.string.tickets_banner_prefetch_failed);
        break;

      case ERROR_BANNER_PREFETCH_PARTIAL:
        value = context.getString(R.string.tickets_banner_prefetch_partial);
        break;

      case ERROR_BANNER_GET_TICKETS_FAILED:
        value = context.getString(R.string.tickets_banner_get_tickets_failed);
        break;

      case ERROR_BANNER_GET_POSTING_TRANSFER_FAILED:
        value = context.getString(R.string.tickets_banner_get_postingstransfer_failed);
        break;

      case ERROR_BANNER_NO_CONNECTION:
        value = context.getString(R.string.tickets_banner_no_connection);
        break;
    }
    // The check-later string is appended straight after the error text, with no separator added
    // here.
    if (directToSupport) {
      value = new StringBuilder(value).append(context.
              getString(R.string.tickets_banner_check_later)).toString();
    }
    return value;
  }

  /**
   * Picks one of three strings: "never" when lastUpdated is 0, a time such as "02:15 PM" when the
   * update shares today's day of month and month, otherwise a date such as "2023-04-09".
   */
  private static String  makeLastUpdateText (long lastUpdated, final Context context)  {
    String lastUpdatedText = "";
    if (lastUpdated != 0) {
      String dateFormat = "yyyy-MM-dd";
      Date updated = new Date(lastUpdated);
      int textResource = R.string.tickets_last_updated_on;
      Date now = new Date();

      // Only the day of month and the month are compared, using the device's local time zone.
      if (updated.getDate() == now.getDate() && updated.getMonth() == now.getMonth()) {
        dateFormat = "hh:mm a";
        textResource = R.string.tickets_last_updated_at;
      }
      CharSequence lastUpdateDate = DateFormat.format(dateFormat, updated);
      lastUpdatedText = context.getString(textResource, lastUpdateDate.toString());
    } else {
      lastUpdatedText = context.getString(R.string.tickets_last_updated_never);
    }
    return lastUpdatedText;
  }

  /**
   * apply() updates the in-memory preferences at once and writes them to disk in the background.
   */
  public static void logLastUpdate(final Context context, final String prefKey) {
    getBannerPrefs(context).edit().putLong(prefKey, System.currentTimeMillis()).apply();
  }

  /**
   * No connection and partial prefetch get an OK button; every other type gets Retry.
   */
  private static TmxSnackbar.ButtonType makeErrorBannerButton(ErrorType errorBannerType) {
    TmxSnackbar.ButtonType buttonType = TmxSnackbar.ButtonType.BUTTON_RETRY;
    switch (errorBannerType) {
      case ERROR_BANNER_NO_CONNECTION:
      case ERROR_BANNER_PREFETCH_PARTIAL:
        buttonType = TmxSnackbar.ButtonType.BUTTON_OK;
        break;
    }
    return buttonType;
  }

  public static TmxSnackbar makeErrorBanner(ViewGroup baseView,
                                            ErrorType errorBannerType,
                                            final int duration,
                                            final long lastUpdated,
                                            final boolean directToSupport,
                                            final Function0<Unit> retryDelegate,
                                            final int innerDuration) {
    // A null base view is logged and yields a null banner, so callers must allow for a null
    // return.
    if (baseView == null) {
      Log.e(TAG, "Cannot display error errorBanner with type " + errorBannerType + " base view is null");
      return null;
    }

    Log.d(TAG, "Banner(Events): " + errorBannerType);

    // The last-update text is passed as the message argument, and the error text is passed as the
    // button-text argument.
    final String messageText =  makeLastUpdateText (lastUpdated, baseView.getContext());
    final String buttonText = makeErrorBannerText(errorBannerType, baseView.getContext().getApplicationContext(), directToSupport);
    // directToSupport overrides the per-type button and always shows OK.
    final TmxSnackbar.ButtonType button = directToSupport ?
            TmxSnackbar.ButtonType.BUTTON_OK : makeErrorBannerButton(errorBannerType);
    return TmxSnackbar.make(baseView, messageText, buttonText,
            duration, button, innerDuration, retryDelegate);
  }

  private static SharedPreferences getBannerPrefs(final Context context) {
    return context.getSharedPreferences(BANNER_PREFS, Context.MODE_PRIVATE);
  }
}
