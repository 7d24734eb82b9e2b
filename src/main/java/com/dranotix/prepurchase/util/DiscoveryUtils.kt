package com.dranotix.prepurchase.util

import android.content.UriMatcher
import android.net.Uri
import androidx.collection.ArrayMap
import com.fullstory.FS
import com.google.gson.Gson
import com.dranotix.mobile.discovery.data.MemberInfo
import com.dranotix.prepurchase.data.Coordinates
import com.dranotix.prepurchase.data.FavoriteState
import com.dranotix.prepurchase.data.SupportedUrl
import com.google.gson.reflect.TypeToken
import java.net.URL

object DiscoveryUtils {
    var TM_EXTRA_URL = "TM_EXTRA_URL"
    private const val DEVICE_TYPE = "ANDROID"
    var supportedUriMatcher = UriMatcher(UriMatcher.NO_MATCH)
    var homeUrl = ""
    var isSwitchingCountry = false
    var defaultDiscoveryHomeUrl =
        "https://www.discovery.example/?f_appview=true&f_appview_version=1&lang=en-us"
    var domain = ""
    private val supportedMap = HashMap<String, HashSet<String>>()

    /**
     * Used to do a regex match on the path
     * @param supportedRegexPath The path declared, ex; ^/location/[0-9]+
     * @return the boolean value representing if the provided url matches the provided supported path
     */
    fun doesSupportPath(destinationUrl: URL, supportedRegexPath: String): Boolean {
        val urlPath = destinationUrl.path
        return doesSupportPath(urlPath, supportedRegexPath)
    }


    /**
     * Used to do a regex match on the path
     * @param supportedRegexPath The path declared, ex; ^/location/[0-9]+
     * @return the boolean value representing if the provided url matches the provided supported path
     */
    fun doesSupportPath(urlPath: String, supportedRegexPath: String): Boolean {
        // matches() requires the whole path to fit the regex, not just a prefix. Any path
        // containing "distil_identify_cookie" is accepted whatever the regex.
        return supportedRegexPath.toRegex().matches(urlPath) || urlPath.contains("distil_identify_cookie")
    }

    /**
     * Splits the elements into consecutive lists of at most chunkSize elements, keeping their order.
     */
    private fun <T> batch(iterable: Iterable<T>, chunkSize: Int): List<List<T>> {
        val indexedValues = iterable.mapIndexed { index, elem -> index to elem }

        // Consecutive indices share a key of index / chunkSize, and groupBy keeps first-seen
        // order, so the input order survives. A chunkSize of 0 throws ArithmeticException.
        val batches = indexedValues.groupBy { it.first / chunkSize }

        return batches.map { it.value.map { it.second } }
    }

    /**
     * Bisects [low, high] once per bit: a bit is true when the value lies in the upper half, and
     * that half becomes the next range. It yields (precision*5+1)/2 bits, e.g. precision 6 gives 15
     * bits and precision 5 gives 13.
     */
    private fun getBits(value: Double, low: Double, high: Double, precision: Int): BooleanArray {
        var minBnd = low
        var maxBnd = high
        return (0 until (precision * 5 + 1) / 2)
            .map {
                val mid = (minBnd + maxBnd) / 2
                (value >= mid).also {
                    if (it) minBnd = mid else maxBnd = mid
                }
            }
            .toBooleanArray()
    }

    /**
     * Reads the bits most significant first, so [true, false, true] gives 5. A 5-bit group always
     * falls in 0..31, which keeps base32 indexing in range.
     */
    private fun toInt(bits: BooleanArray) = bits.fold(0) { acc, bit ->
        (acc shl 1) or if (bit) 1 else 0
    }

    private fun getLocationMap(latitude: Double, longitude: Double): Map<String, Double> {
        return mapOf(
            Pair("latitude", latitude),
            Pair("longitude", longitude)
        )
    }

    fun getLocationJsString(latitude: Double, longitude: Double): String {
        val locationMap = getLocationMap(latitude, longitude)
        val json = Gson().toJson(locationMap)
        return "appviewLocationDidChange('$json')"
    }

    fun getLocationValuesString(coordinates: Coordinates): String {
        // Each pair ends with ';', so the output is "latitude=..;longitude=..;" with no separator
        // to add.
        return "latitude=${coordinates.latitude};longitude=${coordinates.longitude};"
    }

    fun getLocationDeniedJsString(errorString: String): String {
        // Escaped so the text cannot break out of the single-quoted JS argument
        val escapedError = errorString
            .replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
        return "appviewLocationDidChange('$escapedError')"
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
    ):
            String {
        val locationMap: Map<String, String> = getMemberMap(
            email,
            firstName,
            lastName,
            memberId,
            hmacId,
            accessToken,
            deviceId,
            countryCode
        )
        val json = Gson().toJson(locationMap)
        return "appviewDidSignIn('$json')"
    }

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

