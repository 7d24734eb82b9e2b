package com.dranotix.tickets.resale;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import jm.b_2;

/**
 * Listing request body for the host flow.
 */
public final class TmxInitiateResaleHostPostBody {

    @b_2("event_id")
    public String mEventId;
    @b_2("seat_posting_ids")
    List<String> mSeatPostingIds = new ArrayList<>();
    /**
     * Key includes the brackets literally.
     */
    @b_2("order_id[]")
    List<String> mOrderIds = new ArrayList<>();
    @b_2("items")
    List<SeatItem> mSeatItems = new ArrayList<>();
    @b_2("payout_price")
    Price mPayoutPrice = new Price();
    @b_2("clawback_instrument_id")
    String mClawbackInstrumentId;

    /**
     * Empty lists are serialized as empty arrays, not omitted.
     */
    public static String toJson(TmxInitiateResaleHostPostBody tmxInitResaleHostPostBody) {
        return new Gson().toJson(tmxInitResaleHostPostBody);
    }

    public static class SeatItem {
        @b_2("seat_posting_id")
        String mSeatPostingId;

        @b_2("section")
        String mSection;

        @b_2("row")
        String mRow;

        @b_2("originalFaceValue")
        Price mOriginalFaceValue;

        @b_2("seat")
        String mSeat;

        @b_2("lastSoldValue")
        Price mLastSoldValue;

        @b_2("barcode")
        String mBarcode;

        /**
         * Primitive, so false is sent when unset.
         */
        @b_2("isGA")
        boolean mIsGA;
    }

    public static class Price {
        @b_2("currency")
        public String mCurrency;
        @b_2("amount")
        public String mAmount;
    }
}
