/*
 * Models the account-details payload as two member records, one per backend, each mapping JSON
 * keys to public fields through SerializedName annotations. Both records start as empty objects,
 * so a body lacking one of the keys still yields a non-null record, because Gson runs the
 * no-argument constructor and its field initializers. The static fromJson and toJson build a new
 * default Gson on each call. The nested member types are also Serializable for Java serialization,
 * and a third member type holds nothing but its own Country shape.
 */
package com.dranotix.tickets.login;

import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Account details from both backends, read and written as JSON through a Gson builder.
 */
public final class TmxAccountDetailsResponseBody {
    private static final String TAG = TmxAccountDetailsResponseBody.class.getSimpleName();

    @SerializedName("archticsMember")
    private TmxArchticsMemberInfo mArchticsGetMemberInfo = new TmxArchticsMemberInfo();

    @SerializedName("hostMember")
    private TmxHostMemberInfo mHostGetMemberInfo = new TmxHostMemberInfo();


    public TmxAccountDetailsResponseBody() {
    }

    /**
     * Default Gson settings apply: unknown keys are ignored, and keys absent from the JSON leave
     * fields at their initial values.
     */
    public static TmxAccountDetailsResponseBody fromJson(String json) {
        return (TmxAccountDetailsResponseBody) new GsonBuilder().create().fromJson(json, TmxAccountDetailsResponseBody.class);
    }

    public static String toJson(TmxAccountDetailsResponseBody accountProfile) {
        // Default Gson omits null fields from the output, so a null member record is left out
        // instead of written as null.
        return new GsonBuilder().create().toJson(accountProfile);
    }

    public TmxArchticsMemberInfo getArchticsMemberInfo() {
        return mArchticsGetMemberInfo;
    }

    public TmxHostMemberInfo getHostMemberInfo() {
        return mHostGetMemberInfo;
    }

    public void setArchticsGetMemberInfo(TmxArchticsMemberInfo accountArchticsInfo) {
        mArchticsGetMemberInfo = accountArchticsInfo;
    }

    public void setHostGetMemberInfo(TmxHostMemberInfo hostGetMemberInfo) {
        mHostGetMemberInfo = hostGetMemberInfo;
    }


    public static final class TmxHostMemberInfo implements Serializable {

        private static final String TAG = TmxHostMemberInfo.class.getSimpleName();

        @SerializedName("global_user_id")
        public String mHostGlobalId;
        @SerializedName("first_name")
        public String mFirstName;
        @SerializedName("last_name")
        public String mLastName;
        @SerializedName("email")
        public String mEmail;
        @SerializedName("postal_code")
        public String mPostalCode;
        @SerializedName("preferred_lang")
        public String mPreferredLang;
        @SerializedName("market")
        public String mMarket;
        @SerializedName("member_id")
        public String mHostLocalId;
        /**
         * The key is camel-case doNotSell, unlike the snake_case keys around it, so a snake_case
         * do_not_sell key would not be matched.
         */
        @SerializedName("doNotSell")
        public boolean mDoNotSell;
        /**
         * Defaults to a Country with id 0 and a null standard, so a missing country key still
         * gives a non-null object.
         */
        @SerializedName("country")
        public Country mCountry = new Country();
        /**
         * Has no SerializedName, so Gson reads and writes it under the field name mHmacId itself;
         * being package-private, it is set from outside this package only through setHmacId.
         */
        String mHmacId;

        public TmxHostMemberInfo() {
        }

        public void setDoNotSell(boolean doNotSell) {
            mDoNotSell = doNotSell;
        }

        public void setHmacId(String hmacId) {
            this.mHmacId = hmacId;
        }

        /**
         * Unlike the Archtics and Microflex Country types, this one carries an integer id and a
         * fixed serialVersionUID, keeping Java-serialized forms readable across compatible class
         * changes.
         */
        public static final class Country implements Serializable {
            private static final String TAG = Country.class.getSimpleName();
            private static final long serialVersionUID = -642921492884000607L;
            @SerializedName("id")
            public int mId;
            @SerializedName("standard")
            public String mStandard;

            public Country() {
            }

            public Country(int id, String standard) {
                this.mId = id;
                this.mStandard = standard;
            }
        }
    }

    public static final class TmxArchticsMemberInfo implements Serializable {

        private static final String TAG = TmxArchticsMemberInfo.class.getSimpleName();
        private static final long serialVersionUID = -642851492884003467L;

