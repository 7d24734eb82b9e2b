/*
 * Builds the sender display text from the first and last name, falling back to the email.
 */
@file:JvmName("InvitesViewHolderKt")

package com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview

fun buildSenderInfo(
    senderName: String?,
    senderLastName: String?,
    senderEmail: String?
): String? {
    val firstName = if (senderName.isNullOrBlank()) "" else senderName
    val lastName = if (senderLastName.isNullOrBlank()) "" else senderLastName

    // A blank or null part becomes empty, so null plus "Smith" gives " Smith" with a leading
    // space.
    val senderInfo = "$firstName $lastName"

    return if (senderInfo.isBlank())
        if (senderEmail.isNullOrBlank()) null else senderEmail
    else senderInfo
}
