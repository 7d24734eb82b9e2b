/*
 * Parses a JSON array of host posting policies with Gson, rejects the whole result if any entry
 * lacks usable minimum and maximum prices, and carries each entry with its nested account, card
 * and address objects across Android parcels. fromJson is the only way in from JSON. Every
 * Parcelable type here has a Parcel constructor that must read fields in exactly the order its
 * writeToParcel writes them, so the two always change together. The no-arg constructors
 * preallocate nested objects, and Gson keeps those defaults when a key is missing from the JSON.
 */
package com.dranotix.tickets.resale;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dranotix.tickets.util.Log;

import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.reflect.TypeToken;

public final class TmxResalePostingPolicyHostResponseBody {

    private static final String LAST_DIGITS = "last_digits";
    /**
     * Log tag used by SellerFee.toJSON when its JSON conversion fails.
     */
    private static final String TAG = TmxResalePostingPolicyHostResponseBody.class.getSimpleName();

    /**
     * Returns the parsed list or throws. A malformed string fails inside Gson with Gson's own
     * runtime exception before any check below runs.
     */
    public static List<HostPostingPolicy> fromJson(String rawJson) throws Exception {
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds HostPostingPolicy objects rather than generic maps.
        Type type = new TypeToken<List<HostPostingPolicy>>() {
        }.getType();

        // Gson returns null for a null or empty string, and the loop below then throws
        // NullPointerException rather than the validation message. HostPostingPolicy has a public
        // no-arg constructor, so Gson runs it first and keys absent from the JSON keep their
        // preallocated defaults.
        List<HostPostingPolicy> hostPostingPolicies = new GsonBuilder().create().fromJson(rawJson, type);

        // Each policy must carry a posting policy with non-empty minimum and maximum amounts. One
        // bad entry rejects the whole response, without the raw JSON in the message. An empty array
        // passes and returns an empty list.
        for (HostPostingPolicy policy : hostPostingPolicies) {
            // A missing "posting_policy" key leaves the constructor's default object in place, so
            // the null tests fire only on explicit JSON nulls, while the amount tests still apply
            // to those defaults. For example, an entry whose minimum_price is present but has an
            // empty amount fails here.
            if (policy.mPostingPolicy == null
                    || policy.mPostingPolicy.mMinimumPrice == null
                    || policy.mPostingPolicy.mMaximumPrice == null
                    || TextUtils.isEmpty(policy.mPostingPolicy.mMinimumPrice.mAmount)
                    || TextUtils.isEmpty(policy.mPostingPolicy.mMaximumPrice.mAmount)) {
                throw new Exception("Not valid server response");
            }
        }

        return hostPostingPolicies;
    }

    /**
     * One element of the response array: host flags, event and seat posting ids, the posting
     * policy, and the deposit, debit deposit, credit card, refund and clawback account data.
     */
    public static final class HostPostingPolicy implements Parcelable {

        /**
         * Preallocates every nested object and an empty card list. Code that builds a policy by
         * hand, and Gson when a key is absent, then finds these fields non-null.
         */
        public HostPostingPolicy() {
            mPostingPolicy = new PostingPolicy();
            mDepositBankAccount = new DepositBankAccount();
            mDepositDebitCardAccount = new DepositDebitCardAccount();
            mCreditCards = new ArrayList<>();
            mRefundAccount = new CreditCard();
            mClawbackOption = new ClawbackOption();
        }

        @SerializedName("is_host")
        boolean mIsHost;

        @SerializedName("is_archtics")
        boolean mIsArchtics;

        @SerializedName("event_id")
        String mEventId;

        @SerializedName("seat_posting_id")
        String mSeatPostingId;

        /**
         * Final, so after construction only Gson's reflective assignment replaces it. fromJson
         * reads it directly to validate the prices.
         */
        @SerializedName("posting_policy")
        public final PostingPolicy mPostingPolicy;

        @SerializedName("deposit_account")
        DepositBankAccount mDepositBankAccount;

        @SerializedName("debit_deposit_account")
        DepositDebitCardAccount mDepositDebitCardAccount;

        /**
         * Kept as a separate flag from the debit deposit account object, so it parcels as its own
         * int between that account and the card list.
         */
        @SerializedName("debit_deposit_account_disabled")
        boolean mDebitDepositAccountDisabled;

