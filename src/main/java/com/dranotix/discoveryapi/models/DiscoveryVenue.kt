/*
 * Holds one venue record whose fields are all nullable, and carries it across Android Parcel
 * boundaries. writeToParcel serializes each field in a fixed order. The nested Creator reads the
 * fields back in that same order to build a new DiscoveryVenue, and Android finds that Creator
 * through the static CREATOR field. Nullable scalars carry a leading int flag so that null can be
 * told apart from a value. The image metadata list hands each element to DiscoveryImageMetadata's
 * own CREATOR, and the writer and reader share only the parcel's position, so their field
 * sequences must stay in lockstep.
 */
package com.dranotix.discoveryapi.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Nine properties override members of DiscoveryAbstractEntity and are also passed to its
 * constructor; venue-only fields such as isTestVenue, the address parts and the box-office text
 * exist only here. Every property defaults to null, so callers can supply any subset by name.
 */
data class DiscoveryVenue(
    override val discoveryID: String? = null,

    override val hostID: String? = null,

    override val name: String? = null,

    override val isActive: Boolean? = null,

    override val isDiscoverable: Boolean? = null,

    val isTestVenue: Boolean? = null,

    val addressLine1: String? = null,

    val addressLine2: String? = null,

    val city: String? = null,

    val stateCode: String? = null,

    val postalCode: String? = null,

    val countryCode: String? = null,

    val countryName: String? = null,

    val latitude: String? = null,

    val longitude: String? = null,

    val timeZone: String? = null,

    val distance: Double? = null,

    override val type: String? = null,

    val marketList: List<String>? = null,

    val dmaList: List<String>? = null,

    val generalRules: String? = null,

    val childRules: String? = null,

    val parkingDetails: String? = null,

    val accessibleSeatingDetails: String? = null,

    val boxOfficeHours: String? = null,

    val boxOfficePhoneNumber: String? = null,

    val boxOfficePaymentDetails: String? = null,

    val boxOfficeWillCallDetails: String? = null,

    override val prismicImage: String? = null,

    override val imageMetadataList: List<DiscoveryImageMetadata>? = null,

    override val shareURL: String? = null
) : DiscoveryAbstractEntity(discoveryID, hostID, name, isActive, isDiscoverable, type, prismicImage, imageMetadataList, shareURL),
    Parcelable {

    /**
     * Writes fields in exactly the order createFromParcel reads them. If a field is added, removed
     * or reordered here without the same change in the reader, every later read lands on the wrong
     * bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(discoveryID)
        parcel.writeString(hostID)
        parcel.writeString(name)
        // A null Boolean is written as a single int 0, so createFromParcel reads nothing further
        // for this field and returns null rather than false.
        if (isActive == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeBooleanValue(isActive)
        }
        if (isDiscoverable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeBooleanValue(isDiscoverable)
        }
        if (isTestVenue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeBooleanValue(isTestVenue)
        }
        parcel.writeString(addressLine1)
        parcel.writeString(addressLine2)
        parcel.writeString(city)
        parcel.writeString(stateCode)
        parcel.writeString(postalCode)
        parcel.writeString(countryCode)
        parcel.writeString(countryName)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(timeZone)
        // Distance uses an explicit presence flag: 2.5 is written as int 1 followed by double 2.5,
        // while null is written as int 0 with no double after it.
        if (distance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(distance)
        }
        parcel.writeString(type)
        // Parcel's string-list format keeps a null list distinct from an empty one, and
        // createStringArrayList restores null for a null list.
        parcel.writeStringList(marketList)
        parcel.writeStringList(dmaList)
        parcel.writeString(generalRules)
        parcel.writeString(childRules)
        parcel.writeString(parkingDetails)
        parcel.writeString(accessibleSeatingDetails)
        parcel.writeString(boxOfficeHours)
        parcel.writeString(boxOfficePhoneNumber)
        parcel.writeString(boxOfficePaymentDetails)
        parcel.writeString(boxOfficeWillCallDetails)

        parcel.writeString(prismicImage)

        // The list uses its own leading flag, 0 for null. When present, flag 1 and the size follow,
        // then each element writes its own fields inline.
        parcel.writeFlaggedList(imageMetadataList, flags)
        // shareURL comes last, so the reader reaches it only after it has consumed every image
        // metadata element.
        parcel.writeString(shareURL)
    }

    class Creator : Parcelable.Creator<DiscoveryVenue> {
        /**
         * Reads each value into a local in writeToParcel's order, then passes all of them by
         * position to the constructor, so the locals and the parameters must stay in the same
         * order.
         */
        override fun createFromParcel(parcel: Parcel): DiscoveryVenue {
            val discoveryID: String? = parcel.readString()
            val hostID: String? = parcel.readString()
            val name: String? = parcel.readString()
            // Any nonzero leading int marks the value as present. The next int then gives the
            // Boolean, and any nonzero value reads as true.
            val isActive: Boolean? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            val isDiscoverable: Boolean? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            val isTestVenue: Boolean? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            val addressLine1: String? = parcel.readString()
            val addressLine2: String? = parcel.readString()
            val city: String? = parcel.readString()
            val stateCode: String? = parcel.readString()
            val postalCode: String? = parcel.readString()
            val countryCode: String? = parcel.readString()
            val countryName: String? = parcel.readString()
            val latitude: String? = parcel.readString()
            val longitude: String? = parcel.readString()
            val timeZone: String? = parcel.readString()
            // A double follows only a nonzero flag, as on the write side; after a flag of 0, the
            // parcel position is already at the next field, type.
            val distance: Double? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readDouble()
            }
            val type: String? = parcel.readString()
            val marketList: ArrayList<String>? = parcel.createStringArrayList()
            val dmaList: ArrayList<String>? = parcel.createStringArrayList()
            val generalRules: String? = parcel.readString()
            val childRules: String? = parcel.readString()
            val parkingDetails: String? = parcel.readString()
            val accessibleSeatingDetails: String? = parcel.readString()
            val boxOfficeHours: String? = parcel.readString()
            val boxOfficePhoneNumber: String? = parcel.readString()
            val boxOfficePaymentDetails: String? = parcel.readString()
            val boxOfficeWillCallDetails: String? = parcel.readString()

            val prismicImage: String? = parcel.readString()

            // A flag of 0 gives a null list. Otherwise a size follows, so a size of 0 gives an
            // empty list rather than null. For size 3, DiscoveryImageMetadata's CREATOR is called
            // three times, and each call consumes one element's fields in sequence.
            val imageMetadataList: ArrayList<DiscoveryImageMetadata>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val imageMetadataListTemp = ArrayList<DiscoveryImageMetadata>(size)
                // Each call reads one item into the list and returns the next index
                var i = 0
                while (i != size) {
                    imageMetadataListTemp.add(DiscoveryImageMetadata.CREATOR.createFromParcel(parcel))
                    i++
                }
                imageMetadataListTemp
            }

            val shareURL: String? = parcel.readString()

            // Arguments follow the constructor's parameter order. Most of them are String?, so
            // swapping two of them would still compile but would silently mix up the fields.
            return DiscoveryVenue(
                discoveryID,
                hostID,
                name,
                isActive,
                isDiscoverable,
                isTestVenue,
                addressLine1,
                addressLine2,
                city,
                stateCode,
                postalCode,
                countryCode,
                countryName,
                latitude,
                longitude,
                timeZone,
                distance,
                type,
                marketList,
                dmaList,
                generalRules,
                childRules,
                parkingDetails,
                accessibleSeatingDetails,
                boxOfficeHours,
                boxOfficePhoneNumber,
                boxOfficePaymentDetails,
                boxOfficeWillCallDetails,

                prismicImage,

                imageMetadataList,

                shareURL
            )
        }

        /**
         * The platform calls this to allocate typed arrays of venues; every slot starts as null
         * and is filled later.
         */
        override fun newArray(size: Int): Array<DiscoveryVenue?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscoveryVenue> = Creator()
    }
}
