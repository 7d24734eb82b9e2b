/*
 * Builds a resale posting request for one event, with seat posting ids, order ids, per-seat items
 * and a payout price, and converts it to JSON with Gson through the static toJson.
 */
package com.dranotix.tickets.resale;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class TmxInitiateResaleHostPostBody {

    @SerializedName("event_id")
    public String mEventId;
    @SerializedName("seat_posting_ids")
    List<String> mSeatPostingIds = new ArrayList<>();
    /**
     * The key includes the brackets literally, so the JSON field name is "order_id[]".
     */
    @SerializedName("order_id[]")
    List<String> mOrderIds = new ArrayList<>();
    @SerializedName("items")
    List<SeatItem> mSeatItems = new ArrayList<>();
    @SerializedName("payout_price")
    Price mPayoutPrice = new Price();
    @SerializedName("clawback_instrument_id")
    String mClawbackInstrumentId;

    public static String toJson(TmxInitiateResaleHostPostBody tmxInitResaleHostPostBody) {
        return new Gson().toJson(tmxInitResaleHostPostBody);
    }

    public static class SeatItem {
        @SerializedName("seat_posting_id")
        String mSeatPostingId;

        @SerializedName("section")
        String mSection;

        @SerializedName("row")
        String mRow;

        @SerializedName("originalFaceValue")
        Price mOriginalFaceValue;

        @SerializedName("seat")
        String mSeat;

        @SerializedName("lastSoldValue")
        Price mLastSoldValue;

        @SerializedName("barcode")
        String mBarcode;

        @SerializedName("isGA")
        boolean mIsGA;
    }

    public static class Price {
        @SerializedName("currency")
        public String mCurrency;
        @SerializedName("amount")
        public String mAmount;
    }
}