        @SerializedName("credit_cards")
        List<CreditCard> mCreditCards;

        @SerializedName("refund_account")
        CreditCard mRefundAccount;

        @SerializedName("clawback_option")
        ClawbackOption mClawbackOption;

        /**
         * Reads fields in the exact order writeToParcel writes them; adding or moving a field on
         * one side only shifts every later read. Booleans travel as ints, 1 meaning true, and a
         * nested object written as null reads back null.
         */
        public HostPostingPolicy(Parcel in) {
            this.mIsHost = in.readInt() == 1;
            this.mIsArchtics = in.readInt() == 1;
            this.mEventId = in.readString();
            this.mSeatPostingId = in.readString();
            this.mPostingPolicy = in.readParcelable(PostingPolicy.class.getClassLoader());
            this.mDepositBankAccount = in.readParcelable(DepositBankAccount.class.getClassLoader());
            this.mDepositDebitCardAccount = in.readParcelable(DepositDebitCardAccount.class.getClassLoader());
            this.mDebitDepositAccountDisabled = in.readInt() == 1;
            // Pairs with writeTypedList. A null list is written as a -1 count and comes back null,
            // and an empty list comes back empty.
            this.mCreditCards = in.createTypedArrayList(CreditCard.CREATOR);
            this.mRefundAccount = in.readParcelable(CreditCard.class.getClassLoader());
            this.mClawbackOption = in.readParcelable(ClawbackOption.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            // 0 declares that no file descriptors are among the written contents. Every
            // describeContents in this class returns the same.
            return 0;
        }

        /**
         * Writes two booleans, the event and seat posting ids, the policy, the bank and debit
         * deposit accounts, the disabled flag, the card list, the refund card and the clawback
         * option, in that order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.mIsHost ? 1 : 0);
            dest.writeInt(this.mIsArchtics ? 1 : 0);
            dest.writeString(this.mEventId);
            dest.writeString(this.mSeatPostingId);
            dest.writeParcelable(this.mPostingPolicy, flags);
            dest.writeParcelable(this.mDepositBankAccount, flags);
            dest.writeParcelable(this.mDepositDebitCardAccount, flags);
            dest.writeInt(this.mDebitDepositAccountDisabled ? 1 : 0);
            dest.writeTypedList(this.mCreditCards);
            dest.writeParcelable(this.mRefundAccount, flags);
            dest.writeParcelable(this.mClawbackOption, flags);
        }

        /**
         * Android rebuilds instances through this static CREATOR field. createFromParcel delegates
         * to the Parcel constructor and newArray only allocates an empty array.
         */
        public static final Parcelable.Creator<HostPostingPolicy> CREATOR = new Parcelable.Creator<HostPostingPolicy>() {
            @Override
            public HostPostingPolicy createFromParcel(Parcel source) {
                return new HostPostingPolicy(source);
            }

            @Override
            public HostPostingPolicy[] newArray(int size) {
                return new HostPostingPolicy[size];
            }
        };

        /**
         * The minimum, maximum, fixed and minimum and maximum listing prices survive parcelling;
         * mSellerFee comes back null after a round trip.
         */
        public static class PostingPolicy implements Parcelable {
            /**
             * Preallocates only the minimum, maximum and fixed prices; the two listing prices and
             * the seller fee stay null until Gson fills them.
             */
            public PostingPolicy() {
                mMinimumPrice = new ResalePostingPrice();
                mMaximumPrice = new ResalePostingPrice();
                mFixedListingPrice = new ResalePostingPrice();
            }

            @SerializedName("minimum_price")
            public ResalePostingPrice mMinimumPrice;

            @SerializedName("minimum_listing_price")
            public ResalePostingPrice mMinimumListingPrice;

            @SerializedName("maximum_listing_price")
            public ResalePostingPrice mMaximumListingPrice;

            @SerializedName("maximum_price")
            public ResalePostingPrice mMaximumPrice;

            @SerializedName("fixed_listing_price")
            public ResalePostingPrice mFixedListingPrice;

            /**
             * The JSON key is camelCase, unlike the snake_case keys beside it, so the annotation
             * must match the response spelling exactly.
             */
            @SerializedName("sellerFee")
            SellerFee mSellerFee;

            /**
             * Reads five prices in the same order writeToParcel writes them: minimum, maximum,
             * fixed, minimum listing, maximum listing.
             */
            public PostingPolicy(Parcel in) {
                this.mMinimumPrice = in.readParcelable(ResalePostingPrice.class.getClassLoader());
                this.mMaximumPrice = in.readParcelable(ResalePostingPrice.class.getClassLoader());
                this.mFixedListingPrice = in.readParcelable(ResalePostingPrice.class.getClassLoader());
                this.mMinimumListingPrice = in.readParcelable(ResalePostingPrice.class.getClassLoader());
                this.mMaximumListingPrice = in.readParcelable(ResalePostingPrice.class.getClassLoader());
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeParcelable(this.mMinimumPrice, flags);
                dest.writeParcelable(this.mMaximumPrice, flags);
                dest.writeParcelable(this.mFixedListingPrice, flags);
                dest.writeParcelable(this.mMinimumListingPrice, flags);
                dest.writeParcelable(this.mMaximumListingPrice, flags);
            }

            public static final Parcelable.Creator<PostingPolicy> CREATOR = new Parcelable.Creator<PostingPolicy>() {
                @Override
                public PostingPolicy createFromParcel(Parcel source) {
                    return new PostingPolicy(source);
                }

                @Override
                public PostingPolicy[] newArray(int size) {
                    return new PostingPolicy[size];
                }
            };
        }

        /**
         * Holds one abbreviation string and parcels it as a single string.
         */
        public static class Region implements Parcelable {
            @SerializedName("abbrev")
            String mAbbrev;

            public Region() {
            }

            public Region(Parcel in) {
                this.mAbbrev = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.mAbbrev);
            }

            public static final Parcelable.Creator<Region> CREATOR = new Parcelable.Creator<Region>() {
                @Override
                public Region createFromParcel(Parcel source) {
                    return new Region(source);
                }

                @Override
                public Region[] newArray(int size) {
                    return new Region[size];
                }
            };
        }

