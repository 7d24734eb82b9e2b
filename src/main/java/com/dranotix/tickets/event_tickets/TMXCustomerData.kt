/*
 * Gson model for customer data, with a helper that builds an upper-case display name.
 */
package com.dranotix.tickets.event_tickets

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Locale

@Keep
data class TMXCustomerData(
    @SerializedName("customerReferenceNumber") val customerReferenceNumber: String?,
    @SerializedName("customerDisplayName") val customerDisplayName: CustomerDisplayName?
) {
    @Keep
    data class CustomerDisplayName(
        @SerializedName("title") val title: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("surname") val surname: String?
    ) {

        /**
         * The title gets ". " only when it is not blank; a null name or surname becomes empty, and
         * the two are joined by one space. Example: title "mr", name "Ann", surname null gives
         * "MR. ANN ".
         */
        fun getDisplayName(): String {
            return "${if (title.isNullOrBlank()) "" else "${title.uppercase(Locale.getDefault())}. "}${name?.uppercase(Locale.getDefault()) ?: ""} ${surname?.uppercase(Locale.getDefault()) ?: ""}"
        }

    }
}
