/*
 * Parcelable form of one image with a hand-written Parcel layout: src, width, height, ratio,
 * fallback and then the domain list, in that exact order on both the write and the read side.
 * Nullable ints and booleans go out as a flag and then a value, so null survives the trip. The
 * area helper scores response images by width times height.
 */
package com.dranotix.discoveryapi.models

import android.os.Parcel
import android.os.Parcelable

/**
 * One image of an entity; the list mapper keeps the 3_2 ones, largest first.
 */
data class DiscoveryImageMetadata(
    val src: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    val ratio: String? = null,
    val fallback: Boolean? = null,
    val domainList: List<String>? = null
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(src)
        parcel.writeIntValue(width)
        parcel.writeIntValue(height)
        parcel.writeString(ratio)
        parcel.writeBooleanValue(fallback)
        parcel.writeStringList(domainList)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DiscoveryImageMetadata> {
        override fun createFromParcel(parcel: Parcel): DiscoveryImageMetadata = DiscoveryImageMetadata(parcel)

        override fun newArray(size: Int): Array<DiscoveryImageMetadata?> = arrayOfNulls(size)
    }
}

/**
 * Writes 0 for null, or 1 and then the value. Width 640 becomes 1, 640, and the reader turns a
 * leading 0 back into null.
 */
private fun Parcel.writeIntValue(value: Int?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(value)
    }
}

/**
 * Pixel area of an image; images without a size count as 0.
 */
internal fun area(image: DiscoveryImageResponse): Int = (image.width ?: 0) * (image.height ?: 0)
