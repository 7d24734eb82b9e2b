/*
 * Holds the fan's name and contact details; only the first name is required.
 */
package com.dranotix.tickets.newarchitecture.assign.common.psdkbridge

/**
 * The signed-in fan as the assign flow sees them: the host member's details, or the Archtics
 * member's where the host has none.
 */
data class CurrentUser(
    val firstName: String,
    val lastName: String?,
    val email: String?,
    val phoneNumber: String?
) {
    /**
     * Returns phoneNumber unchanged.
     */
    val phone: String?
        get() = phoneNumber
}