        @SerializedName("global_user_id")
        public String mArchticsGlobalId;
        @SerializedName("member_id")
        public String mArchticsLocalId;
        /**
         * Like mHmacId on the host record, this field has no SerializedName and is stored under
         * its own field name.
         */
        String mArchticsHmacId;
        @SerializedName("is_terms_of_use_acceptance_required")
        public boolean mIsTouAcceptanceRequired;
        @SerializedName("has_inventory")
        public boolean mHasInventory;
        @SerializedName("is_using_temporary_password")
        public boolean mIsUsingTemporaryPassword;
        @SerializedName("terms_of_use_version")
        public String mTermsOfUseVersion;
        @SerializedName("terms_of_use")
        public String mTermsOfUse;
        @SerializedName("can_sit_with_friends_in_venue")
        public boolean mCanSitWithFriendsInVenue;
        @SerializedName("can_return_ticket_in_venue")
        public boolean mCanReturnTicketInVenue;
        @SerializedName("can_upgrade_in_venue")
        public boolean mCanUpgradeInVenue;
        @SerializedName("first_name")
        public String mFirstName;
        @SerializedName("middle_name")
        public String mMiddleName;
        @SerializedName("last_name")
        public String mLastName;
        @SerializedName("birth_date")
        public String mBirthDate;
        @SerializedName("email")
        public String mEmail;
        @SerializedName("phone")
        public String mPhone;
        @SerializedName("postal_code")
        public String mPostalCode;
        @SerializedName("company_name")
        public String mCompanyName;
        @SerializedName("member_type")
        public String mMemberType;
        @SerializedName("gender")
        public String mGender;
        @SerializedName("title")
        public String mTitle;
        /**
         * No default here, unlike the host record, so this stays null when the JSON has no country
         * key.
         */
        @SerializedName("country")
        public Country mCountry;
        @SerializedName("can_render")
        public boolean mCanRender;
        @SerializedName("can_transfer")
        public boolean mCanTransfer;
        @SerializedName("can_resale")
        public boolean mCanResale;
        @SerializedName("can_edit")
        public boolean mCanEdit;
        @SerializedName("can_edit_password")
        public boolean mCanEditPassword;
        @SerializedName("doNotSell")
        public boolean mDoNotSell;
        /**
         * Starts as an empty list, so a missing key yields an empty list rather than null.
         */
        @SerializedName("member_related_accounts")
        public List<MemberRelatedAccount> mMemberRelatedAccounts =
                new ArrayList<>();

        /**
         * Parses a bare Archtics member object, not the wrapper with the archticsMember key.
         */
        public static TmxArchticsMemberInfo fromJson(String json) {
            return (TmxArchticsMemberInfo) new GsonBuilder().create().fromJson(json, TmxArchticsMemberInfo.class);
        }

        public void setArchticsHmacId(String archticsHmacId) {
            this.mArchticsHmacId = archticsHmacId;
        }

        public void setDoNotSell(boolean doNotSell) {
            mDoNotSell = doNotSell;
        }

        /**
         * Has no no-argument constructor, so Gson creates it without running any constructor and
         * then fills the fields from the JSON.
         */
        public static final class Country implements Serializable {
            private static final String TAG = Country.class.getSimpleName();

            @SerializedName("country_id")
            public String mCountryId;
            @SerializedName("name")
            public String mName;

            public Country(String id, String name) {
                this.mCountryId = id;
                this.mName = name;
            }
        }

        /**
         * One entry of member_related_accounts; the no-argument constructor lets Gson build it
         * normally, and the four-argument one sets every field at once.
         */
        public static final class MemberRelatedAccount implements Serializable {
            private static final String TAG = MemberRelatedAccount.class.getSimpleName();
            private static final long serialVersionUID = -534861324884003467L;
            @SerializedName("member_id")
            public String mMemberId;
            @SerializedName("name")
            public String mName;
            @SerializedName("is_current")
            public boolean mIsCurrent;
            @SerializedName("is_default")
            public boolean mIsDefault;

            public MemberRelatedAccount() {
            }

            public MemberRelatedAccount(String memberId, String name,
                                        boolean isCurrent, boolean isDefault) {
                this.mMemberId = memberId;
                this.mName = name;
                this.mIsCurrent = isCurrent;
                this.mIsDefault = isDefault;
            }
        }
    }

    /**
     * Holds no fields of its own; its nested Country has the same shape as the Archtics one, keyed
     * by country_id and name.
     */
    public static final class TmxMfxMemberInfo implements Serializable {
        public static final class Country implements Serializable {
            @SerializedName("country_id")
            public String mCountryId;
            @SerializedName("name")
            public String mName;

            public Country(String id, String name) {
                this.mCountryId = id;
                this.mName = name;
            }
        }
    }
}
