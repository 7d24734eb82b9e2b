/*
 * Helpers for a web-based discovery view. They test URLs against registered paths, recognize home
 * and event pages, hash coordinates into a short string, and build the JavaScript call strings and
 * key=value strings that pass member, favorite and location data to the page. URL matching relies
 * on shared mutable state in the companion object: domain must be set before
 * createSupportedUrlMatcher registers paths under it, and homeUrl must be set before the home
 * checks compare against it. Gson serializes each map or object into JSON, which is then wrapped
 * in single quotes inside the script call.
 */
package com.dranotix.mobile.discovery.util

import android.content.UriMatcher
import android.net.Uri
import androidx.collection.ArrayMap
import com.fullstory.FS
import com.google.gson.Gson
import com.dranotix.mobile.discovery.data.Coordinates
import com.dranotix.mobile.discovery.data.FavoriteState
import com.dranotix.mobile.discovery.data.MemberInfo
import com.dranotix.prepurchase.data.SupportedUrl
import java.net.URL
import com.google.gson.reflect.TypeToken

class DiscoveryUtils {
    companion object {
        var TM_EXTRA_URL = "TM_EXTRA_URL"
        var isSwitchingCountry = false
        /**
         * Shared by all callers. Every path added by createSupportedUrlMatcher maps to
         * DISCO_SUPPORTED_PATH, and match returns NO_MATCH for anything else.
         */
        var supportedUriMatcher: UriMatcher = UriMatcher(UriMatcher.NO_MATCH)
        /**
         * Empty until set. While it is empty, isLoadingNonHome is true for every non-empty URL and
         * isLoadingHome matches only the default URL.
         */
        var homeUrl = ""
        var defaultDiscoveryHomeUrl = "https://www.events.example/?f_appview=true&f_appview_version=1&lang=en-us"
        /**
         * Authority used both when registering matcher paths and in the root-path check of
         * doesUrlContainHandledPath. Paths registered earlier keep the domain value they were
         * added with.
         */
        var domain = ""
        private val DISCO_SUPPORTED_PATH = 1
        private val DEVICE_TYPE = "ANDROID"

        fun doesSupportPath(destinationUrl: URL, supportedRegexPath: String): Boolean {
            val urlPath = destinationUrl.path
            return doesSupportPath(urlPath, supportedRegexPath)
        }

        /**
         * String.matches needs the regex to cover the whole path, e.g. "/event/.*" matches
         * "/event/123" but not "/x/event/123". Any path containing "distil_identify_cookie" is
         * accepted regardless of the regex.
         */
        fun doesSupportPath(urlPath: String, supportedRegexPath: String): Boolean {
            return urlPath.matches(supportedRegexPath.toRegex()) ||
                    urlPath.contains("distil_identify_cookie")
        }

        /**
         * Groups elements by index / chunkSize and keeps their order, e.g. 7 items with chunkSize
         * 3 give groups of 3, 3 and 1. An empty input gives an empty list, and a chunkSize of 0
         * throws ArithmeticException.
         */
        fun <T> Iterable<T>.batch(chunkSize: Int): List<List<T>> =
            mapIndexed { index, value -> index to value }
                .groupBy { it.first / chunkSize }
                .map { (_, batchedValues) -> batchedValues.map { it.second } }

        /**
         * Adds every path of every entry under the current domain, all with the same match code.
         * Calling it again adds to the existing registrations rather than replacing them.
         */
        fun createSupportedUrlMatcher(supportedUrls: Array<SupportedUrl>) {
            if (supportedUrls.isEmpty()) {
                return
            }

            for (i in 0 until supportedUrls.size) {
                for (path in supportedUrls[i].paths) {
                    supportedUriMatcher.addURI(
                        domain,
                        path,
                        DISCO_SUPPORTED_PATH
                    )
                }
            }
        }

        /**
         * True in any of three cases: a registered path matches, the last path segment contains
         * "distil_identify_cookie", or the URL is the root "/" of domain.
         */
        fun doesUrlContainHandledPath(uri: Uri): Boolean {
            return (supportedUriMatcher.match(uri) == DISCO_SUPPORTED_PATH) ||
                    (uri.lastPathSegment != null && uri.lastPathSegment!!.contains("distil_identify_cookie")) ||
                    (uri.path == "/" && uri.host == domain)
        }

        //Hashing Algorithm (Used in transformation of Geo Lat & Lng)
        fun encode(latitude: Double, longitude: Double, precision: Int): String {
            // Each axis range is halved repeatedly and the bits are interleaved, then each 5-bit
            // group picks one character, so the result has precision characters and precision 0
            // gives "". Example with precision 1: latitude 0.0 gives bits 1,0,0 and longitude 0.0
            // gives 1,0,0. Interleaving gives 1,1,0,0,0,0, the first five bits 11000 are 24, and
            // base32[24] is 's'.
            val base32 = charArrayOf(
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'b', 'c', 'd', 'e', 'f', 'g',
                'h', 'j', 'k', 'm', 'n', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z'
            )
            val latitudeChunks = getBits(latitude, -90.0, 90.0, precision)
            val longitudeChunks = getBits(longitude, -180.0, 180.0, precision)

            // Interleaves longitude and latitude bits, longitude first. Both arrays have the same
            // length, so indexing latitudeChunks by the longitude index stays in range; the
            // 5 * precision bits kept leave out the spare latitude bit of an odd precision.
            val chunks = longitudeChunks.mapIndexed { index, bit ->
                listOf(bit, latitudeChunks[index])
            }
                .flatten()
                .take(5 * precision)
                .batch(5)
                .map { it.toBooleanArray().toInt() }
                .map { base32[it] }


            return String(chunks.toCharArray())
        }

        // Packs the bits into an integer, most significant bit first
        fun BooleanArray.toInt(): Int = fold(0) { acc, bit ->
            (acc shl 1) or (if (bit) 1 else 0)
        }

        /**
         * The interval narrows toward value on each step. A value at or above high yields all true
         * bits, and one below low yields all false.
         */
        fun getBits(
            value: Double,
            low: Double,
            high: Double,
            precision: Int
        ): BooleanArray {
            var vLow = low
            var vHigh = high
            // Produces (5 * precision + 1) / 2 bits by repeated halving, e.g. precision 5 gives 13
            // bits; each bit says whether value is at or above the current midpoint.
            val boolean = (0..((5 * precision + 1) / 2) - 1).map {
                val mid = (vLow + vHigh) / 2
                val inverse = value >= mid
                if (inverse) vLow = mid else vHigh = mid
                inverse
            }.toBooleanArray()

            return boolean
        }

        fun getEventId(url: String): String {
            return url.substringAfter("/event/", url)
        }

        /**
         * Uses exact string comparison, so a URL that differs from homeUrl and the default only by
         * a trailing slash or query order does not count as home. The FullStory log records all
         * three values on each call.
         */
        fun isLoadingHome(url: String): Boolean {
            val urlWithoutDistil = url

            val homeUrlWithoutDistil = homeUrl

            FS.log_d(
                "Discovery Utils",
                "This is the discovery Home URL: $homeUrlWithoutDistil and the url we want to match: ${urlWithoutDistil}" +
                        " This is our default URL: ${defaultDiscoveryHomeUrl}"
            )

            return urlWithoutDistil == homeUrlWithoutDistil || urlWithoutDistil == defaultDiscoveryHomeUrl
        }

        /**
         * Compares only against homeUrl, so the default home URL counts as non-home here even
         * though isLoadingHome treats it as home.
         */
        fun isLoadingNonHome(url: String): Boolean {
            return url != homeUrl
        }

        /**
         * Tests for the substring anywhere in the URL, the same marker getEventId cuts at.
         */
        fun isLoadingEvent(url: String): Boolean {
            return if (url.contains("/event/")) true else false
        }

        // js functions
        fun getArrayMapFromJsString(json: String): ArrayMap<String, Any> {
            // The anonymous subclass captures the generic type ArrayMap<String, Any> so Gson can read its full type
            // at runtime.
            val type = object : TypeToken<ArrayMap<String, Any>>() {}.type
            val arrayMap = Gson().fromJson<ArrayMap<String, Any>>(json, type)

            return arrayMap
        }

        /**
         * Wraps the Gson JSON of the state in a single-quoted literal, so the page function
         * receives a JSON string rather than an object.
         */
        fun getFavoriteJsString(favoriteState: FavoriteState): String {
            val favoriteStateJsonString = Gson().toJson(favoriteState)

            return """appviewUserClickedFav('$favoriteStateJsonString')"""
        }

        // member js functions
        fun getMemberMap(
            email: String,
            firstName: String,
            lastName: String,
            memberId: String,
            hmacId: String,
            accessToken: String,
            deviceId: String,
            countryCode: String
        ): Map<String, String> {
            // Keys are the names written into the JSON, e.g. memberID and hmacID with a capital
            // ID. deviceType is always ANDROID.
            return mapOf(
                "email" to email,
                "firstName" to firstName,
                "lastName" to lastName,
                "memberID" to memberId,
                "hmacID" to hmacId,
                "accessToken" to accessToken,
                "deviceId" to deviceId,
                "deviceType" to DEVICE_TYPE,
                "countryCode" to countryCode
            )
        }

        fun getMemberJsFunctionString(
            email: String,
            firstName: String,
            lastName: String,
            memberId: String,
            hmacId: String,
            accessToken: String,
            deviceId: String,
            countryCode: String
        ): String {
            val memberInfoString = Gson().toJson(
                getMemberMap(
                    email,
                    firstName,
                    lastName,
                    memberId,
                    hmacId,
                    accessToken,
                    deviceId,
                    countryCode
                )
            )

            return """appviewDidSignIn('$memberInfoString')"""
        }

        fun getMemberValuesString(memberInfo: MemberInfo): String {
            return "email=${memberInfo.email};" +
                "firstName=${memberInfo.firstName};" +
                "lastName=${memberInfo.lastName};" +
                "memberID=${memberInfo.memberId};" +
                "hmacID=${memberInfo.hmacId};" +
                "countryCode=${memberInfo.countryCode};"
        }

        // location js functions
        fun getLocationMap(latitude: Double, longitude: Double): Map<String, Double> {
            return mapOf("latitude" to latitude, "longitude" to longitude)
        }

        /**
         * Calls the same page function as getLocationJsString, but with the raw error text in
         * place of a JSON object.
         */
        fun getLocationDeniedJsString(errorString: String): String {
            return """appviewLocationDidChange('$errorString')"""
        }

        /**
         * Produces e.g. appviewLocationDidChange('{"latitude":1.5,"longitude":2.0}'), with Gson
         * writing the Doubles as JSON numbers in map order.
         */
        fun getLocationJsString(latitude: Double, longitude: Double): String {
            val memberInfoString = Gson().toJson(
                getLocationMap(
                    latitude,
                    longitude
                )
            )

            return """appviewLocationDidChange('$memberInfoString')"""
        }

        /**
         * Uses the same semicolon-terminated format as getMemberValuesString, e.g.
         * "latitude=1.5;longitude=2.0;", built from Double's toString.
         */
        fun getLocationValuesString(coordinates: Coordinates): String {
            return "latitude=${coordinates.latitude};" +
                "longitude=${coordinates.longitude};"
        }
    }
}
