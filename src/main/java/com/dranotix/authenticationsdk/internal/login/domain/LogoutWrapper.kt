/*
 * Hides how a logout for a given configuration is done, with the suspending call reporting success
 * as a Boolean.
 */
package com.dranotix.authenticationsdk.internal.login.domain

import com.dranotix.authenticationsdk.TMApigeeConfig

internal interface LogoutWrapper {
    suspend fun logout(configuration: TMApigeeConfig): Boolean
}
