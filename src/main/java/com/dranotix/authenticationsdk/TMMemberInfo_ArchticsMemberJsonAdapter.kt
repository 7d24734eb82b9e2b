/*
 * Converts the JSON object for an ArchticsMember into that Kotlin type and back, using one shared
 * adapter per value type (nullable String, Boolean, Country and a list of MemberRelatedAccount)
 * fetched from Moshi when the adapter is built. fromJson collects every key into locals and
 * records in mask0 which defaulted parameters were present. When the object closes, it calls the
 * constructor directly if all of them were present; otherwise it calls the Kotlin defaults
 * constructor found by reflection and cached in constructorRef, so missing keys take the class's
 * own defaults. toJson writes all 28 keys back under the names the reader accepts.
 */
package com.dranotix.authenticationsdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TMMemberInfo_ArchticsMemberJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TMMemberInfo.ArchticsMember>() {
  /**
   * Each name's index here is its branch in fromJson's when; for the Boolean and list keys it is
   * also the mask0 bit cleared when that key is read. The order matches the constructor's
   * parameter order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("member_id", "member_type",
      "can_edit", "can_edit_password", "email", "first_name", "middle_name", "last_name", "phone",
      "company_name", "postal_code", "birth_date", "gender", "title", "terms_of_use_version",
      "terms_of_use", "is_terms_of_use_acceptance_required", "can_transfer", "can_resale",
      "can_render", "has_inventory", "is_using_temporary_password",
      "can_sit_with_friends_in_venue", "can_return_ticket_in_venue", "can_upgrade_in_venue",
      "country", "doNotSell", "member_related_accounts")

  /**
   * One instance serves every nullable String property, so a JSON null for any of them is stored
   * as null rather than rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "memberId")

  /**
   * Yields a non-null Boolean; the callers in fromJson treat a null result as an error through
   * Util.unexpectedNull.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "canEdit")

  private val nullableCountryAdapter: JsonAdapter<TMMemberInfo.Country?> =
      moshi.adapter<TMMemberInfo.Country?>(TMMemberInfo.Country::class.java, emptySet(), "country")

  /**
   * Built from the parameterized type List<MemberRelatedAccount>, so each element is decoded by
   * Moshi's adapter for MemberRelatedAccount rather than as a raw map.
   */
  private val listOfMemberRelatedAccountAdapter:
      JsonAdapter<List<TMMemberInfo.MemberRelatedAccount>> =
      moshi.adapter<List<TMMemberInfo.MemberRelatedAccount>>(Types.newParameterizedType(List::class.java,
      TMMemberInfo.MemberRelatedAccount::class.java), emptySet(), "memberRelatedAccounts")

  @Volatile
  private var constructorRef: Constructor<TMMemberInfo.ArchticsMember>? = null

  override fun fromJson(reader: JsonReader): TMMemberInfo.ArchticsMember {
    var memberId: String? = null
    var memberType: String? = null
    // The Boolean locals start at false only as placeholders. When a key is missing, its mask0 bit
    // stays set, and the Kotlin defaults constructor then ignores the passed value and uses the
    // class default.
    var canEdit: Boolean? = false
    var canEditPassword: Boolean? = false
    var email: String? = null
    var firstName: String? = null
    var middleName: String? = null
    var lastName: String? = null
    var phone: String? = null
    var companyName: String? = null
    var postalCode: String? = null
    var birthDate: String? = null
    var gender: String? = null
    var title: String? = null
    var termsOfUseVersion: String? = null
    var termsOfUse: String? = null
    var isTouAcceptanceRequired: Boolean? = false
    var canTransfer: Boolean? = false
    var canResale: Boolean? = false
    var canRender: Boolean? = false
    var hasInventory: Boolean? = false
    var isUsingTemporaryPassword: Boolean? = false
    var canSitWithFriendsInVenue: Boolean? = false
    var canReturnTicketInVenue: Boolean? = false
    var canUpgradeInVenue: Boolean? = false
    var country: TMMemberInfo.Country? = null
    var doNotSell: Boolean? = false
    // Null is a placeholder in the same way. If member_related_accounts never appears, bit 27
    // stays set, and the constructor's own default replaces it.
    var memberRelatedAccounts: List<TMMemberInfo.MemberRelatedAccount>? = null
    // Each bit stays set while the matching defaulted constructor parameter has not been read
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value and clears an already cleared bit again, so
      // mask0 is unaffected by duplicates.
      when (reader.selectName(options)) {
        0 -> memberId = nullableStringAdapter.fromJson(reader)
        1 -> memberType = nullableStringAdapter.fromJson(reader)
        2 -> {
          // A JSON null here throws before the mask bit is cleared, naming both the Kotlin
          // property and the JSON key.
          canEdit = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("canEdit", "can_edit", reader)
          // Bit 2 is canEdit's position among the constructor parameters. The Kotlin defaults
          // constructor reads the mask by that position.
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          canEditPassword = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("canEditPassword", "can_edit_password", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> email = nullableStringAdapter.fromJson(reader)
        5 -> firstName = nullableStringAdapter.fromJson(reader)
        6 -> middleName = nullableStringAdapter.fromJson(reader)
        7 -> lastName = nullableStringAdapter.fromJson(reader)
        8 -> phone = nullableStringAdapter.fromJson(reader)
        9 -> companyName = nullableStringAdapter.fromJson(reader)
        10 -> postalCode = nullableStringAdapter.fromJson(reader)
        11 -> birthDate = nullableStringAdapter.fromJson(reader)
        12 -> gender = nullableStringAdapter.fromJson(reader)
        13 -> title = nullableStringAdapter.fromJson(reader)
        14 -> termsOfUseVersion = nullableStringAdapter.fromJson(reader)
        15 -> termsOfUse = nullableStringAdapter.fromJson(reader)
        16 -> {
          isTouAcceptanceRequired = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isTouAcceptanceRequired",
              "is_terms_of_use_acceptance_required", reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        17 -> {
          canTransfer = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("canTransfer", "can_transfer", reader)
          mask0 = mask0 and (1 shl 17).inv()
        }
        18 -> {
          canResale = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("canResale", "can_resale", reader)
          mask0 = mask0 and (1 shl 18).inv()
        }
        19 -> {
          canRender = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("canRender", "can_render", reader)
          mask0 = mask0 and (1 shl 19).inv()
        }
        20 -> {
          hasInventory = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("hasInventory", "has_inventory", reader)
          mask0 = mask0 and (1 shl 20).inv()
        }
        21 -> {
          isUsingTemporaryPassword = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isUsingTemporaryPassword",
              "is_using_temporary_password", reader)
          mask0 = mask0 and (1 shl 21).inv()
        }
        22 -> {
          canSitWithFriendsInVenue = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("canSitWithFriendsInVenue",
              "can_sit_with_friends_in_venue", reader)
          mask0 = mask0 and (1 shl 22).inv()
        }
        23 -> {
          canReturnTicketInVenue = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("canReturnTicketInVenue", "can_return_ticket_in_venue",
              reader)
          mask0 = mask0 and (1 shl 23).inv()
        }
        24 -> {
          canUpgradeInVenue = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("canUpgradeInVenue", "can_upgrade_in_venue", reader)
          mask0 = mask0 and (1 shl 24).inv()
        }
        // Country has no mask bit, so a missing or null country is passed to either constructor as
        // null.
        25 -> country = nullableCountryAdapter.fromJson(reader)
        26 -> {
          doNotSell = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("doNotSell", "doNotSell", reader)
          mask0 = mask0 and (1 shl 26).inv()
        }
        27 -> {
          // Unlike the String fields, a JSON null list is rejected here instead of being stored.
          memberRelatedAccounts = listOfMemberRelatedAccountAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("memberRelatedAccounts", "member_related_accounts",
              reader)
          mask0 = mask0 and (1 shl 27).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -234815501 is -1 with bits 2, 3, 16 to 24, 26 and 27 cleared: those powers of two sum to
    // 234815500, and -1 - 234815500 = -234815501. So this branch runs only when every defaulted
    // key appeared. If can_edit alone is missing, bit 2 stays set, mask0 is 4 lower than -1 would
    // suggest otherwise (it equals -234815497), and construction goes the reflective way. The
    // casts below hold because each cleared bit means that local was assigned a non-null value.
    // The trailing parameter left out here falls to its Kotlin default.
    if (mask0 == -234815501) {
      // All parameters with defaults are set, invoke the constructor directly
      return TMMemberInfo.ArchticsMember(
          memberId = memberId,
          memberType = memberType,
          canEdit = canEdit as Boolean,
          canEditPassword = canEditPassword as Boolean,
          email = email,
          firstName = firstName,
          middleName = middleName,
          lastName = lastName,
          phone = phone,
          companyName = companyName,
          postalCode = postalCode,
          birthDate = birthDate,
          gender = gender,
          title = title,
          termsOfUseVersion = termsOfUseVersion,
          termsOfUse = termsOfUse,
          isTouAcceptanceRequired = isTouAcceptanceRequired as Boolean,
          canTransfer = canTransfer as Boolean,
          canResale = canResale as Boolean,
          canRender = canRender as Boolean,
          hasInventory = hasInventory as Boolean,
          isUsingTemporaryPassword = isUsingTemporaryPassword as Boolean,
          canSitWithFriendsInVenue = canSitWithFriendsInVenue as Boolean,
          canReturnTicketInVenue = canReturnTicketInVenue as Boolean,
          canUpgradeInVenue = canUpgradeInVenue as Boolean,
          country = country,
          doNotSell = doNotSell as Boolean,
          memberRelatedAccounts = memberRelatedAccounts as List<TMMemberInfo.MemberRelatedAccount>
          )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<TMMemberInfo.ArchticsMember> = this.constructorRef ?:
          TMMemberInfo.ArchticsMember::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, TMMemberInfo.Country::class.java,
          Boolean::class.javaPrimitiveType, List::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Storing the found constructor lets later reads with missing keys skip
          // getDeclaredConstructor.
          this.constructorRef = it }
      // Arguments follow the declared parameter list. The null after memberRelatedAccounts fills
      // the extra String parameter that no JSON key sets; its bit 28 is never cleared, so its
      // default is used. mask0 and the marker slot come last.
      return localConstructor.newInstance(
          memberId,
          memberType,
          canEdit,
          canEditPassword,
          email,
          firstName,
          middleName,
          lastName,
          phone,
          companyName,
          postalCode,
          birthDate,
          gender,
          title,
          termsOfUseVersion,
          termsOfUse,
          isTouAcceptanceRequired,
          canTransfer,
          canResale,
          canRender,
          hasInventory,
          isUsingTemporaryPassword,
          canSitWithFriendsInVenue,
          canReturnTicketInVenue,
          canUpgradeInVenue,
          country,
          doNotSell,
          memberRelatedAccounts,
          null,
          mask0,
          /* DefaultConstructorMarker */ null
          )
    }
  }

  /**
   * Requires a non-null value. Writes the 28 keys in options order, each through the same shared
   * adapter that reads it.
   */
  override fun toJson(writer: JsonWriter, value: TMMemberInfo.ArchticsMember?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("member_id")
    nullableStringAdapter.toJson(writer, value.memberId)
    writer.name("member_type")
    nullableStringAdapter.toJson(writer, value.memberType)
    writer.name("can_edit")
    booleanAdapter.toJson(writer, value.canEdit)
    writer.name("can_edit_password")
    booleanAdapter.toJson(writer, value.canEditPassword)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.name("first_name")
    nullableStringAdapter.toJson(writer, value.firstName)
    writer.name("middle_name")
    nullableStringAdapter.toJson(writer, value.middleName)
    writer.name("last_name")
    nullableStringAdapter.toJson(writer, value.lastName)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value.phone)
    writer.name("company_name")
    nullableStringAdapter.toJson(writer, value.companyName)
    writer.name("postal_code")
    nullableStringAdapter.toJson(writer, value.postalCode)
    writer.name("birth_date")
    nullableStringAdapter.toJson(writer, value.birthDate)
    writer.name("gender")
    nullableStringAdapter.toJson(writer, value.gender)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("terms_of_use_version")
    nullableStringAdapter.toJson(writer, value.termsOfUseVersion)
    writer.name("terms_of_use")
    nullableStringAdapter.toJson(writer, value.termsOfUse)
    writer.name("is_terms_of_use_acceptance_required")
    booleanAdapter.toJson(writer, value.isTouAcceptanceRequired)
    writer.name("can_transfer")
    booleanAdapter.toJson(writer, value.canTransfer)
    writer.name("can_resale")
    booleanAdapter.toJson(writer, value.canResale)
    writer.name("can_render")
    booleanAdapter.toJson(writer, value.canRender)
    writer.name("has_inventory")
    booleanAdapter.toJson(writer, value.hasInventory)
    writer.name("is_using_temporary_password")
    booleanAdapter.toJson(writer, value.isUsingTemporaryPassword)
    writer.name("can_sit_with_friends_in_venue")
    booleanAdapter.toJson(writer, value.canSitWithFriendsInVenue)
    writer.name("can_return_ticket_in_venue")
    booleanAdapter.toJson(writer, value.canReturnTicketInVenue)
    writer.name("can_upgrade_in_venue")
    booleanAdapter.toJson(writer, value.canUpgradeInVenue)
    writer.name("country")
    nullableCountryAdapter.toJson(writer, value.country)
    writer.name("doNotSell")
    booleanAdapter.toJson(writer, value.doNotSell)
    writer.name("member_related_accounts")
    // The list adapter writes a JSON array with one entry per related account, in list order.
    listOfMemberRelatedAccountAdapter.toJson(writer, value.memberRelatedAccounts)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(TMMemberInfo.ArchticsMember)"
}
