/*
 * Enumerates the two recipient channels for a transfer: email or SMS.
 */
package com.dranotix.tickets.transfer

enum class TransferRecipientType {
    RECIPIENT_TYPE_EMAIL, RECIPIENT_TYPE_SMS
}
