package com.dranotix.tickets.resale;

import com.dranotix.tickets.eventanalytic.AnalyticsConstants;

import im.d_2;

import java.util.ArrayList;
import java.util.List;

import jm.b_2;

/**
 * Response to a resale listing; only one of the two postings is expected to apply.
 */
public class TmxInitiateResaleResponseBody {
    static private final String TAG = "TmxInitiateResaleResponseBody";
    @b_2("empty")
    boolean mEmpty;

    @b_2("archticsUpdated")
    boolean mArchticsUpdated;

    @b_2("hostPosting")
    HostPosting mHostPosting;

    @b_2("archticsPosting")
    ArchticsPosting mArchticsPosting;

    /**
     * Nested objects not present in the JSON stay null, even where a type's constructor gives
     * defaults.
     */
    public final static TmxInitiateResaleResponseBody fromJson(String json) {
        return (TmxInitiateResaleResponseBody) new d_2().a().d(TmxInitiateResaleResponseBody.class, json);
    }

    public PostingResult getPostingResult() {
        // Host posting takes priority; returns the Archtics posting otherwise, which may also be
        // null.
        return mHostPosting == null ? mArchticsPosting : mHostPosting;
    }

    /**
     * Common view over both posting kinds for analytics reporting.
     */
    public interface PostingResult {

        String getPostingId();

        String getPrice();

        int getTicketCount();

        AnalyticsConstants.PostingDetails.PaymentMethod getPayoutMethod();

        AnalyticsConstants.PostingDetails.RefundMethod getRefundMethod();

    }

    public static class ArchticsPosting implements PostingResult {
        @b_2("posting_id")
        public String postingId;

        @b_2("status")
        public String status;

        /**
         * Null when absent; getTicketCount treats that as zero.
         */
        @b_2("ticket_ids")
        List<String> ticketIds = null;

        @b_2("payout_price")
        public PayoutPrice payoutPrice;

        @b_2("pricing_model")
        public String pricingModel;

        @b_2("payout_method")
        String payoutMethod;

        @b_2("expiration_offset")
        public int expirationOffset;

        @b_2("is_allow_splits")
        public boolean isAllowSplits;

        public static class PayoutPrice {
            @b_2("currency")
            public String currency;
            @b_2("value")
            public int value;
            @b_2("valueDollars")
            String valueDollars;

        }

        @Override
        public String getPostingId() {
            return postingId;
        }

        @Override
        public String getPrice() {
            // Empty when there is no price object, but null if the object lacks valueDollars.
            return payoutPrice == null ? "" : payoutPrice.valueDollars;
        }

        @Override
        public int getTicketCount() {
            return ticketIds == null ? 0 : ticketIds.size();
        }

        @Override
        public AnalyticsConstants.PostingDetails.PaymentMethod getPayoutMethod() {
            return getPayoutMethod(payoutMethod);
        }

        @Override
        public AnalyticsConstants.PostingDetails.RefundMethod getRefundMethod() {
            // Archtics postings carry no refund method.
            return null;
        }

        /**
         * Null input gives null. Any string other than the two known values, including unknown
         * ones, maps to ACH.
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

    public static class HostPosting implements PostingResult {

        @b_2("id")
        String mId;

        @b_2("event_id")
        String mEventId;

        @b_2("order_src")
        String mOrerSrc;

        @b_2("creation_date")
        String mCreationDate;

        @b_2("posting_status")
        String mPostingStatus;

        @b_2("seller_fee")
        Price mSellerFee;

        @b_2("buyer_cost")
        Price mBuyerCost;

        @b_2("seller_payout")
        Price mSellerPayout;

        @b_2("quantity")
        int mQuantity;

        @b_2("order_id")
        String mOrderId;

        @b_2("price")
        Price mPrice;

        @b_2("payout_option")
        PayoutOption mPayoutOption;

        @b_2("debit_payout_option")
        DebitPayoutOption debitPayoutOption;

        @b_2("debit_payout_option_disabled")
        boolean mDebitPayoutOptionDisabled;

        @b_2("clawback_option")
        ClawbackOption clawbackOption;

        /**
         * Starts empty so it is not null for a directly constructed object.
         */
        @b_2("posting_items")
        List<PostingItem> mPostingItems = new ArrayList<>();

        public static final class ClawbackOption {
            private static final String TAG = "ClawbackOption";
            @b_2("id")
            String mId;

