/*
 * Reads the device locale list and a locale string saved in the default shared preferences, and
 * turns them into an Accept-Language style value, locale strings and a Context configured with a
 * chosen locale. saveForcedLocale writes the preference that getForcedLocale, getLocale and
 * getLocalizedContextIfAvailable read back. Those readers check the saved value before the device
 * default, and when the device country is AU they switch to US English.
 */
package com.dranotix.tickets.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.LocaleList;
import android.preference.PreferenceManager;

import com.dranotix.tickets.util.locale.LocaleDependencies;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

/**
 * Utility class for locale for Ticket View SDK
 */
public class LocaleHelper {
    private static final String TAG = "Locale Helper";
    private static final String PREF_LOCALE = "presence_sdk_pref_locale";
    private static final String TMX_HEADER_ACCEPT_LANGUAGE_VALUE = "en-us";

    public final static String LOCALE_UK = "en-GB";
    public final static String LOCALE_SE = "sv-SE";
    public final static String LOCALE_MEXICO = "es-MX";
    public final static String LOCALE_AUSTRALIA = "en-AU";
    public final static String LOCALE_NEW_ZEALAND = "en-NZ";
    public final static String LOCALE_IE = "en-IE";

    /**
     * @return representing locale code
     */
    public static String getAcceptLanguageHeader() {
        // Each device locale is turned from underscore to hyphen form, keeping the device order;
        // for example en_GB becomes en-GB. An empty list falls back to the single value en-us.
        LocaleList localeList = LocaleList.getDefault();

        List<String> acceptedLanguages = new ArrayList<>();
        if (!localeList.isEmpty()) {
            for (int i = 0; i < localeList.size(); i++) {
                // using client's header accept language
                String acceptedLanguage = localeList.get(i).toString().replace("_", "-");
                acceptedLanguages.add(acceptedLanguage);
            }
        } else {
            //predefined language
            acceptedLanguages.add(TMX_HEADER_ACCEPT_LANGUAGE_VALUE);
        }
        // The result is a JSON array string such as ["en-GB","sv-SE"], not a comma-separated
        // header list.
        JSONArray tmxAcceptLanguageHeaderJsonArray = new JSONArray(acceptedLanguages);
        return tmxAcceptLanguageHeaderJsonArray.toString();
    }

    /**
     * @return based on Locale.getDefault()
     */
    public static String getCountryISO(){
        // Gives the country code of the default locale, which is an empty string when that locale
        // has no country.
        return Locale.getDefault().getCountry();
    }

    /**
     * @return locale which was maybe forced
     */
    public static String getForcedLocale(Context context) {
        // Returns null when saveForcedLocale has never stored a value.
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString(PREF_LOCALE, null);
    }

    /**
     * @return prefered local
     */
    public static String getLocale(Context context) {

        // A saved value is used only if it contains "AU", for example en-AU. Otherwise a device
        // country of AU reports Locale.US as "en_US", and any other device locale is returned in
        // its underscore toString form.
        String temporaryFix = getForcedLocale(context);

        if(temporaryFix != null && temporaryFix.contains("AU")){
            return temporaryFix;
        }
        else if ((null != Locale.getDefault()) && "AU".equals(Locale.getDefault().getCountry())) {
            return Locale.US.toString();
        }
        else if(null != Locale.getDefault()){
            return Locale.getDefault().toString();
        }

        return "";
    }

    public static String getLocaleForWeb(Context context) {
        // The valid locale is lowercased and hyphenated, so a locale printed as en_GB becomes
        // en-gb.
        return new LocaleDependencies(context)
                .getGetLocale()
                .determineValidLocale()
                .toString().toLowerCase().replace("_", "-");
    }

    private static Context getLocalizedContext(Context context, String requiredLocale) {
        final Locale locale;
        // Expects language-country with a hyphen: "sv-SE" gives Locale("sv","SE") and "sv" gives a
        // language-only locale. Parts after the second are ignored.
        final String[] currentLocale = requiredLocale.split("-");
        if (currentLocale.length > 1) {
            locale = new Locale(currentLocale[0], currentLocale[1]);
        } else {
            locale = new Locale(currentLocale[0]);
        }

        // The configuration is copied before setLocale, so the passed context keeps its own
        // configuration.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    /**
     * @return localized context
     */
    public static Context getLocalizedContextIfAvailable(Context context) {
           final String forcedLocale = getForcedLocale(context);
        if (forcedLocale != null) {
            // A saved en_US or en-US, compared after hyphens become underscores, is ignored and
            // the original context is returned. Any other saved value is applied.
            if(Locale.US.toString().equals(forcedLocale.replace("-", "_"))){
                Log.e(TAG, "apigee forced 'en_US' locale - do not do that! This prevents user to switch locale on device");
                return context;
            }
            Log.d(TAG, "LOCALE is FORCED:" + forcedLocale);
            return getLocalizedContext(context, forcedLocale);
        }
        // With nothing saved, an AU device country gets a context for en-US, taken from
        // toLanguageTag.
        if ((null != Locale.getDefault()) && "AU".equals(Locale.getDefault().getCountry())) {
            return getLocalizedContext(context, Locale.US.toLanguageTag());
        }
        return context;
    }

    public static void saveForcedLocale(Context context, String locale) {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // apply writes in the background, but later reads from the same preferences see the new
        // value at once.
        sharedPreferences.edit().putString(PREF_LOCALE, locale).apply();
    }
}
