/*
 * Parses a JSON array of resale posting policies with Gson, rejects the whole response when any
 * element lacks usable minimum or maximum prices, and makes the model Parcelable so it can be
 * passed between Android components. Gson fills fields by reflection, including final ones, after
 * the no-arg constructors have pre-created most nested objects, so a missing key keeps that
 * default object instead of becoming null. Each Parcelable class has a Parcel constructor that
 * must read fields in exactly the order its writeToParcel writes them. A Parcel is positional and
 * holds no field names, so a mismatch shifts every later value. Nested objects are written with
 * writeParcelable and rebuilt through each class's CREATOR.
 */
package com.dranotix.tickets.resale;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dranotix.tickets.util.Log;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.reflect.TypeToken;

public final class TmxResalePostingPolicyArchticsResponseBody
{
    private static final String TAG = TmxResalePostingPolicyArchticsResponseBody.class.getSimpleName();

    /**
     * Lets nested classes log under this outer class's tag; PricingFormula.toJSON uses it.
     */
    public static String getTag()
    {
        return TAG;
    }

    /**
     * Throws when any element has no posting policy, a missing minimum or maximum price, or an
     * empty amount in either; the message does not include the response text. An empty array passes
     * and returns an empty list. A null result from the parser, such as for empty input, would
     * fail in the loop below.
     */
    public static List<ArchticsPostingPolicy> fromJson(String jsonString) throws Exception
    {
        Type type = new TypeToken<List<ArchticsPostingPolicy>>()
        {
        }.getType();
        // Because no-arg constructors exist, Gson starts from the defaults they set. The null
        // checks below therefore fail only on explicit JSON nulls, while a missing key leaves a
        // default price object that still has to pass the empty-amount checks.
        List<ArchticsPostingPolicy> list = new Gson().fromJson(jsonString, type);
        // A single bad element rejects the whole list; no partial result is returned.
        for (ArchticsPostingPolicy policy : list)
        {
            if (policy.mPostingPolicy == null || policy.mPostingPolicy.mMinimumPrice == null || policy.mPostingPolicy.mMaximumPrice == null
                    || TextUtils.isEmpty(policy.mPostingPolicy.mMinimumPrice.mAmount) || TextUtils.isEmpty(policy.mPostingPolicy.mMaximumPrice.mAmount))
            {
                throw new Exception("Not valid server response");
            }
        }
        return list;
    }

    public static final class ArchticsPostingPolicy implements Parcelable
    {
        /**
         * Android looks up this public static CREATOR field by name to rebuild instances; newArray
         * supports reading typed arrays.
         */
        public final static Parcelable.Creator<ArchticsPostingPolicy> CREATOR = new Parcelable.Creator<ArchticsPostingPolicy>()
        {
            @Override
            public ArchticsPostingPolicy createFromParcel(Parcel in)
            {
                return new ArchticsPostingPolicy(in);
            }

            @Override
            public ArchticsPostingPolicy[] newArray(int size)
            {
                return (new ArchticsPostingPolicy[size]);
            }
        };
        /**
         * Initialized at declaration so both constructors start with an empty list; the Parcel
         * constructor reads into this existing list.
         */
        @SerializedName("allowed_payout_methods")
        final List<String> mAllowedPaymentMethods = new ArrayList<>();
        /**
         * fromJson accepts an element only if this object exists and has non-empty minimum and
         * maximum amounts.
         */
        @SerializedName("posting_policy")
        public final PostingPolicy mPostingPolicy;
        @SerializedName("market_sell_price")
        public final ResalePostingPrice mMarketSellPrice;
        @SerializedName("seat_descriptions")
        final List<SeatDescription> mSeatDescriptions;
        @SerializedName("deposit_account")
        final DepositAccount mDepositAccount;
        @SerializedName("ticket_ids")
        List<String> mTicketIds;
        /**
         * Parsed as an int, so a fractional JSON value makes Gson throw JsonSyntaxException, which
         * fromJson does not catch and passes on to its caller.
         */
        @SerializedName("expiration_cutoff")
        int mExpirationCutoff;
        @SerializedName("is_host")
        boolean mIsHost;
        @SerializedName("is_archtics")
        boolean mIsArcthics;

        /**
         * Pre-creates the posting policy, seat list, deposit account and market price so that
         * missing keys leave empty objects instead of nulls; mTicketIds is not pre-created and
         * stays null when its key is absent.
         */
        public ArchticsPostingPolicy()
        {
            this.mPostingPolicy = new PostingPolicy();
            this.mSeatDescriptions = new ArrayList<>();
            this.mDepositAccount = new DepositAccount();
            this.mMarketSellPrice = new ResalePostingPrice();
        }

