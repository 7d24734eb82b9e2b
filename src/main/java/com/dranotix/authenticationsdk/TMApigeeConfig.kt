/*
 * Holds the SDK configuration built from an Apigee response and moves it between components
 * through a hand-written Parcelable. fromApigeeResponse fills every section from one response:
 * nested sections use their own fromApigeeResponse, and flag values pass through toBoolean.
 * writeToParcel and CREATOR.createFromParcel must stay in lockstep, because fields travel in
 * constructor order with no keys. Nullable objects and Booleans carry a leading 0/1 presence int,
 * while strings rely on writeString's own null handling. Changing a field in one method without
 * the other shifts every later read.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService

/**
 * The constructor is internal, so code outside the module gets instances only through CREATOR or
 * functions declared inside the module.
 */
class TMApigeeConfig internal constructor(
    val base: Base,
    val modernAccounts: ModernAccounts? = null,
    val mfaConfiguration: MFAConfiguration? = null,
    val federated: Federated? = null,
    val sportXR: SportXR? = null,
    val analytics: Analytics,
    val fanEducation: FanEducation,
    val gameday: GameDay,
    val launchAction: LaunchAction? = null,
    val googleStartBindingURL: String? = null,
    val googleStartBindingMarket: String? = null,
    val createExternalGuestUser: Boolean? = null,
    val shouldUseICCPTicketsFetch: Boolean? = null,
    val venueUnsuppressRuleIdentifier: String? = null,
    val venueSuppressionRule: List<VenueSuppressionRule>? = null,
    val assignFlowEnabled: Boolean? = null,
    val isSafetixDeviceBindingEnabled: Boolean? = null,
    val isTransferEnabled: Boolean? = null,
    val upsellAddOnsEnabled: Boolean? = null,
    val forceHostWebTransfer: Boolean = false,
    val forceArchticsWebTransfer: Boolean = false,
    val forceMicroflexWebTransfer: Boolean = false
) : Parcelable {

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // base is required, so it is written with no presence marker and is the first thing
        // createFromParcel reads.
        base.writeToParcel(dest, flags)

        // Optional sections use a presence int: 0 alone for null, or 1 followed by the object's
        // own data. The reader checks this int before calling the section's CREATOR.
        if (modernAccounts == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            modernAccounts.writeToParcel(dest, flags)
        }

        if (mfaConfiguration == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            mfaConfiguration.writeToParcel(dest, flags)
        }

        if (federated == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            federated.writeToParcel(dest, flags)
        }

        if (sportXR == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            sportXR.writeToParcel(dest, flags)
        }

        // These three sections are required and are written without a presence marker.
        analytics.writeToParcel(dest, flags)
        fanEducation.writeToParcel(dest, flags)
        gameday.writeToParcel(dest, flags)

        if (launchAction == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            launchAction.writeToParcel(dest, flags)
        }

        // writeString encodes null by itself and readString returns it, so plain strings need no
        // presence int.
        dest.writeString(googleStartBindingURL)

        dest.writeString(googleStartBindingMarket)

        // A nullable Boolean takes one or two ints. For example, null writes 0; false writes 1
        // then 0; true writes 1 then 1.
        if (createExternalGuestUser == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (createExternalGuestUser == true) 1 else 0)
        }

        if (shouldUseICCPTicketsFetch == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (shouldUseICCPTicketsFetch == true) 1 else 0)
        }

        dest.writeString(venueUnsuppressRuleIdentifier)

        // The list is written as presence, size, then each rule in order. An empty list writes 1
        // and 0 and reads back as an empty list, not as null.
        if (venueSuppressionRule == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(venueSuppressionRule.size)
            for (rule in venueSuppressionRule) {
                rule.writeToParcel(dest, flags)
            }
        }

        if (assignFlowEnabled == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (assignFlowEnabled == true) 1 else 0)
        }

        if (isSafetixDeviceBindingEnabled == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (isSafetixDeviceBindingEnabled == true) 1 else 0)
        }

        if (isTransferEnabled == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (isTransferEnabled == true) 1 else 0)
        }

        if (upsellAddOnsEnabled == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (upsellAddOnsEnabled == true) 1 else 0)
        }

        // These three flags are non-null, so each takes a single int with no marker; they are the
        // last three ints in the parcel.
        dest.writeInt(if (forceHostWebTransfer) 1 else 0)
        dest.writeInt(if (forceArchticsWebTransfer) 1 else 0)
        dest.writeInt(if (forceMicroflexWebTransfer) 1 else 0)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<TMApigeeConfig> {

            override fun createFromParcel(parcel: Parcel): TMApigeeConfig {
                // Kotlin evaluates named arguments in the order written, so the reads here consume
                // the parcel in exactly the sequence writeToParcel produced. Reordering these
                // arguments breaks decoding.
                return TMApigeeConfig(
                    base = Base.CREATOR.createFromParcel(parcel),
                    modernAccounts =
                    if (parcel.readInt() == 0) null
                    else ModernAccounts.CREATOR.createFromParcel(parcel),
                    mfaConfiguration =
                    if (parcel.readInt() == 0) null
                    else MFAConfiguration.CREATOR.createFromParcel(parcel),
                    federated =
                    if (parcel.readInt() == 0) null
                    else Federated.CREATOR.createFromParcel(parcel),
                    sportXR =
                    if (parcel.readInt() == 0) null
                    else SportXR.CREATOR.createFromParcel(parcel),
                    analytics = parcelableCreator<Analytics>().createFromParcel(parcel),
                    fanEducation = FanEducation.CREATOR.createFromParcel(parcel),
                    gameday = GameDay.CREATOR.createFromParcel(parcel),
                    launchAction =
                    if (parcel.readInt() == 0) null
                    else LaunchAction.CREATOR.createFromParcel(parcel),
                    googleStartBindingURL = parcel.readString(),
                    googleStartBindingMarket = parcel.readString(),
                    createExternalGuestUser = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    shouldUseICCPTicketsFetch = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    venueUnsuppressRuleIdentifier = parcel.readString(),
                    venueSuppressionRule =
                    if (parcel.readInt() == 0) null
                    else {
                        // size comes straight from the parcel. For example, 1, 2, r1, r2 reads
                        // back two rules in the same order.
                        val size = parcel.readInt()
                        ArrayList<VenueSuppressionRule>(size).also { list ->
                            repeat(size) { list.add(VenueSuppressionRule.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    assignFlowEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    isSafetixDeviceBindingEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    isTransferEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    upsellAddOnsEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    forceHostWebTransfer = parcel.readInt() != 0,
                    forceArchticsWebTransfer = parcel.readInt() != 0,
                    forceMicroflexWebTransfer = parcel.readInt() != 0,
                )
            }

            // Returns an array of the requested length filled with nulls, as Parcelable.Creator
            // requires for typed arrays.
            override fun newArray(size: Int): Array<TMApigeeConfig?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Builds the whole config in one pass from a single response. String fields are copied as
         * they are, and each flag goes through toBoolean, which gives the three force flags the
         * non-null values their constructor parameters require.
         */
        @Suppress("deprecation")
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): TMApigeeConfig =
            TMApigeeConfig(
                base = Base.fromApigeeResponse(apigeeResponse),
                modernAccounts = ModernAccounts.fromApigeeResponse(apigeeResponse),
                mfaConfiguration = MFAConfiguration.fromApigeeResponse(apigeeResponse),
                federated = Federated.fromApigeeResponse(apigeeResponse),
                sportXR = SportXR.fromApigeeResponse(apigeeResponse),
                analytics = Analytics.fromApigeeResponse(apigeeResponse),
                fanEducation = FanEducation.fromApigeeResponse(apigeeResponse),
                gameday = GameDay.fromApigeeResponse(apigeeResponse),
                launchAction = LaunchAction.fromApigeeResponse(apigeeResponse),
                googleStartBindingURL = apigeeResponse.googleStartBindingURL,
                googleStartBindingMarket = apigeeResponse.googleStartBindingMarket,
                createExternalGuestUser = apigeeResponse.createExternalGuestUser.toBoolean(),
                shouldUseICCPTicketsFetch = apigeeResponse.shouldUseICCPTicketsFetch.toBoolean(),
                venueUnsuppressRuleIdentifier = apigeeResponse.venueUnsuppressRuleIdentifier,
                venueSuppressionRule = VenueSuppressionRule.fromApigeeResponse(apigeeResponse),
                assignFlowEnabled = apigeeResponse.assignFlowEnabled.toBoolean(),
                isSafetixDeviceBindingEnabled = apigeeResponse.isSafetixDeviceBindingFeatureEnabled.toBoolean(),
                isTransferEnabled = apigeeResponse.isTransferEnabled.toBoolean(),
                upsellAddOnsEnabled = apigeeResponse.upsellAddOnsEnabled.toBoolean(),
                forceHostWebTransfer = apigeeResponse.forceHostWebTransfer.toBoolean(),
                forceArchticsWebTransfer = apigeeResponse.forceArchticsWebTransfer.toBoolean(),
                forceMicroflexWebTransfer = apigeeResponse.forceMicroflexWebTransfer.toBoolean(),
            )
    }
}
