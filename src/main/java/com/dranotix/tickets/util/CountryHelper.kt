/*
 * Decides whether the signed-in user's stored country for a ticket backend matches a country code.
 * For HOST events the stored numeric country id is looked up in a country list parsed from a raw
 * JSON resource and mapped to its abbreviation. For ARCHTICS and MICROFLEX the stored archtics
 * country id is used directly, and other sources yield no country. isCountryMatches turns that
 * result into one of three int constants.
 */
package com.dranotix.tickets.util

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.Gson
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.resale.TmxCreatePaymentRequestBody.Address.Country
import java.io.InputStreamReader
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

object CountryHelper {
    /**
     * Results of isCountryMatches: 1 when the user's country contains the code, 0 when it doesn't
     * or is unknown, -1 when the lookup gives an empty string.
     */
    const val COUNTRY_MATCH = 1
    private const val COUNTRY_NOMATCH = 0
    const val COUNTRY_ERROR = -1

    private fun decodeUserInfoCountry(
        context: Context?,
        eventSource: EventSource?
    ): String? {
        // Without a context there is no manager, so every backend lookup below yields null.
        val userInfoManager: UserInfoManager? = if (context != null) UserInfoManager.getInstance(context) else null
        val memberInfo: UserInfoManager.MemberInfo? = when (eventSource) {
            null,
            EventSource.SPORTXR,
            EventSource.THIRD_PARTY,
            EventSource.THIRD_PARTY_AGENT,
            EventSource.THIRD_PARTY_PRIMARY -> {null}
            EventSource.ARCHTICS -> if (context != null && userInfoManager != null) { userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS) } else { null }
            EventSource.MICROFLEX -> if (context != null && userInfoManager != null) { userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.MICROFLEX) } else { null }
            // The HOST branch returns from the function directly: an unresolved id, a missing
            // context or no matching entry all give an empty string, which isCountryMatches
            // reports as an error.
            EventSource.HOST -> {
                val hostMemberInfo: UserInfoManager.MemberInfo? = if (context != null && userInfoManager != null) { userInfoManager.getMemberInfoFromStorage(
                    TMLoginApi.BackendName.HOST) } else { null }
                val code: Int? = getHostCountryCode(hostMemberInfo)
                val countryList: List<Country>? = if (context != null) {
                    getCountriesFromRawFile(context, "presence_sdk_countries")
                } else {
                    null
                }
                val allCountries: List<Country> =  countryList.orEmpty()
                // An entry matches when either its mCC or its mId equals the stored id; with a
                // null id nothing matches.
                val findCountries = allCountries.firstOrNull { country -> code != null && (country.mCC == code || country.mId == code) }
                return findCountries?.mCountryAbbrev.orEmpty()
            }
        }
        // Only ARCHTICS and MICROFLEX reach a value here, and both read the stored archtics
        // country.
        return when (eventSource) {
            EventSource.ARCHTICS -> {
                getArchticsCountryCode(memberInfo)
            }
            EventSource.MICROFLEX -> {
                getArchticsCountryCode(memberInfo)
            }
            // HOST has already returned above
            EventSource.HOST,
            EventSource.THIRD_PARTY, EventSource.THIRD_PARTY_AGENT,
            EventSource.THIRD_PARTY_PRIMARY, EventSource.SPORTXR -> {
                null
            }
            null -> {
                null
            }
        }
    }

    private fun getHostCountryCode(memberInfo: UserInfoManager.MemberInfo?): Int? {
        if (memberInfo == null || memberInfo.hostCountry == null) {
            return null
        }
        return memberInfo.hostCountry!!.mId
    }

    private fun getArchticsCountryCode(memberInfo: UserInfoManager.MemberInfo?): String? {
        return if (memberInfo == null || memberInfo.archticsCountry == null) {
            null
        } else memberInfo.archticsCountry!!.mCountryId
    }

    @SuppressLint("DiscouragedApi")
    @JvmStatic
    fun getCountriesFromRawFile(
        context: Context,
        fileName: String
    ): List<Country>? {
        // The resource is found by name at run time; if no raw resource has that name the id is 0
        // and openRawResource throws Resources.NotFoundException.
        val id = context.resources.getIdentifier(fileName, "raw", context.packageName)
        context.resources.openRawResource(id).use { inputStream ->
            InputStreamReader(inputStream).use { inputStreamReader ->
                val gson = Gson();
                val jsonObject: JsonObject = gson.fromJson(inputStreamReader, JsonObject::class.java)
                // The file's top level is an object whose "regions" member holds the country
                // array; the use blocks close the reader and stream once parsing returns.
                val string = jsonObject["regions"]
                val countryListType = object : TypeToken<List<Country>?>() {}.type
                return gson.fromJson(string, countryListType)
            }
        }
    }

    @JvmStatic
    fun isCountryMatches(context: Context?, inCode: String, eventSource: EventSource?): Int {
        val country: String? = decodeUserInfoCountry(context, eventSource)
        // contains is a substring test, so country "CAN" with inCode "CA" gives COUNTRY_MATCH.
        if (country != null && country.isEmpty()) {
            return COUNTRY_ERROR
        }
        return if (country == null || !country.contains(inCode)) {
            COUNTRY_NOMATCH
        } else COUNTRY_MATCH
    }
}
