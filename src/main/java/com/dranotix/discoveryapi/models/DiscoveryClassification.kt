/*
 * Holds one classification in app form and parcels it by hand. writeToParcel and the private
 * Parcel constructor must stay in step: five items in the fixed order segment, genre, subGenre,
 * type, subType, each written as a presence int and then its id and name, followed by primary.
 * Reordering either side alone makes every later value misread.
 */
package com.dranotix.discoveryapi.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Segment, genre and type levels of an entity's classification.
 */
data class DiscoveryClassification(
    val segment: DiscoveryClassificationItem? = null,
    val genre: DiscoveryClassificationItem? = null,
    val subGenre: DiscoveryClassificationItem? = null,
    val type: DiscoveryClassificationItem? = null,
    val subType: DiscoveryClassificationItem? = null,
    val primary: Boolean? = null
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        parcel.readItem(),
        parcel.readItem(),
        parcel.readItem(),
        parcel.readItem(),
        parcel.readItem(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(segment, genre, subGenre, type, subType).forEach { item ->
            if (item == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(item.id)
                parcel.writeString(item.name)
            }
        }
        parcel.writeBooleanValue(primary)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DiscoveryClassification> {
        override fun createFromParcel(parcel: Parcel): DiscoveryClassification = DiscoveryClassification(parcel)

        override fun newArray(size: Int): Array<DiscoveryClassification?> = arrayOfNulls(size)
    }
}

data class DiscoveryClassificationItem(
    val id: String? = null,
    val name: String? = null
)

/**
 * A 0 flag consumes no strings, so a null item takes up one int. Otherwise the next two strings
 * are the id and then the name.
 */
private fun Parcel.readItem(): DiscoveryClassificationItem? =
    if (readInt() == 0) null else DiscoveryClassificationItem(readString(), readString())
