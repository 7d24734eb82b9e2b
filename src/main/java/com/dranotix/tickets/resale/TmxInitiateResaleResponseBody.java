/*
 * Parses the response to a resale posting request with Gson and exposes it through the
 * PostingResult interface, whichever of two shapes the server returned. The body may hold a
 * hostPosting or an archticsPosting object, and getPostingResult picks one. Each implementation
 * maps its own fields onto a posting id, a price string, a ticket count, a payout method and a
 * refund method from AnalyticsConstants.PostingDetails. The nested classes mirror the JSON objects
 * so Gson can fill them. Apart from DebitPayoutOption's accessors, they hold no logic beyond
 * defaults set in no-argument constructors, which Gson calls, so a missing key keeps its default.
 */
package com.dranotix.tickets.resale;

import com.dranotix.tickets.eventanalytic.AnalyticsConstants;

import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TmxInitiateResaleResponseBody {
    static private final String TAG = "TmxInitiateResaleResponseBody";
    @SerializedName("empty")
    boolean mEmpty;

    @SerializedName("archticsUpdated")
    boolean mArchticsUpdated;

    @SerializedName("hostPosting")
    HostPosting mHostPosting;

    @SerializedName("archticsPosting")
    ArchticsPosting mArchticsPosting;

    public final static TmxInitiateResaleResponseBody fromJson(String json) {
        // Gson returns null for null or empty input, so callers then have no object on which to
        // call getPostingResult.
        return (TmxInitiateResaleResponseBody) new GsonBuilder().create().fromJson(json, TmxInitiateResaleResponseBody.class);
    }

    public PostingResult getPostingResult() {
        // The host posting wins when both are present, and with neither present this returns null
        // because the archtics field is then null too.
        return mHostPosting == null ? mArchticsPosting : mHostPosting;
    }

    /**
     * A common read-only view over the two posting shapes, so callers need not know which one the
     * server sent.
     */
    public interface PostingResult {

        String getPostingId();

        String getPrice();

        int getTicketCount();

        AnalyticsConstants.PostingDetails.PaymentMethod getPayoutMethod();

        AnalyticsConstants.PostingDetails.RefundMethod getRefundMethod();

    }

    public static class ArchticsPosting implements PostingResult {
        @SerializedName("posting_id")
        public String postingId;

        @SerializedName("status")
        public String status;

        /**
         * Null when ticket_ids is absent, and getTicketCount treats that as zero tickets.
         */
        @SerializedName("ticket_ids")
        List<String> ticketIds = null;

        @SerializedName("payout_price")
        public PayoutPrice payoutPrice;

        @SerializedName("pricing_model")
        public String pricingModel;

        @SerializedName("payout_method")
        String payoutMethod;

        @SerializedName("expiration_offset")
        public int expirationOffset;

        @SerializedName("is_allow_splits")
        public boolean isAllowSplits;

        public static class PayoutPrice {
            @SerializedName("currency")
            public String currency;
            @SerializedName("value")
            public int value;
            @SerializedName("valueDollars")
            String valueDollars;

        }

        @Override
        public String getPostingId() {
            return postingId;
        }

        @Override
        public String getPrice() {
            // Returns "" when payout_price is missing, but can still return null when payout_price
            // is present without valueDollars.
            return payoutPrice == null ? "" : payoutPrice.valueDollars;
        }

        @Override
        public int getTicketCount() {
            // For example, a ticket_ids list of three ids gives 3, and a missing list gives 0.
            return ticketIds == null ? 0 : ticketIds.size();
        }

        @Override
        public AnalyticsConstants.PostingDetails.PaymentMethod getPayoutMethod() {
            return getPayoutMethod(payoutMethod);
        }

        @Override
        public AnalyticsConstants.PostingDetails.RefundMethod getRefundMethod() {
            // Archtics postings carry no refund data, so this is null for every instance.
            return null;
        }

        /**
         * Maps the server's payout method string: "account_credit" gives SELLER_CREDIT, "check"
         * gives PERSONAL_CHECK and null gives null. Any other string, including a different case
         * such as "Check", falls through to ACH. Because the method is static, it also accepts
         * strings that did not come from a parsed posting.
         */
        public static AnalyticsConstants.PostingDetails.PaymentMethod getPayoutMethod(String payoutMethodString) {
            if (payoutMethodString == null) {
                return null;
            }
            switch (payoutMethodString) {
                case "account_credit":
                    return AnalyticsConstants.PostingDetails.PaymentMethod.SELLER_CREDIT;
                case "check":
                    return AnalyticsConstants.PostingDetails.PaymentMethod.PERSONAL_CHECK;
                default:
                    return AnalyticsConstants.PostingDetails.PaymentMethod.ACH;
            }
        }
    }

    /**
     * The posting shape read from the hostPosting key, with one posting id, price breakdowns,
     * quantity, payout and clawback options, and the posted seats.
     */
    public static class HostPosting implements PostingResult {

        @SerializedName("id")
        String mId;

        @SerializedName("event_id")
        String mEventId;

        @SerializedName("order_src")
        String mOrerSrc;

        @SerializedName("creation_date")
        String mCreationDate;

        @SerializedName("posting_status")
        String mPostingStatus;

        @SerializedName("seller_fee")
        Price mSellerFee;

        @SerializedName("buyer_cost")
        Price mBuyerCost;

        @SerializedName("seller_payout")
        Price mSellerPayout;

        /**
         * Reported as the ticket count, so a missing quantity gives 0.
         */
        @SerializedName("quantity")
        int mQuantity;

        @SerializedName("order_id")
        String mOrderId;

        @SerializedName("price")
        Price mPrice;

        @SerializedName("payout_option")
        PayoutOption mPayoutOption;

        /**
         * Its presence, not its content, decides getPayoutMethod, and any non-null value reports
         * DEBIT_CARD.
         */
        @SerializedName("debit_payout_option")
        DebitPayoutOption debitPayoutOption;

        @SerializedName("debit_payout_option_disabled")
        boolean mDebitPayoutOptionDisabled;

        /**
         * Only its type string feeds getRefundMethod.
         */
        @SerializedName("clawback_option")
        ClawbackOption clawbackOption;

        @SerializedName("posting_items")
        List<PostingItem> mPostingItems = new ArrayList<>();

        public static final class ClawbackOption {
            private static final String TAG = "ClawbackOption";
            @SerializedName("id")
            String mId;

            @SerializedName("type")
            String mType;

            @SerializedName("first_name")
            String mFirstName;

            @SerializedName("last_name")
            String mLastName;

            /**
             * Expiry month and year arrive as numbers here, unlike DebitPayoutOption, which keeps
             * them as strings.
             */
            @SerializedName("expire_month")
            int mMonth;

            @SerializedName("expire_year")
            int mYear;

            @SerializedName("last_digits")
            String mLastDigits;

            @SerializedName("description")
            String mDescription;

            @SerializedName("billing_address")
            BillingAddress mBillingAddress;

            @SerializedName("billing_id")
            String mBillingId;

            @SerializedName("issuer")
            String mIssuer;

            @SerializedName("is_clawback")
            boolean mIsClawback;

            @SerializedName("phone")
            Phone mPhone;

            public static final class BillingAddress {

                @SerializedName("line1")
                String mLineOne;

                @SerializedName("city")
                String mCity;

                @SerializedName("country")
                Country mCountry;

                @SerializedName("region")
                Region mRegion;

                @SerializedName("postal_code")
                String mPostalCode;

                public static final class Region {
                    private static final String TAG = "Region";
                    @SerializedName("abbrev")
                    String mAbbrev;

                    /**
                     * Gson calls this constructor, so a region with no abbrev key keeps "" instead
                     * of null.
                     */
                    public Region() {
                        mAbbrev = "";
                    }
                }
            }

            public static final class Phone {
                private static final String TAG = "Phone";
                @SerializedName("number")
                String mNumber;

                public Phone() {
                    mNumber = "";
                }
            }
        }

        public static class PostingItem {
            private static final String TAG = "PostingItem";
            @SerializedName("section")
            String mSection;


            @SerializedName("row")
            String mRow;


            @SerializedName("seat")
            String mSeat;


            @SerializedName("seat_index")
            int mSeatIndex;


            @SerializedName("barcode")
            String mBarcode;


            @SerializedName("original_value")
            Price mOriginalValue;


            @SerializedName("last_sold_value")
            Price mLastSoldValue;

            /**
             * These are the defaults kept when the JSON omits a key: empty strings, empty prices,
             * and a seat index of -1, so a missing seat_index reads as -1 rather than 0.
             */
            public PostingItem() {
                mSection = "";
                mRow = "";
                mSeat = "";
                mSeatIndex = -1;
                mBarcode = "";
                mOriginalValue = new Price();
                mLastSoldValue = new Price();
            }
        }

        /**
         * Used by both PayoutOption and the clawback billing address, and all three fields,
         * including id, are strings that default to "".
         */
        public static final class Country {
            private static final String TAG = "Country";
            @SerializedName("id")
            String mId;

            @SerializedName("abbrev")
            String mAbbrev;

            @SerializedName("standard")
            String mStandard;

            public Country() {
                mId = "";
                mAbbrev = "";
                mStandard = "";
            }
        }


        public static class PayoutOption {
            private static final String TAG = "PayoutOption";
            @SerializedName("id")
            String mId;

            @SerializedName("account_type")
            String mAccountType;

            @SerializedName("currency")
            String mCurrency;

            @SerializedName("last_digits")
            String mLastDigits;

            @SerializedName("first_name")
            String mFirstName;

            @SerializedName("last_name")
            String mLastName;

            @SerializedName("routing")
            String mRouting;

            @SerializedName("country")
            Country mCountry;

            @SerializedName("validated")
            boolean mValidated;
        }

        /**
         * Holds debit card payout details, and unlike the sibling classes it is read and written
         * through accessors, so it can be changed after parsing.
         */
        public static final class DebitPayoutOption {

            @SerializedName("id")
            private String id;

            @SerializedName("card_holder_name")
            private String cardHolderName;

            @SerializedName("postal_code")
            private String postalCode;

            @SerializedName("expiry_month")
            private String expiryMonth;

            @SerializedName("expiry_year")
            private String expiryYear;

            @SerializedName("last_digits")
            private String lastDigits;

            @SerializedName("validated")
            private boolean validated;

            public String getId() {
                return id;
            }

            public String getCardHolderName() {
                return cardHolderName;
            }

            public String getPostalCode() {
                return postalCode;
            }

            public String getExpiryMonth() {
                return expiryMonth;
            }

            public String getExpiryYear() {
                return expiryYear;
            }

            public String getLastDigits() {
                return lastDigits;
            }

            public boolean isValidated() {
                return validated;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setCardHolderName(String cardHolderName) {
                this.cardHolderName = cardHolderName;
            }

            public void setPostalCode(String postalCode) {
                this.postalCode = postalCode;
            }

            public void setExpiryMonth(String expiryMonth) {
                this.expiryMonth = expiryMonth;
            }

            public void setExpiryYear(String expiryYear) {
                this.expiryYear = expiryYear;
            }

            public void setLastDigits(String lastDigits) {
                this.lastDigits = lastDigits;
            }

            public void setValidated(boolean validated) {
                this.validated = validated;
            }
        }

        /**
         * Host amounts are kept as strings rather than numbers, and both fields default to "" when
         * their keys are absent.
         */
        public static class Price {
            private final static String TAG = "Price";
            @SerializedName("currency")
            String mCurrency;
            @SerializedName("amount")
            String mAmount;

            public Price() {
                mCurrency = "";
                mAmount = "";
            }

        }

        @Override
        public String getPostingId() {
            return mId;
        }

        @Override
        public String getPrice() {
            // Returns "" when price is missing, otherwise the amount string, which is "" when the
            // amount key is absent.
            return mPrice == null ? "" : mPrice.mAmount;
        }

        @Override
        public int getTicketCount() {
            return mQuantity;
        }

        @Override
        public AnalyticsConstants.PostingDetails.PaymentMethod getPayoutMethod() {
            // A debit payout option takes precedence: with both options present the result is
            // DEBIT_CARD, with only payout_option it is ACH, and with neither it is null.
            return debitPayoutOption != null ? AnalyticsConstants.PostingDetails.PaymentMethod.DEBIT_CARD :
                    mPayoutOption != null ? AnalyticsConstants.PostingDetails.PaymentMethod.ACH : null;
        }

        @Override
        public AnalyticsConstants.PostingDetails.RefundMethod getRefundMethod() {
            // With no clawback option the empty string is passed to getEnumByString, otherwise the
            // option's type, which is null when its type key is absent.
            return AnalyticsConstants.PostingDetails.RefundMethod.getEnumByString(clawbackOption == null ? "" : clawbackOption.mType);
        }
    }


}
