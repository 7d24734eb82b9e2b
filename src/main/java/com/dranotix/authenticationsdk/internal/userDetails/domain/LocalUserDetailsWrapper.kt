/*
 * Either getter may return null, so callers must handle a missing id.
 */
package com.dranotix.authenticationsdk.internal.userDetails.domain

/**
 * The user details kept on the device (session and browser ids).
 */
interface LocalUserDetailsWrapper {
    fun getBID(): String?

    fun getSID(): String?
}
