/*
 * Chooses which login flow to use from an ApigeeService.ApigeeResponse and represents each flow as
 * a singleton object that can be passed as a Parcelable. fromApigeeResponse checks its conditions
 * in a fixed priority order. Each object's CREATOR returns that same singleton, so flows read back
 * from a parcel can be compared by identity.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable

import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService

sealed class LoginFlow : Parcelable {
    internal companion object {
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): LoginFlow {
            // Branch order sets the priority. A non-blank SportXR key wins even when a
            // modern-accounts flag is on; otherwise any of the three modern-accounts flags reading
            // true selects ModernAccounts, and Federated is the fallback. Example: a key of "  "
            // with hostLoginModernAccountsEnabled "true" gives ModernAccounts, since a blank key
            // fails the first test.
            return when {
                !apigeeResponse.sportXRConsumerKey.isNullOrBlank() -> SportXR
                apigeeResponse.hostLoginModernAccountsEnabled.toBoolean() ||
                        apigeeResponse.archticsLoginModernAccountsEnabled.toBoolean() ||
                        apigeeResponse.mfxLoginModernAccountsEnabled.toBoolean() -> ModernAccounts
                else -> Federated
            }
        }
    }

    object ModernAccounts : LoginFlow() {
        override fun describeContents(): Int = 0

        /**
         * Writes a single int 1 that carries no data. The matching CREATOR reads and discards it
         * and returns this same object, so the write and the read must stay paired.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ModernAccounts> {
            override fun createFromParcel(parcel: Parcel): ModernAccounts {
                parcel.readInt()
                return ModernAccounts
            }

            override fun newArray(size: Int): Array<ModernAccounts?> {
                return arrayOfNulls(size)
            }
        }
    }

    object Federated : LoginFlow() {
        override fun describeContents(): Int = 0

        /**
         * Uses the same one-int pattern as ModernAccounts.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Federated> {
            override fun createFromParcel(parcel: Parcel): Federated {
                parcel.readInt()
                return Federated
            }

            override fun newArray(size: Int): Array<Federated?> {
                return arrayOfNulls(size)
            }
        }
    }

    object SportXR : LoginFlow() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<SportXR> {
            override fun createFromParcel(parcel: Parcel): SportXR {
                parcel.readInt()
                return SportXR
            }

            override fun newArray(size: Int): Array<SportXR?> {
                return arrayOfNulls(size)
            }
        }
    }

    object MicroFlex : LoginFlow() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<MicroFlex> {
            override fun createFromParcel(parcel: Parcel): MicroFlex {
                parcel.readInt()
                return MicroFlex
            }

            override fun newArray(size: Int): Array<MicroFlex?> {
                return arrayOfNulls(size)
            }
        }
    }
}
