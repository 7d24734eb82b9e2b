/*
 * Converts the JSON object holding up to four optional membership records into a TMMemberInfo and
 * back. Each record's body is handed to an adapter taken once from the Moshi instance when this
 * adapter is built. Reading fills four local nulls by key and builds the result only after the
 * object closes, so an absent or unknown key leaves that member null. Writing emits the same four
 * keys in the order the options list uses.
 */
package com.dranotix.authenticationsdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TMMemberInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TMMemberInfo>() {
  /**
   * The position of each name here is the branch number selectName returns in fromJson, so
   * reordering this list without renumbering the when breaks decoding; "sportXrMember" is also the
   * exact key toJson writes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("archticsMember", "hostMember",
      "sportXrMember", "mfxMember")

  private val nullableArchticsMemberAdapter: JsonAdapter<TMMemberInfo.ArchticsMember?> =
      moshi.adapter<TMMemberInfo.ArchticsMember?>(TMMemberInfo.ArchticsMember::class.java,
      emptySet(), "archticsMember")

  private val nullableHostMemberAdapter: JsonAdapter<TMMemberInfo.HostMember?> =
      moshi.adapter<TMMemberInfo.HostMember?>(TMMemberInfo.HostMember::class.java, emptySet(),
      "hostMember")

  private val nullableSportXRMemberAdapter: JsonAdapter<TMMemberInfo.SportXRMember?> =
      moshi.adapter<TMMemberInfo.SportXRMember?>(TMMemberInfo.SportXRMember::class.java,
      emptySet(), "sportXRMember")

  private val nullableMfxMemberAdapter: JsonAdapter<TMMemberInfo.MfxMember?> =
      moshi.adapter<TMMemberInfo.MfxMember?>(TMMemberInfo.MfxMember::class.java, emptySet(),
      "mfxMember")

  override fun fromJson(reader: JsonReader): TMMemberInfo {
    var archticsMember: TMMemberInfo.ArchticsMember? = null
    var hostMember: TMMemberInfo.HostMember? = null
    var sportXRMember: TMMemberInfo.SportXRMember? = null
    var mfxMember: TMMemberInfo.MfxMember? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value; -1 means the name matched none of the four
      // options.
      when (reader.selectName(options)) {
        0 -> archticsMember = nullableArchticsMemberAdapter.fromJson(reader)
        1 -> hostMember = nullableHostMemberAdapter.fromJson(reader)
        2 -> sportXRMember = nullableSportXRMemberAdapter.fromJson(reader)
        3 -> mfxMember = nullableMfxMemberAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TMMemberInfo(
        archticsMember = archticsMember,
        hostMember = hostMember,
        sportXRMember = sportXRMember,
        mfxMember = mfxMember
        )
  }

  /**
   * The check makes a null TMMemberInfo fail before anything is written, so no half-open object is
   * left in the writer.
   */
  override fun toJson(writer: JsonWriter, value: TMMemberInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys go out with the same spelling and order as the options list, so output read back by
    // fromJson lands in the same fields.
    writer.beginObject()
    writer.name("archticsMember")
    nullableArchticsMemberAdapter.toJson(writer, value.archticsMember)
    writer.name("hostMember")
    nullableHostMemberAdapter.toJson(writer, value.hostMember)
    writer.name("sportXrMember")
    nullableSportXRMemberAdapter.toJson(writer, value.sportXRMember)
    writer.name("mfxMember")
    nullableMfxMemberAdapter.toJson(writer, value.mfxMember)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(TMMemberInfo)"
}