        public static class Country implements Parcelable {
            /**
             * A primitive int, so it stays 0 when the JSON omits "id".
             */
            @SerializedName("id")
            int mId;

            @SerializedName("abbrev")
            String mAbbrev;

            @SerializedName("standard")
            String mStandard;

            public Country() {
            }

            /**
             * Reads id, abbreviation and standard in the order writeToParcel writes them.
             */
            public Country(Parcel in) {
                this.mId = in.readInt();
                this.mAbbrev = in.readString();
                this.mStandard = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.mId);
                dest.writeString(this.mAbbrev);
                dest.writeString(this.mStandard);
            }

            public static final Parcelable.Creator<Country> CREATOR =
                    new Parcelable.Creator<Country>() {
                        @Override
                        public Country createFromParcel(Parcel source) {
                            return new Country(source);
                        }

                        @Override
                        public Country[] newArray(int size) {
                            return new Country[size];
                        }
                    };
        }

        /**
         * Has no no-arg constructor, so Gson creates it without running any constructor, leaving
         * absent numbers at 0.0 and absent strings null. The JSON keys are camelCase like the
         * enclosing sellerFee key.
         */
        public static class SellerFee implements Parcelable {
            @SerializedName("type")
            String mType;

            @SerializedName("percent")
            double mPercent;

            @SerializedName("minimumFee")
            double mMinimumFee;

            @SerializedName("roundingMode")
            String mRoundingMode;

            /**
             * Reads type, percent, minimum fee and rounding mode, matching writeToParcel.
             */
            public SellerFee(Parcel in) {
                this.mType = in.readString();
                this.mPercent = in.readDouble();
                this.mMinimumFee = in.readDouble();
                this.mRoundingMode = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Serializes this object with Gson under its annotated keys, then reparses that string
             * as a JSONObject. Gson skips static fields and null values by default. For example,
             * type "A", percent 10.0, minimumFee 1.5 and a null roundingMode give
             * {"type":"A","percent":10.0,"minimumFee":1.5}.
             */
            public JSONObject toJSON() {
                Gson gson = new Gson();
                String stringJson = gson.toJson(this);

                // Stays null if parsing fails, so callers receive null instead of an exception and
                // must check for it.
                JSONObject objectJson = null;
                try {
                    objectJson = new JSONObject(stringJson);
                } catch (JSONException e) {
                    Log.e(TAG, "Error converting SellerFee to JSONObject");
                }
                return objectJson;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.mType);
                dest.writeDouble(this.mPercent);
                dest.writeDouble(this.mMinimumFee);
                dest.writeString(this.mRoundingMode);
            }