            @b_2("type")
            String mType;

            @b_2("first_name")
            String mFirstName;

            @b_2("last_name")
            String mLastName;

            @b_2("expire_month")
            int mMonth;

            @b_2("expire_year")
            int mYear;

            @b_2("last_digits")
            String mLastDigits;

            @b_2("description")
            String mDescription;

            @b_2("billing_address")
            BillingAddress mBillingAddress;

            @b_2("billing_id")
            String mBillingId;

            @b_2("issuer")
            String mIssuer;

            @b_2("is_clawback")
            boolean mIsClawback;

            @b_2("phone")
            Phone mPhone;

            public static final class BillingAddress {

                @b_2("line1")
                String mLineOne;

                @b_2("city")
                String mCity;

                @b_2("country")
                Country mCountry;

                @b_2("region")
                Region mRegion;

                @b_2("postal_code")
                String mPostalCode;

                public static final class Region {
                    private static final String TAG = "Region";
                    @b_2("abbrev")
                    String mAbbrev;

                    public Region() {
                        mAbbrev = "";
                    }
                }
            }

            public static final class Phone {
                private static final String TAG = "Phone";
                @b_2("number")
                String mNumber;

                public Phone() {
                    mNumber = "";
                }
            }
        }

        public static class PostingItem {
            private static final String TAG = "PostingItem";
            @b_2("section")
            String mSection;


            @b_2("row")
            String mRow;


            @b_2("seat")
            String mSeat;


            @b_2("seat_index")
            int mSeatIndex;


            @b_2("barcode")
            String mBarcode;


            @b_2("original_value")
            Price mOriginalValue;


            @b_2("last_sold_value")
            Price mLastSoldValue;

            public PostingItem() {
                mSection = "";
                mRow = "";
                mSeat = "";
                // -1 marks a seat index that was not set.
                mSeatIndex = -1;
                mBarcode = "";
                mOriginalValue = new Price();
                mLastSoldValue = new Price();
            }
        }

        public static final class Country {
            private static final String TAG = "Country";
            @b_2("id")
            String mId;

            @b_2("abbrev")
            String mAbbrev;

            @b_2("standard")
            String mStandard;

            public Country() {
                mId = "";
                mAbbrev = "";
                mStandard = "";
            }
        }


        public static class PayoutOption {
            private static final String TAG = "PayoutOption";
            @b_2("id")
            String mId;

            @b_2("account_type")
            String mAccountType;

            @b_2("currency")
            String mCurrency;

            @b_2("last_digits")
            String mLastDigits;

            @b_2("first_name")
            String mFirstName;

            @b_2("last_name")
            String mLastName;

            @b_2("routing")
            String mRouting;

            @b_2("country")
            Country mCountry;

            @b_2("validated")
            boolean mValidated;
        }

        public static final class DebitPayoutOption {

            @b_2("id")
            private String id;

            @b_2("card_holder_name")
            private String cardHolderName;

            @b_2("postal_code")
            private String postalCode;

            @b_2("expiry_month")
            private String expiryMonth;

            @b_2("expiry_year")
            private String expiryYear;

            @b_2("last_digits")
            private String lastDigits;

            @b_2("validated")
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

        public static class Price {
            private final static String TAG = "Price";
            @b_2("currency")
            String mCurrency;
            @b_2("amount")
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
            // Empty when no price object exists; returns the amount string as stored otherwise.
            return mPrice == null ? "" : mPrice.mAmount;
        }

        @Override
        public int getTicketCount() {
            // Uses the reported quantity, not the number of posting items.
            return mQuantity;
        }

        @Override
        public AnalyticsConstants.PostingDetails.PaymentMethod getPayoutMethod() {
            // Debit card wins when both options are present; null when neither exists.
            return debitPayoutOption != null ? AnalyticsConstants.PostingDetails.PaymentMethod.DEBIT_CARD :
                    mPayoutOption != null ? AnalyticsConstants.PostingDetails.PaymentMethod.ACH : null;
        }

        @Override
        public AnalyticsConstants.PostingDetails.RefundMethod getRefundMethod() {
            // A missing clawback option is passed as an empty string, so the mapping handles it
            // rather than a null type.
            return AnalyticsConstants.PostingDetails.RefundMethod.getEnumByString(clawbackOption == null ? "" : clawbackOption.mType);
        }
    }


}