        return mapOf(
            Pair("email", email),
            Pair("firstName", firstName),
            Pair("lastName", lastName),
            Pair("memberID", memberId),
            Pair("hmacID", hmacId),
            Pair("accessToken", accessToken),
            Pair("deviceId", deviceId),
            Pair("deviceType", DEVICE_TYPE),
            Pair("countryCode", countryCode)
        )
    }

    fun getMemberValuesString(memberInfo: MemberInfo): String {
        return "email=${memberInfo.email};" +
                "firstName=${memberInfo.firstName};" +
                "lastName=${memberInfo.lastName};" +
                "memberID=${memberInfo.memberId};" +
                "hmacID=${memberInfo.hmacId};" +
                "countryCode=${memberInfo.countryCode};"
    }

    fun isHomePath(uri: Uri): Boolean {
       // A Uri with no host, such as a relative one, is never treated as home.
       if (uri.host == null) return false
        val uriPath = uri.path ?: return false
        return uriPath == "/"
    }


    private fun isPathMatch(actualPath: String, supportedPath: String): Boolean {
        // Trimming the slashes makes "/a/b/" and "a/b" compare equal. "/" becomes a single empty
        // segment.
        val actualParts = actualPath.trim('/').split("/")
        val supportedParts = supportedPath.trim('/').split("/")

        if (actualParts.size != supportedParts.size) return false

        // "*" matches exactly one segment of any text. Segment counts must already be equal, so it
        // never spans several segments.
        return actualParts.zip(supportedParts).all { (actual, supported) ->
            supported == "*" || actual == supported
        }
    }

    /**
     * Paths accumulate in supportedMap and are never removed. Repeated calls merge new hosts and
     * paths into what is already there, and an empty list changes nothing.
     */
    fun createSupportedUrlMatcher(supportedUrls: List<SupportedUrl>) {
        if (supportedUrls.isNotEmpty()){
            // Registers the supported paths under every host they apply to
            supportedUrls.flatMap { supportedUrl ->
                supportedUrl.host.map{key->
                    val myPaths:HashSet<String> = supportedMap.computeIfAbsent(key){ value -> HashSet() }
                    myPaths.addAll(supportedUrl.paths)
                }
            }
        }
    }

    fun doesUrlContainHandledPath(uri: Uri): Boolean {
        val host = uri.host ?: return false
        val uriPath = uri.path ?: return false
        // The host must equal a registered key exactly. Any other host has no paths and returns
        // false.
        val pathsForDomain = supportedMap[host] ?: emptyList()
        return pathsForDomain.any { supportedPath ->
            isPathMatch(uriPath, supportedPath)
        }
    }

    /**
     * @param latitude The location latitude
     * @param longitude The location longitude
     * @param precision The length of the string which controls how precise the location is. The larger the more
     * precise the location is.
     */
    fun encode(latitude: Double, longitude: Double, precision: Int): String {
        val base32 = charArrayOf(
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k',
            'm', 'n', 'p', 'q', 'r', 's', 't', 'u', 'v',
            'w', 'x', 'y', 'z'
        )

        // A value outside the bounds just pins every bit to one side. For example, a latitude
        // above 90 gives all true bits.
        val latBits = getBits(latitude, -90.0, 90.0, precision)
        val lonBits = getBits(longitude, -180.0, 180.0, precision)
        // Interleaves longitude and latitude bits, longitude first; an odd precision's spare
        // latitude bit is left out of the precision*5 bits kept
        val bits = lonBits.mapIndexed { index, lon -> listOf(lon, latBits[index]) }

        return bits.flatten()
            .take(precision * 5)
            .let { batch(it, 5) }
            .map { toInt(it.toBooleanArray()) }
            .map { base32[it] }
            .toCharArray()
            .run { String(this) }
    }

    /**
     * Creates the ArrayMap from the provided JSON string.
     */
    fun getArrayMapFromJsString(json: String): ArrayMap<String, Any> {

        val typeOfT = object : TypeToken<ArrayMap<String, Any>>() {}.type
        return Gson().fromJson<ArrayMap<String, Any>>(json, typeOfT)
    }


    fun getEventId(url: String): String {
        // Returns everything after the first "/event/", including any query. When the marker is
        // absent, the whole url comes back unchanged.
        return url.substringAfter("/event/", url)
    }

    /**
     * Checks whether the url points at the home path, logging the urls being compared.
     */
    fun isLoadingHome(url: String): Boolean {
        // Only logs. The result depends on the path alone, not on homeUrl or the default url.
        FS.log_d("Discovery Utils", "This is the discovery Home URL: $homeUrl " +
                "and the url we want to match: $url " +
                "This is our default URL: $defaultDiscoveryHomeUrl")
        val uri = Uri.parse(url)
        return isHomePath(uri)
    }

    /**
     * Plain string equality, so a trailing slash or different query makes the url count as
     * non-home.
     */
    fun isLoadingNonHome(url: String) = url != homeUrl

    fun isLoadingEvent(url: String) = url.contains("/event/")

    fun getFavoriteJsString(favoriteState: FavoriteState): String {
        // The same single-quoted wrapping applies here, relying on Gson escaping the serialized
        // state.
        return "appviewUserClickedFav('${Gson().toJson(favoriteState)}')"
    }

}