            public static final Parcelable.Creator<SellerFee> CREATOR =
                    new Parcelable.Creator<SellerFee>() {
                        @Override
                        public SellerFee createFromParcel(Parcel source) {
                            return new SellerFee(source);
                        }

                        @Override
                        public SellerFee[] newArray(int size) {
                            return new SellerFee[size];
                        }
                    };
        }

        /**
         * Shared by CreditCard and ClawbackOption. Region and country are final and preallocated
         * empty, so an address built by hand or parsed without those keys still has them non-null.
         */
        public static class BillingAddress implements Parcelable {
            public BillingAddress() {
                mRegion = new Region();
                mCountry = new Country();
            }

            @SerializedName("line1")
            String mLine1;

            @SerializedName("city")
            String mCity;

            @SerializedName("postal_code")
            String mPostalCode;

            @SerializedName("region")
            final Region mRegion;

            @SerializedName("country")
            final Country mCountry;

            /**
             * Order is line1, city, postal code, region, country, the same as writeToParcel.
             */
            public BillingAddress(Parcel in) {
                this.mLine1 = in.readString();
                this.mCity = in.readString();
                this.mPostalCode = in.readString();
                this.mRegion = in.readParcelable(Region.class.getClassLoader());
                this.mCountry = in.readParcelable(Country.class.getClassLoader());
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.mLine1);
                dest.writeString(this.mCity);
                dest.writeString(this.mPostalCode);
                dest.writeParcelable(this.mRegion, flags);
                dest.writeParcelable(this.mCountry, flags);
            }