        /**
         * Mirrors writeToParcel field by field: payout methods, policy, seat descriptions, deposit
         * account, the two flags, ticket ids, expiration cutoff and market price. Reordering one
         * side without the other shifts every later read.
         */
        public ArchticsPostingPolicy(Parcel in)
        {
            in.readStringList(this.mAllowedPaymentMethods);
            // readParcelable returns null when a null was written, so mPostingPolicy can be null
            // after unparceling even though the no-arg constructor always sets it.
            this.mPostingPolicy = in.readParcelable(PostingPolicy.class.getClassLoader());
            this.mSeatDescriptions = new ArrayList<>();
            in.readList(this.mSeatDescriptions, SeatDescription.class.getClassLoader());
            this.mDepositAccount = in.readParcelable(DepositAccount.class.getClassLoader());
            // Booleans are sent as ints: 1 means true and any other value means false.
            this.mIsHost = in.readInt() == 1;
            this.mIsArcthics = in.readInt() == 1;
            this.mTicketIds = new ArrayList<>();
            in.readStringList(this.mTicketIds);
            this.mExpirationCutoff = in.readInt();
            this.mMarketSellPrice = in.readParcelable(ResalePostingPrice.class.getClassLoader());
        }

        /**
         * Returns 0 because no file descriptors are written; the same holds for every
         * describeContents in this file.
         */
        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeStringList(this.mAllowedPaymentMethods);
            dest.writeParcelable(this.mPostingPolicy, flags);
            // writeList stores each SeatDescription with its class name, so readList can rebuild
            // it through the given class loader.
            dest.writeList(this.mSeatDescriptions);
            dest.writeParcelable(this.mDepositAccount, flags);
            dest.writeInt(this.mIsHost ? 1 : 0);
            dest.writeInt(this.mIsArcthics ? 1 : 0);
            dest.writeStringList(this.mTicketIds);
            dest.writeInt(mExpirationCutoff);
            dest.writeParcelable(this.mMarketSellPrice, flags);
        }

        /**
         * Bank payout details with a nested address; the no-arg constructor pre-creates mAddress
         * so that a missing address key leaves an empty object.
         */
        public static final class DepositAccount implements Parcelable
        {
            public final static Parcelable.Creator<DepositAccount> CREATOR = new Parcelable.Creator<DepositAccount>()
            {
                @Override
                public DepositAccount createFromParcel(Parcel in)
                {
                    return new DepositAccount(in);
                }

                @Override
                public DepositAccount[] newArray(int size)
                {
                    return (new DepositAccount[size]);
                }
            };
            @SerializedName("first_name")
            public String mFirstName;
            @SerializedName("last_name")
            public String mLastName;
            @SerializedName("routing_number")
            String mRouting;
            @SerializedName("account_type")
            String mAccountType;
            @SerializedName("account_number")
            String mAccountNumber;
            @SerializedName("address")
            final Address mAddress;
            @SerializedName("last_digits")
            String mLastDigits = "";

            public DepositAccount()
            {
                this.mAddress = new Address();
            }

            /**
             * Reads in write order: first and last name, routing, account type, account number,
             * then the address and the last digits.
             */
            public DepositAccount(Parcel in)
            {
                this.mFirstName = in.readString();
                this.mLastName = in.readString();
                this.mRouting = in.readString();
                this.mAccountType = in.readString();
                this.mAccountNumber = in.readString();
                this.mAddress = in.readParcelable(Address.class.getClassLoader());
                this.mLastDigits = in.readString();
            }

            @Override
            public int describeContents()
            {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags)
            {
                dest.writeString(this.mFirstName);
                dest.writeString(this.mLastName);
                dest.writeString(this.mRouting);
                dest.writeString(this.mAccountType);
                dest.writeString(this.mAccountNumber);
                dest.writeParcelable(this.mAddress, flags);
                dest.writeString(this.mLastDigits);
            }

            /**
             * The line_2 and line2 keys map to separate fields, so whichever key the JSON uses
             * fills only its own field and leaves the other null.
             */
            public static final class Address implements Parcelable
            {
                public final static Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>()
                {
                    @Override
                    public Address createFromParcel(Parcel in)
                    {
                        return new Address(in);
                    }

                    @Override
                    public Address[] newArray(int size)
                    {
                        return (new Address[size]);
                    }
                };
                @SerializedName("line1")
                String mLine1;
                @SerializedName("line_2")
                String mLine_2;
                @SerializedName("line2")
                String mLine2;
                @SerializedName("city")
                String mCity;
                @SerializedName("region")
                final Place mRegion;
                @SerializedName("postal_code")
                String mPostalCode;
                @SerializedName("home_phone")
                String mHomePhone;
                @SerializedName("mobile_phone")
                String mMobilePhone;
                @SerializedName("country")
                public final Place mCountry;

