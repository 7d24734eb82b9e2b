/*
 * Makes an attraction Parcelable with its own parcel layout, separate from the base class's
 * layout. It passes the shared fields up to DiscoveryAbstractEntity, which leaves the base
 * tmMarketDomain at its default. It also adds isTestAttraction, locale and classificationList.
 * Writing and reading follow one field order and reuse the base file's flagged boolean and list
 * writers.
 */
package com.dranotix.discoveryapi.models

import android.os.Parcel
import android.os.Parcelable

data class DiscoveryAttraction(

    override val discoveryID: String? = null,
    override val hostID: String? = null,
    override val name: String? = null,
    override val isActive: Boolean? = null,
    override val isDiscoverable: Boolean? = null,
    val isTestAttraction: Boolean? = null,
    override val type: String? = null,
    val locale: String? = null,
    override val prismicImage: String? = null,
    override val imageMetadataList: List<DiscoveryImageMetadata>? = null,
    val classificationList: List<DiscoveryClassification>? = null,
    override val shareURL: String? = null
) : DiscoveryAbstractEntity(
    discoveryID,
    hostID,
    name,
    isActive,
    isDiscoverable,
    type,
    prismicImage,
    imageMetadataList,
    shareURL
), Parcelable {

    /**
     * Mirrors writeToParcel field for field: three flagged booleans follow name, then come type,
     * locale and prismicImage, then two flagged lists and shareURL.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
            if (it == 0) null else parcel.readInt() != 0
        },
        parcel.readInt().let {
            if (it == 0) null else parcel.readInt() != 0
        },
        parcel.readInt().let {
            // The third flagged boolean is isTestAttraction; a null, written as a single 0,
            // consumes only one int.
            if (it == 0) null else parcel.readInt() != 0
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
            if (it == 0) null else {
                mutableListOf<DiscoveryImageMetadata>().apply {
                    val size = parcel.readInt()
                    var read = 0
                    while (read != size) {
                        add(DiscoveryImageMetadata.CREATOR.createFromParcel(parcel))
                        read++
                    }
                }
            }
        },
        parcel.readInt().let {
            // Classifications follow the image list, and reading stops after exactly the stored
            // count, so a writer with a different order would shift every later field.
            if (it == 0) null else {
                mutableListOf<DiscoveryClassification>().apply {
                    val size = parcel.readInt()
                    var read = 0
                    while (read != size) {
                        add(DiscoveryClassification.CREATOR.createFromParcel(parcel))
                        read++
                    }
                }
            }
        },
        parcel.readString()
    )

    /**
     * No tmMarketDomain is written, so a rebuilt attraction has it null unless it is set
     * afterwards.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(discoveryID)
        parcel.writeString(hostID)
        parcel.writeString(name)
        parcel.writeBooleanValue(isActive)
        parcel.writeBooleanValue(isDiscoverable)
        parcel.writeBooleanValue(isTestAttraction)
        parcel.writeString(type)
        parcel.writeString(locale)
        parcel.writeString(prismicImage)
        parcel.writeFlaggedList(imageMetadataList, flags)
        parcel.writeFlaggedList(classificationList, flags)
        parcel.writeString(shareURL)
    }

    /**
     * Android looks for a static CREATOR field on Parcelable classes; this companion supplies one,
     * so attractions are rebuilt as DiscoveryAttraction rather than through the base CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<DiscoveryAttraction> {
        override fun createFromParcel(parcel: Parcel): DiscoveryAttraction {
            return DiscoveryAttraction(parcel)
        }

        override fun newArray(size: Int): Array<DiscoveryAttraction?> {
            return arrayOfNulls(size)
        }
    }
}
