package com.dranotix.voltron;

import android.content.Context;

/**
 * Maps the last segment of the application's package name to country values; every method returns
 * a fixed fallback when the segment is not recognised.
 */
public class CountryUtils {

    public CountryUtils(){}

    public String getCountryCode(Context context){

        // Unable to check anything without any context given
        if(context == null){
            return "";
        }

        // The last segment of the package name identifies the country build
        String appId = context.getPackageName();
        String[] appIdParts = appId.split("\\.");

        // A package name with no dots still yields one segment, so this index is always valid;
        // "uk" maps to the ISO code "GB", not "UK".
        switch (appIdParts[appIdParts.length - 1]){
            case "ie":
                return "IE";
            case "uk":
                return "GB";
            case "au":
                return "AU";
            case "nz":
                return "NZ";
            case "mx":
                return "MX";
            default:
                // Unrecognised builds get an empty code, the same value as a null context.
                return "";
        }
    }

    public String getCountryLocale(Context context){

        // Unable to check anything without any context given
        if(context == null){
            return "";
        }

        // The last segment of the package name identifies the country build
        String appId = context.getPackageName();
        String[] appIdParts = appId.split("\\.");

        // Ireland shares the British locale; any other build, including an empty package suffix,
        // falls back to "en-us".
        switch (appIdParts[appIdParts.length - 1]){
            case "ie":
            case "uk":
                return "en-gb";
            case "au":
                return "en-au";
            case "nz":
                return "en-nz";
            case "mx":
                return "en-mx";
            default:
                return "en-us";
        }
    }

    /**
     * Returns false only for the "ie" and "uk" builds and for a null context; every other build
     * returns true.
     */
    public Boolean getCountryID(Context context){

        // Unable to check anything without any context given
        if(context == null){
            return false;
        }

        // The last segment of the package name identifies the country build
        String appId = context.getPackageName();
        String[] appIdParts = appId.split("\\.");

        switch (appIdParts[appIdParts.length - 1]){
            case "ie":
            case "uk":
                return false;
            default:
                return true;
        }
    }
}