                public Address()
                {
                    this.mRegion = new Place();
                    this.mCountry = new Place();
                }

                /**
                 * Reads region and country first, then the strings, ending with mLine_2;
                 * writeToParcel below keeps the same order.
                 */
                public Address(Parcel in)
                {
                    this.mRegion = in.readParcelable(Place.class.getClassLoader());
                    this.mCountry = in.readParcelable(Place.class.getClassLoader());
                    this.mLine1 = in.readString();
                    this.mLine2 = in.readString();
                    this.mCity = in.readString();
                    this.mPostalCode = in.readString();
                    this.mHomePhone = in.readString();
                    this.mMobilePhone = in.readString();
                    this.mLine_2 = in.readString();
                }

                @Override
                public int describeContents()
                {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags)
                {
                    dest.writeParcelable(this.mRegion, flags);
                    dest.writeParcelable(this.mCountry, flags);
                    dest.writeString(this.mLine1);
                    dest.writeString(this.mLine2);
                    dest.writeString(this.mCity);
                    dest.writeString(this.mPostalCode);
                    dest.writeString(this.mHomePhone);
                    dest.writeString(this.mMobilePhone);
                    dest.writeString(this.mLine_2);
                }

                /**
                 * Maps only the abbrev key and is used for both region and country.
                 */
                public static class Place implements Parcelable
                {
                    public final static Parcelable.Creator<Place> CREATOR = new Parcelable.Creator<Place>()
                    {
                        @Override
                        public Place createFromParcel(Parcel in)
                        {
                            return new Place(in);
                        }

                        @Override
                        public Place[] newArray(int size)
                        {
                            return (new Place[size]);
                        }
                    };
                    @SerializedName("abbrev")
                    String mAbbrev;

                    public Place()
                    {
                        // empty implementation
                    }

                    public Place(Parcel in)
                    {
                        this.mAbbrev = in.readString();
                    }

                    @Override
                    public int describeContents()
                    {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags)
                    {
                        dest.writeString(this.mAbbrev);
                    }
                }
            }
        }

        /**
         * Has only a Parcel constructor, so Gson creates instances without running any
         * constructor, and the fields hold only JSON values or Java defaults.
         */
        public static final class SeatDescription implements Parcelable
        {
            public final static Parcelable.Creator<SeatDescription> CREATOR = new Parcelable.Creator<SeatDescription>()
            {
                @Override
                public SeatDescription createFromParcel(Parcel in)
                {
                    return new SeatDescription(in);
                }

                @Override
                public SeatDescription[] newArray(int size)
                {
                    return (new SeatDescription[size]);
                }
            };
            @SerializedName("is_required")
            boolean mIsRequired;
            @SerializedName("description")
            String mDescription;

            /**
             * The description is read before the flag, matching writeToParcel.
             */
            public SeatDescription(Parcel in)
            {
                this.mDescription = in.readString();
                this.mIsRequired = in.readInt() == 1;
            }

            @Override
            public int describeContents()
            {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags)
            {
                dest.writeString(this.mDescription);
                dest.writeInt(this.mIsRequired ? 1 : 0);
            }
        }

        /**
         * Price limits and pricing options for one posting; its minimum and maximum prices are the
         * values fromJson requires.
         */
        public final static class PostingPolicy implements Parcelable
        {
            public static final Parcelable.Creator<PostingPolicy> CREATOR = new Parcelable.Creator<PostingPolicy>()
            {
                @Override
                public PostingPolicy createFromParcel(Parcel in)
                {
                    return new PostingPolicy(in);
                }

                @Override
                public PostingPolicy[] newArray(int size)
                {
                    return (new PostingPolicy[size]);
                }
            };
            @SerializedName("pricing_methods")
            final List<String> mPricingMethods;
            @SerializedName("fixed_listing_price")
            public ResalePostingPrice mFixedListingPrice;
            @SerializedName("minimum_listing_price")
            public ResalePostingPrice mMinimumListingPrice;
            @SerializedName("maximum_listing_price")
            public ResalePostingPrice mMaximumListingPrice;
            @SerializedName("price_formula")
            final PricingFormula mPricingFormula;
            @SerializedName("minimum_price")
            public final ResalePostingPrice mMinimumPrice;
            @SerializedName("maximum_price")
            public final ResalePostingPrice mMaximumPrice;