            public static final Creator<BillingAddress> CREATOR = new Creator<BillingAddress>() {
                @Override
                public BillingAddress createFromParcel(Parcel source) {
                    return new BillingAddress(source);
                }

                @Override
                public BillingAddress[] newArray(int size) {
                    return new BillingAddress[size];
                }
            };
        }

        /**
         * Carries only a postal code. It is the address type of DepositDebitCardAccount, which
         * preallocates one.
         */
        public static class Address implements Parcelable {
            public Address() {
            }

            @SerializedName("postal_code")
            String mPostalCode;

            public Address(Parcel in) {
                this.mPostalCode = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.mPostalCode);
            }

            public static final Creator<Address> CREATOR = new Creator<Address>() {
                @Override
                public Address createFromParcel(Parcel source) {
                    return new Address(source);
                }

                @Override
                public Address[] newArray(int size) {
                    return new Address[size];
                }
            };
        }

        /**
         * Bank deposit account data. The country is preallocated, so it is non-null unless the
         * JSON sets "country" to null explicitly.
         */
        public static class DepositBankAccount implements Parcelable {
            public DepositBankAccount() {
                mCountry = new Country();
            }

            @SerializedName("id")
            String mId;

            @SerializedName("first_name")
            String mFirstName;

            @SerializedName("last_name")
            String mLastName;

            @SerializedName("routing_number")
            String mRouting;

            /**
             * Bound to the "last_digits" key; the string is stored as received, and nothing here
             * checks its length.
             */
            @SerializedName("last_digits")
            String mLastFour;

            @SerializedName("account_type")
            String mAccountType;

            @SerializedName("country")
            final Country mCountry;

            @SerializedName("currency")
            String mCurrency;

            /**
             * Parcelled last, as an int, after the currency string.
             */
            @SerializedName("validated")
            boolean mValidated;

            /**
             * Reads id, names, routing, last digits and account type, then country, currency and
             * the validated flag, mirroring writeToParcel.
             */
            public DepositBankAccount(Parcel in) {
                this.mId = in.readString();
                this.mFirstName = in.readString();
                this.mLastName = in.readString();
                this.mRouting = in.readString();
                this.mLastFour = in.readString();
                this.mAccountType = in.readString();
                this.mCountry = in.readParcelable(Country.class.getClassLoader());
                this.mCurrency = in.readString();
                this.mValidated = in.readInt() == 1;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.mId);
                dest.writeString(this.mFirstName);
                dest.writeString(this.mLastName);
                dest.writeString(this.mRouting);
                dest.writeString(this.mLastFour);
                dest.writeString(this.mAccountType);
                dest.writeParcelable(this.mCountry, flags);
                dest.writeString(this.mCurrency);
                dest.writeInt(this.mValidated ? 1 : 0);
            }

            public static final Parcelable.Creator<DepositBankAccount> CREATOR = new Parcelable.Creator<DepositBankAccount>() {
                @Override
                public DepositBankAccount createFromParcel(Parcel source) {
                    return new DepositBankAccount(source);
                }

                @Override
                public DepositBankAccount[] newArray(int size) {
                    return new DepositBankAccount[size];
                }
            };
        }

        /**
         * Debit card deposit account. Expiry month and year are strings here, while CreditCard and
         * ClawbackOption hold them as ints.
         */
        public static class DepositDebitCardAccount implements Parcelable {
            public DepositDebitCardAccount() {
                mAddress = new Address();
            }

            @SerializedName("id")
            String mId;

            @SerializedName("card_holder_name")
            String mCardHolderName;

            @SerializedName("last_digits")
            String mLastFour;

            @SerializedName("description")
            String mDescription;

            @SerializedName("expiry_month")
            String mExpiryMonth;

            @SerializedName("expiry_year")
            String mExpiryYear;

            @SerializedName("address")
            final Address mAddress;

            @SerializedName("validated")
            boolean mValidated;

            /**
             * The validated flag is read before the address because writeToParcel writes them in
             * that order, even though the fields are declared the other way round.
             */
            public DepositDebitCardAccount(Parcel in) {
                this.mId = in.readString();
                this.mCardHolderName = in.readString();
                this.mLastFour = in.readString();
                this.mDescription = in.readString();
                this.mExpiryMonth = in.readString();
                this.mExpiryYear = in.readString();
                this.mValidated = in.readInt() == 1;
                this.mAddress = in.readParcelable(Address.class.getClassLoader());
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.mId);
                dest.writeString(this.mCardHolderName);
                dest.writeString(this.mLastFour);
                dest.writeString(this.mDescription);
                dest.writeString(this.mExpiryMonth);
                dest.writeString(this.mExpiryYear);
                dest.writeInt(this.mValidated ? 1 : 0);
                dest.writeParcelable(this.mAddress, flags);
            }

            public static final Parcelable.Creator<DepositDebitCardAccount> CREATOR = new Parcelable.Creator<DepositDebitCardAccount>() {
                @Override
                public DepositDebitCardAccount createFromParcel(Parcel source) {
                    return new DepositDebitCardAccount(source);
                }

                @Override
                public DepositDebitCardAccount[] newArray(int size) {
                    return new DepositDebitCardAccount[size];
                }
            };
        }

        /**
         * Used both for the elements of the card list and for the refund account.
         */
        public static class CreditCard implements Parcelable {
            public CreditCard() {
                mBillingAddress = new BillingAddress();
            }

            @SerializedName("id")
            String mId;

            @SerializedName("billing_id")
            String mBillingId;

            @SerializedName("type")
            String mType;

            @SerializedName("last_digits")
            String mLastFour;

            @SerializedName("description")
            String mDescription;

            @SerializedName("expire_month")
            int mExpireMonth;

            @SerializedName("expire_year")
            int mExpireYear;

            @SerializedName("first_name")
            String mFirstName;

            @SerializedName("last_name")
            String mLastName;

            @SerializedName("billing_address")
            final BillingAddress mBillingAddress;

            @SerializedName("is_cvv_validated")
            boolean mIsCvvValidated;

            /**
             * Typed with the Phone class nested in TmxCreatePaymentRequestBody, so it is filled
             * from JSON by that class's own annotated fields.
             */
            @SerializedName("phone")
            TmxCreatePaymentRequestBody.Phone mPhone;

            @SerializedName("is_clawback")
            boolean mIsClawback;

            /**
             * Reads id, billing id, type, last digits, description, expiry month and year, first
             * name, billing address and the two flags; mLastName and mPhone are not among them and
             * come back null after a round trip.
             */
            public CreditCard(Parcel in) {
                this.mId = in.readString();
                this.mBillingId = in.readString();
                this.mType = in.readString();
                this.mLastFour = in.readString();
                this.mDescription = in.readString();
                this.mExpireMonth = in.readInt();
                this.mExpireYear = in.readInt();
                this.mFirstName = in.readString();
                this.mBillingAddress = in.readParcelable(BillingAddress.class.getClassLoader());
                this.mIsCvvValidated = in.readInt() == 1;
                this.mIsClawback = in.readInt() == 1;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the same eleven values in the same order the Parcel constructor reads them.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.mId);
                dest.writeString(this.mBillingId);
                dest.writeString(this.mType);
                dest.writeString(this.mLastFour);
                dest.writeString(this.mDescription);
                dest.writeInt(this.mExpireMonth);
                dest.writeInt(this.mExpireYear);
                dest.writeString(this.mFirstName);
                dest.writeParcelable(this.mBillingAddress, flags);
                dest.writeInt(this.mIsCvvValidated ? 1 : 0);
                dest.writeInt(this.mIsClawback ? 1 : 0);
            }

            public static final Parcelable.Creator<CreditCard> CREATOR = new Parcelable.Creator<CreditCard>() {
                @Override
                public CreditCard createFromParcel(Parcel source) {
                    return new CreditCard(source);
                }

                @Override
                public CreditCard[] newArray(int size) {
                    return new CreditCard[size];
                }
            };
        }

        /**
         * Mirrors CreditCard's fields without type, last name or phone. Its parcel layout
         * therefore lacks the type string, and the two layouts cannot be read interchangeably.
         */
        public static class ClawbackOption implements Parcelable {
            public ClawbackOption() {
                mBillingAddress = new BillingAddress();
            }

            @SerializedName("id")
            String mId;

            @SerializedName("billing_id")
            String mBillingId;

            @SerializedName("last_digits")
            String mLastFour;

            @SerializedName("description")
            String mDescription;

            @SerializedName("expire_month")
            int mExpireMonth;

            @SerializedName("expire_year")
            int mExpireYear;

            @SerializedName("first_name")
            String mFirstName;

            @SerializedName("billing_address")
            final BillingAddress mBillingAddress;

            @SerializedName("is_cvv_validated")
            boolean mIsCvvValidated;

            @SerializedName("is_clawback")
            boolean mIsClawback;

            /**
             * Reads id, billing id, last digits, description, expiry month and year, first name,
             * billing address and the two flags, matching writeToParcel.
             */
            public ClawbackOption(Parcel in) {
                this.mId = in.readString();
                this.mBillingId = in.readString();
                this.mLastFour = in.readString();
                this.mDescription = in.readString();
                this.mExpireMonth = in.readInt();
                this.mExpireYear = in.readInt();
                this.mFirstName = in.readString();
                this.mBillingAddress = in.readParcelable(BillingAddress.class.getClassLoader());
                this.mIsCvvValidated = in.readInt() == 1;
                this.mIsClawback = in.readInt() == 1;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.mId);
                dest.writeString(this.mBillingId);
                dest.writeString(this.mLastFour);
                dest.writeString(this.mDescription);
                dest.writeInt(this.mExpireMonth);
                dest.writeInt(this.mExpireYear);
                dest.writeString(this.mFirstName);
                dest.writeParcelable(this.mBillingAddress, flags);
                dest.writeInt(this.mIsCvvValidated ? 1 : 0);
                dest.writeInt(this.mIsClawback ? 1 : 0);
            }

            public static final Parcelable.Creator<ClawbackOption> CREATOR = new Parcelable.Creator<ClawbackOption>() {
                @Override
                public ClawbackOption createFromParcel(Parcel source) {
                    return new ClawbackOption(source);
                }

                @Override
                public ClawbackOption[] newArray(int size) {
                    return new ClawbackOption[size];
                }
            };
        }
    }
}
