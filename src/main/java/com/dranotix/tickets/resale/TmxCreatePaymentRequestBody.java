package com.dranotix.tickets.resale;

import im.d_2;

import jm.b_2;

/**
 * Payment instrument payload serialized to JSON, for card or account details, with an optional
 * clawback flag.
 */
public class TmxCreatePaymentRequestBody {
    @b_2("first_name")
    String mFirstName;
    @b_2("last_name")
    String mLastName;
    @b_2("middle_name")
    String mMiddleName;
    @b_2("account_type")
    String mAccountType;
    @b_2("phone")
    Phone mPhoneNumber;
    @b_2("encrypted_card_number")
    String mEncryptedCardNumber;
    @b_2("encrypted_account_number")
    String mEncryptedAccountNumber;
    @b_2("last_digits")
    String mLastDigits;
    @b_2("type")
    String mCardType;
    @b_2("expire_month")
    String mExpirationMonth;
    @b_2("expire_year")
    String mExpirationYear;
    @b_2("billing_address")
    Address mAddress = new Address(null, null);
    @b_2("account_number")
    String mAccountNumber;
    @b_2("routing_number")
    String mRoutingNumber;
    @b_2("encryption_certificate_id")
    String mEncryptionCertId;
    /**
     * Primitive, so it is always written and defaults to false.
     */
    @b_2("is_clawback")
    boolean mIsClawback;
    @b_2("address")
    Address mAchAddress;

    public TmxCreatePaymentRequestBody() {
    }

    /**
     * Builds a new serializer on every call.
     */
    public final String toJson() {
        return new d_2().a().k(this);
    }

    public static class Phone {

        @b_2("number")
        String mNumber;

        public Phone(String phoneNumber) {
            mNumber = phoneNumber;
        }
    }

    public static class Address {

        @b_2("line1")
        String mStreetNumber;

        @b_2("line2")
        String mAptSuiteNumber;

        @b_2("city")
        String mCity;

        @b_2("postal_code")
        String mPostalCode;

        @b_2("country")
        Country mCountry;

        @b_2("region")
        Region mRegion;

        public Address() {
        }

        public Address(Region region, Country country) {
            mRegion = region;
            mCountry = country;
        }

        public static class Region {
            @b_2("abbrev")
            String mRegionAbbrev;

            public Region(String regionAbbrev) {
                mRegionAbbrev = regionAbbrev;
            }
        }

        public static class Country {
            @b_2("id")
            public int mId;
            @b_2("mCC")
            public int mCC;
            @b_2("abbrev")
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
