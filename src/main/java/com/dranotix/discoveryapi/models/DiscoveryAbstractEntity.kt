/*
 * Gives the shared discovery fields a Parcelable form, so instances can be written into an Android
 * Parcel and rebuilt from one. writeToParcel writes the fields in a fixed order, and the private
 * Parcel constructor, reached through CREATOR, reads them back in exactly that order, so the two
 * must change together. Nullable booleans, lists and the market domain each start with an int flag
 * where 0 means null. The two Parcel extensions at the end write these flagged values, and
 * subclasses reuse them.
 */
package com.dranotix.discoveryapi.models

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * An Open Class representing entities shared by the discovery models, such as Attractions.
 */
open class DiscoveryAbstractEntity(
    open val discoveryID: String? = null,
    open val hostID: String? = null,
    open val name: String? = null,
    open val isActive: Boolean? = null,
    open val isDiscoverable: Boolean? = null,
    open val type: String? = null,
    open val prismicImage: String? = null,
    open val imageMetadataList: List<DiscoveryImageMetadata>? = null,
    open val shareURL: String? = null,
    var tmMarketDomain: TMMarketDomain? = null
) : Parcelable {

    /**
     * Reads by position: each argument consumes parcel data in the order writeToParcel produced
     * it.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
            // Flag, then value: false is stored as 1,0 and comes back as false here, while null is
            // stored as a lone 0.
            if (it == 0) null else parcel.readInt() != 0
        },
        parcel.readInt().let {
            if (it == 0) null else parcel.readInt() != 0
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
            if (it == 0) null else {
                // Items are rebuilt one at a time with the image metadata CREATOR, counting up to
                // the size read just before.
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
        parcel.readString(),
        parcel.readInt().let {
            // The enum is restored from the name written below; a name TMMarketDomain does not
            // know makes valueOf throw.
            if (it == 0) null else TMMarketDomain.valueOf(parcel.readString()!!)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(discoveryID)
        parcel.writeString(hostID)
        parcel.writeString(name)
        parcel.writeBooleanValue(isActive)
        parcel.writeBooleanValue(isDiscoverable)
        parcel.writeString(type)
        parcel.writeString(prismicImage)
        parcel.writeFlaggedList(imageMetadataList, flags)
        parcel.writeString(shareURL)
        // The local copy of the mutable property lets the null check smart-cast it.
        val tmMarketDomain = tmMarketDomain
        if (tmMarketDomain == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(tmMarketDomain.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiscoveryAbstractEntity> {
        override fun createFromParcel(parcel: Parcel): DiscoveryAbstractEntity {
            return DiscoveryAbstractEntity(parcel)
        }

        override fun newArray(size: Int): Array<DiscoveryAbstractEntity?> {
            return arrayOfNulls(size)
        }
    }
}

// Writes a presence flag (0 = null), followed by the value as 1 or 0.
internal fun Parcel.writeBooleanValue(value: Boolean?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(if (value) 1 else 0)
    }
}

// Writes a presence flag (0 = null), followed by the size and each item.
internal fun <T : Parcelable> Parcel.writeFlaggedList(list: List<T>?, flags: Int) {
    if (list == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(list.size)
        for (item in list) {
            item.writeToParcel(this, flags)
        }
    }
}
