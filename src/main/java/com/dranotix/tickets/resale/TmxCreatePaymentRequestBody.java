/*
 * Holds the fields of a payment instrument, card or bank account, with name, phone, billing and
 * bank address, and turns them into a JSON request body with Gson. Each field is written under its
 * SerializedName key. Callers in the same package fill the package-private fields directly and
 * then call toJson. Gson's default settings skip null fields, so only fields that were set appear,
 * apart from primitives and initialized defaults, which are always written.
 */
package com.dranotix.tickets.resale;

import com.google.gson.GsonBuilder;

import com.google.gson.annotations.SerializedName;

public class TmxCreatePaymentRequestBody {
    @SerializedName("first_name")
    String mFirstName;
    @SerializedName("last_name")
    String mLastName;
    @SerializedName("middle_name")
    String mMiddleName;
    @SerializedName("account_type")
    String mAccountType;
    @SerializedName("phone")
    Phone mPhoneNumber;
    @SerializedName("encrypted_card_number")
    String mEncryptedCardNumber;
    @SerializedName("encrypted_account_number")
    String mEncryptedAccountNumber;
    @SerializedName("last_digits")
    String mLastDigits;
    @SerializedName("type")
    String mCardType;
    @SerializedName("expire_month")
    String mExpirationMonth;
    @SerializedName("expire_year")
    String mExpirationYear;
    @SerializedName("billing_address")
    Address mAddress = new Address(null, null);
    @SerializedName("account_number")
    String mAccountNumber;
    @SerializedName("routing_number")
    String mRoutingNumber;
    @SerializedName("encryption_certificate_id")
    String mEncryptionCertId;
    /**
     * This is a primitive, so is_clawback is written as false even when it was never set.
     */
    @SerializedName("is_clawback")
    boolean mIsClawback;
    @SerializedName("address")
    Address mAchAddress;

    public TmxCreatePaymentRequestBody() {
    }

    public final String toJson() {
        // A new Gson is built for each call, and without serializeNulls, null fields such as an
        // unset mAchAddress are left out of the output.
        return new GsonBuilder().create().toJson(this);
    }

    public static class Phone {

        @SerializedName("number")
        String mNumber;

        public Phone(String phoneNumber) {
            mNumber = phoneNumber;
        }
    }

    public static class Address {

        @SerializedName("line1")
        String mStreetNumber;

        @SerializedName("line2")
        String mAptSuiteNumber;

        @SerializedName("city")
        String mCity;

        @SerializedName("postal_code")
        String mPostalCode;

        @SerializedName("country")
        Country mCountry;

        @SerializedName("region")
        Region mRegion;

        public Address() {
        }

        /**
         * Either argument may be null, which leaves that key out when serialized.
         */
        public Address(Region region, Country country) {
            mRegion = region;
            mCountry = country;
        }

        public static class Region {
            @SerializedName("abbrev")
            String mRegionAbbrev;

            public Region(String regionAbbrev) {
                mRegionAbbrev = regionAbbrev;
            }
        }

        public static class Country {
            @SerializedName("id")
            public int mId;
            /**
             * Unlike the other fields, this one uses its Java name as the JSON key, so it is
             * written as "mCC".
             */
            @SerializedName("mCC")
            public int mCC;
            /**
             * Defaults to the empty string, so abbrev is always written, and mId and mCC are
             * written as 0 unless set.
             */
            @SerializedName("abbrev")
            public String mCountryAbbrev = "";

            public Country() {
            }

            public Country(int id, String abbrev) {
                mId = id;
                mCountryAbbrev = abbrev;
            }
        }
    }
}
