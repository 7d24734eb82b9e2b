/*
 * Wraps one event ticket and turns its raw response fields into display values for a barcode
 * screen: heading, section, row and seat text with "-" placeholders, seat restriction rows,
 * customer name data, and the barcode value to render. The barcode value depends on the delivery's
 * segment type. Static segments use the plain barcode. Rotating segments, or a missing type,
 * prefer the secure token. The wallet save URL is built from a fixed prefix plus the delivery's
 * JWT.
 */
package com.dranotix.tickets.event_tickets

import android.content.res.Resources
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import java.util.Locale

class TmxTicketBarcodeModel(
    var eventTicket: TmxEventTicketsResponseBody.EventTicket
) {

    fun getSeatData(resources: Resources): TMXSeatData? {
        // A null attribute list gives null, but an empty list still yields a TMXSeatData with no
        // restrictions.
        val mSeatAttributes = eventTicket.mSeatAttributes ?: return null
        return TMXSeatData(
            getSeatAttributesMappedToSeatRestrictions(
                mSeatAttributes,
                resources
            )
        )
    }

    fun getTicketHeading(resources: Resources): String? {
        val vipText = eventTicket.vipText
        val ticketTypeDescription = eventTicket.mTicketTypeDescription
        val ticketType = eventTicket.getMTicketType()
        // The VIP text is used only when it is non-empty and both posting and transfer statuses
        // are AVAILABLE or NOT AVAILABLE, ignoring case. Otherwise the heading is the type
        // description, then the ticket type's text, then "". Example: vipText "VIP", posting
        // "available", transfer "PENDING" falls through to the description.
        return when {
            vipText.isNullOrEmpty() || (!eventTicket.mPostingStatus.equals(
                "AVAILABLE",
                ignoreCase = true
            ) && !eventTicket.mPostingStatus.equals(
                "NOT AVAILABLE", ignoreCase = true
            )) || (!eventTicket.mTransferStatus.equals(
                "AVAILABLE",
                ignoreCase = true
            ) && !eventTicket.mTransferStatus.equals(
                "NOT AVAILABLE", ignoreCase = true
            )) -> when {
                !ticketTypeDescription.isNullOrEmpty() -> ticketTypeDescription
                else -> ticketType?.toText(
                    resources
                ) ?: ""
            }
            else -> vipText
        }
    }

    fun getEntryGate(): String? {
        return eventTicket.getEntryGate()
    }

    fun getSectionInfo(): String {
        val mSectionLabel = eventTicket.mSectionLabel
        return if (mSectionLabel.isNullOrEmpty()) "-" else mSectionLabel
    }

    fun getRowInfo(): String {
        val mRowLabel = eventTicket.mRowLabel
        return if (mRowLabel.isNullOrEmpty()) "-" else mRowLabel
    }

    fun getSeatInfo(): String {
        return when {
            // For RANGE seats, a quantity of 1 shows the from-seat or "-", and a quantity above 1
            // shows from and thru joined by a dash. Example: from "5", thru "8", qty 3 gives
            // "5-8". Zero or a negative quantity gives "-".
            eventTicket.mSeatType.equals("RANGE", true) -> when {
                eventTicket.mThirdPartySeatQty == 1 -> {
                    eventTicket.mThirdPartySeatFrom.takeIf { !it.isNullOrEmpty() } ?: "-"
                }
                eventTicket.mThirdPartySeatQty > 1 -> String.format(
                    Locale.getDefault(),
                    "%s-%s",
                    eventTicket.mThirdPartySeatFrom,
                    eventTicket.mThirdPartySeatThru
                )
                else -> "-"
            }
            // Non-range seats show "-" when the label is missing or the seat type is GA, and
            // otherwise the label itself.
            eventTicket.mSeatLabel.isNullOrEmpty() -> "-"
            eventTicket.mSeatType.equals(
                "GA",
                ignoreCase = true
            ) -> "-"
            else -> eventTicket.mSeatLabel.orEmpty()
        }
    }

    fun getEventStartTime(): String? {
        return eventTicket.mEventDate?.mDateTimeUtc
    }

    fun isForTheSuperbowl(): Boolean {
        // The match is exact and case-sensitive, so "willcall" or a null delivery both give false.
        return eventTicket.getDelivery()?.mType == "WILLCALL"
    }

    fun getDelivery(): TmxEventTicketsResponseBody.Delivery? {
        return eventTicket.getDelivery()
    }

    fun getRenderStatus(): String? {
        return eventTicket.mRenderStatus
    }

    fun getTicketSource(): EventSource? {
        return eventTicket.getSource()
    }

    fun getBarcodeUrl(): String? {
        return eventTicket.getBarcodeUrl()
    }

    fun getCustomerData(): TMXCustomerData? {
        val mFanInfo = eventTicket.mFanInfo
        return when {
            mFanInfo != null -> {
                TMXCustomerData(
                    mFanInfo.id,
                    TMXCustomerData.CustomerDisplayName(
                        mFanInfo.title,
                        mFanInfo.firstName,
                        mFanInfo.lastName
                    )
                )
            }
            else -> null
        }
    }

    private fun getSeatAttributesMappedToSeatRestrictions(
        seatAttributes: List<TmxEventTicketsResponseBody.SeatAttributes>,
        resources: Resources
    ): List<TMXSeatData.SeatRestriction> {
        // Each attribute maps to one restriction in the same order; a missing label or value
        // becomes "" instead of dropping the entry.
        return seatAttributes.map {
            TMXSeatData.SeatRestriction(
                label = it.getLabel()?.toText(resources) ?: "",
                value = it.value ?: ""
            )
        }
    }

    val hostV3Branding: TmxEventTicketsResponseBody.EventTicket.HostV3Branding?
        get() {
            return eventTicket.hostv3Branding
        }

    fun isTicketDelayed(): Boolean = eventTicket.isInDelayedStatus()

    fun getAppropriateBarcodeNumber(): String? {
        val segmentType: String? = getSegmentType()
        // Segment names are compared ignoring case. Example: "nfc" returns the plain barcode,
        // "rotating_symbology" or a null type goes through the secure-token path, and an unknown
        // type such as "PDF" returns "".
        return if (SegmentType.BARCODE.name.equals(
                segmentType,
                true
            ) || SegmentType.NFC.name.equals(
                segmentType,
                true
            )
        ) {
            getBarcode()
        } else if (SegmentType.ROTATING_SYMBOLOGY.name.equals(
                segmentType,
                true
            ) || SegmentType.NFC_ROTATING_SYMBOLOGY.name.equals(
                segmentType,
                true
            )
        ) {
            getSecureTokenOrBarcode()
        } else if (segmentType.isNullOrEmpty()) {
            getSecureTokenOrBarcode()
        } else {
            ""
        }
    }

    private fun getSecureTokenOrBarcode(): String? {
        val secureToken = eventTicket.mDelivery?.secureToken
        // When the token is null or empty, including when there is no delivery, the static barcode
        // is used instead.
        return if (secureToken.isNullOrEmpty()) {
            getBarcode()
        } else {
            secureToken
        }
    }

    fun getSegmentType(): String? {
        return eventTicket.mDelivery?.segmentType
    }

    fun getBarcode(): String? {
        return eventTicket.getBarcode()
    }

    fun getAssign(): AssignSecureTicket? {
        return eventTicket.getAssign()
    }

    val deliveryServiceType get() = eventTicket.mDeliveryServiceType

    fun getBindingRequired(): Boolean {
        return eventTicket.mDelivery?.bindingRequired == true
    }

    fun getAndroidWalletJwt(): String? {
        return eventTicket.mDelivery?.androidWalletJwt
    }

    fun getSaveToAndroidPayUrl(): String {
        val saveToAndroidPayUrl = StringBuilder("https://pay.google.com/gp/v/save/")
        // Without a JWT, the bare prefix is returned.
        if (!getAndroidWalletJwt().isNullOrEmpty()) {
            saveToAndroidPayUrl.append(getAndroidWalletJwt())
        }
        return saveToAndroidPayUrl.toString()
    }

    fun getSeatType(): String? {
        return eventTicket.mSeatType
    }

    /**
     * Only the names are used, matched against the delivery's segmentType string.
     */
    enum class SegmentType {
        BARCODE,
        NFC,
        ROTATING_SYMBOLOGY,
        NFC_ROTATING_SYMBOLOGY,
    }
}
