package com.dranotix.tickets.login;

import im.d_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jm.b_2;

/**
 * Account details from both backends, read and written as JSON through the d_2 builder.
 */
public final class TmxAccountDetailsResponseBody {
    private static final String TAG = TmxAccountDetailsResponseBody.class.getSimpleName();

    /**
     * Both members default to empty objects, so a response missing either key still yields
     * non-null getters unless the JSON sets them to null.
     */
    @b_2("archticsMember")
    private TmxArchticsMemberInfo mArchticsGetMemberInfo = new TmxArchticsMemberInfo();

    @b_2("hostMember")
    private TmxHostMemberInfo mHostGetMemberInfo = new TmxHostMemberInfo();


    public TmxAccountDetailsResponseBody() {
    }

    /**
     * Returns whatever the parser yields; a malformed string or a missing member is not checked
     * here.
     */
    public static TmxAccountDetailsResponseBody fromJson(String json) {
        return (TmxAccountDetailsResponseBody) new d_2().a().d(TmxAccountDetailsResponseBody.class, json);
    }

    public static String toJson(TmxAccountDetailsResponseBody accountProfile) {
        return new d_2().a().k(accountProfile);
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


    /**
     * Serializable so it can be stored or passed between screens; the HMAC id has no JSON key and
     * is set only through its setter.
     */
    public static final class TmxHostMemberInfo implements Serializable {

        private static final String TAG = TmxHostMemberInfo.class.getSimpleName();

        @b_2("global_user_id")
        public String mHostGlobalId;
        @b_2("first_name")
        public String mFirstName;
        @b_2("last_name")
        public String mLastName;
        @b_2("email")
        public String mEmail;
        @b_2("postal_code")
        public String mPostalCode;
        @b_2("preferred_lang")
        public String mPreferredLang;
        @b_2("market")
        public String mMarket;
        @b_2("member_id")
        public String mHostLocalId;
        /**
         * Defaults to false when the response omits doNotSell.
         */
        @b_2("doNotSell")
        public boolean mDoNotSell;
        /**
         * Starts as an empty Country with id 0 and a null standard, so callers can read it without
         * a null check.
         */
        @b_2("country")
        public Country mCountry = new Country();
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
         * The host Country has a numeric id and a standard code, unlike the Archtics and Mfx
         * Country, which use a string country_id and name.
         */
        public static final class Country implements Serializable {
            private static final String TAG = Country.class.getSimpleName();
            private static final long serialVersionUID = -642921492884000607L;
            @b_2("id")
            public int mId;
            @b_2("standard")
            public String mStandard;

            public Country() {
            }

            public Country(int id, String standard) {
                this.mId = id;
                this.mStandard = standard;
            }
        }
    }

    /**
     * Archtics member fields; permission flags default to false when absent from the JSON.
     */
    public static final class TmxArchticsMemberInfo implements Serializable {

        private static final String TAG = TmxArchticsMemberInfo.class.getSimpleName();
        private static final long serialVersionUID = -642851492884003467L;

        @b_2("global_user_id")
        public String mArchticsGlobalId;
        @b_2("member_id")
        public String mArchticsLocalId;
        /**
         * Not mapped to JSON; filled only through setArchticsHmacId.
         */
        String mArchticsHmacId;
        @b_2("is_terms_of_use_acceptance_required")
        public boolean mIsTouAcceptanceRequired;
        @b_2("has_inventory")
        public boolean mHasInventory;
        @b_2("is_using_temporary_password")
        public boolean mIsUsingTemporaryPassword;
        @b_2("terms_of_use_version")
        public String mTermsOfUseVersion;
        @b_2("terms_of_use")
        public String mTermsOfUse;
        @b_2("can_sit_with_friends_in_venue")
        public boolean mCanSitWithFriendsInVenue;
        @b_2("can_return_ticket_in_venue")
        public boolean mCanReturnTicketInVenue;
        @b_2("can_upgrade_in_venue")
        public boolean mCanUpgradeInVenue;
        @b_2("first_name")
        public String mFirstName;
        @b_2("middle_name")
        public String mMiddleName;
        @b_2("last_name")
        public String mLastName;
        @b_2("birth_date")
        public String mBirthDate;
        @b_2("email")
        public String mEmail;
        @b_2("phone")
        public String mPhone;
        @b_2("postal_code")
        public String mPostalCode;
        @b_2("company_name")
        public String mCompanyName;
        @b_2("member_type")
        public String mMemberType;
        @b_2("gender")
        public String mGender;
        @b_2("title")
        public String mTitle;
        /**
         * No default, so this is null when the response has no country.
         */
        @b_2("country")
        public Country mCountry;
        @b_2("can_render")
        public boolean mCanRender;
        @b_2("can_transfer")
        public boolean mCanTransfer;
        @b_2("can_resale")
        public boolean mCanResale;
        @b_2("can_edit")
        public boolean mCanEdit;
        @b_2("can_edit_password")
        public boolean mCanEditPassword;
        @b_2("doNotSell")
        public boolean mDoNotSell;
        /**
         * Starts empty, so a response without related accounts gives an empty list rather than
         * null.
         */
        @b_2("member_related_accounts")
        public List<MemberRelatedAccount> mMemberRelatedAccounts =
                new ArrayList<>();

        public static TmxArchticsMemberInfo fromJson(String json) {
            return (TmxArchticsMemberInfo) new d_2().a().d(TmxArchticsMemberInfo.class, json);
        }

        public void setArchticsHmacId(String archticsHmacId) {
            this.mArchticsHmacId = archticsHmacId;
        }

        public void setDoNotSell(boolean doNotSell) {
            mDoNotSell = doNotSell;
        }

        /**
         * Has only a two-argument constructor, so the parser must build it without a default
         * constructor.
         */
        public static final class Country implements Serializable {
            private static final String TAG = Country.class.getSimpleName();

            @b_2("country_id")
            public String mCountryId;
            @b_2("name")
            public String mName;

            public Country(String id, String name) {
                this.mCountryId = id;
                this.mName = name;
            }
        }

        public static final class MemberRelatedAccount implements Serializable {
            private static final String TAG = MemberRelatedAccount.class.getSimpleName();
            private static final long serialVersionUID = -534861324884003467L;
            @b_2("member_id")
            public String mMemberId;
            @b_2("name")
            public String mName;
            @b_2("is_current")
            public boolean mIsCurrent;
            @b_2("is_default")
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
     * Holds only a Country type for the Mfx backend.
     */
    public static final class TmxMfxMemberInfo implements Serializable {
        public static final class Country implements Serializable {
            @b_2("country_id")
            public String mCountryId;
            @b_2("name")
            public String mName;

            public Country(String id, String name) {
                this.mCountryId = id;
                this.mName = name;
            }
        }
    }
}
