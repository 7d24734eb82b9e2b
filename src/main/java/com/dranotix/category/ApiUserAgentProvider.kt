package com.dranotix.category

/**
 * This is the place from where global implementation could get the user agent string which can be appended to the
 * request before making the API call
 */
class ApiUserAgentProvider(internal var userAgentString: String? = null) {

    /**
     * Sets the user agent string that is sent with category requests
     */
    internal fun setDiscoveryUserAgent(userAgent: String) {
        // Overwrites any earlier value, including one passed to the constructor; later requests
        // pick up the new string.
        userAgentString = userAgent
    }
}