            /**
             * Leaves mMinimumListingPrice and mMaximumListingPrice null, so they stay null when
             * their keys are absent, and they are written and read back as null.
             */
            public PostingPolicy()
            {
                this.mPricingFormula = new PricingFormula();
                this.mMinimumPrice = new ResalePostingPrice();
                this.mMaximumPrice = new ResalePostingPrice();
                this.mFixedListingPrice = new ResalePostingPrice();
                this.mPricingMethods = new ArrayList<>();
            }

            /**
             * Reads minimum, maximum, fixed, minimum listing and maximum listing prices, then
             * pricing methods and the formula, in the order writeToParcel writes them.
             */
            public PostingPolicy(Parcel in)
            {
                this.mMinimumPrice = in.readParcelable(ResalePostingPrice.class.getClassLoader());
                this.mMaximumPrice = in.readParcelable(ResalePostingPrice.class.getClassLoader());
                this.mFixedListingPrice = in.readParcelable(ResalePostingPrice.class.getClassLoader());
                this.mMinimumListingPrice = in.readParcelable(ResalePostingPrice.class.getClassLoader());
                this.mMaximumListingPrice = in.readParcelable(ResalePostingPrice.class.getClassLoader());
                this.mPricingMethods = new ArrayList<>();
                in.readStringList(this.mPricingMethods);
                this.mPricingFormula = in.readParcelable(PricingFormula.class.getClassLoader());
            }

            @Override
            public int describeContents()
            {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags)
            {
                // A null price is written as a null marker and read back as null by the Parcel
                // constructor.
                dest.writeParcelable(this.mMinimumPrice, flags);
                dest.writeParcelable(this.mMaximumPrice, flags);
                dest.writeParcelable(this.mFixedListingPrice, flags);
                dest.writeParcelable(this.mMinimumListingPrice, flags);
                dest.writeParcelable(this.mMaximumListingPrice, flags);
                dest.writeStringList(this.mPricingMethods);
                dest.writeParcelable(this.mPricingFormula, flags);
            }

            /**
             * Holds the multiplier, addend and rounding strategy as sent; no calculation with them
             * happens in this file.
             */
            public final static class PricingFormula implements Parcelable
            {
                public final static Parcelable.Creator<PricingFormula> CREATOR = new Parcelable.Creator<PricingFormula>()
                {
                    @Override
                    public PricingFormula createFromParcel(Parcel in)
                    {
                        return new PricingFormula(in);
                    }

                    @Override
                    public PricingFormula[] newArray(int size)
                    {
                        return (new PricingFormula[size]);
                    }
                };
                @SerializedName("multiplier")
                float mMultiplier;
                @SerializedName("addend")
                float mAddend;
                @SerializedName("rounding_strategy")
                String mRoundingStrategy;

                public PricingFormula()
                {
                }

                /**
                 * Reads the addend before the multiplier, the opposite of their declaration order,
                 * because writeToParcel writes them that way. Changing only one side would swap
                 * the two values, so a multiplier of 2 and an addend of 5 would come back as a
                 * multiplier of 5 and an addend of 2.
                 */
                public PricingFormula(Parcel in)
                {
                    this.mAddend = in.readFloat();
                    this.mMultiplier = in.readFloat();
                    this.mRoundingStrategy = in.readString();
                }

                @Override
                public int describeContents()
                {
                    return 0;
                }

                /**
                 * Builds the JSON with Gson's own field names, not the SerializedName keys, because the
                 * output goes through Gson. Returns null if the text cannot be read back as a
                 * JSONObject.
                 */
                public JSONObject toJSON()
                {
                    Gson gson = new Gson();
                    // Gson writes each field under its SerializedName key and skips null fields by
                    // default, so a multiplier of 1.5, an addend of 0 and no strategy give
                    // {"multiplier":1.5,"addend":0.0}.
                    String json = gson.toJson(this);
                    JSONObject jObject = null;
                    try
                    {
                        jObject = new JSONObject(json);
                    }
                    catch (JSONException e)
                    {
                        Log.e(TmxResalePostingPolicyArchticsResponseBody.getTag(), "Error converting SellerFee to JSONObject");
                    }
                    return jObject;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags)
                {
                    // The order addend, multiplier, strategy must match the Parcel constructor.
                    dest.writeFloat(this.mAddend);
                    dest.writeFloat(this.mMultiplier);
                    dest.writeString(this.mRoundingStrategy);
                }
            }
        }
    }
}
