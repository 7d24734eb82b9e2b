/*
 * Describes a resale posting request as a list of tickets, a payout price, an event, pricing and
 * payout settings, and a tree of sections, rows and tickets. Package code fills the fields and
 * then passes the object to the static toJson, which serializes it with Gson.
 */
package com.dranotix.tickets.resale;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class TmxInitiateResaleArchticsPostBody {

    @SerializedName("ticket_ids")
    List<String> mTicketIds = null;
    @SerializedName("payout_price")
    PayoutPrice mPayoutPrice = new PayoutPrice();
    @SerializedName("event")
    Event mEvent = new Event();
    @SerializedName("pricing_model")
    String mPricingModel;
    @SerializedName("payout_method")
    String mPayoutMethod;
    @SerializedName("expiration_offset")
    int mExpirationOffset;
    @SerializedName("seat_descriptions")
    List<SeatDescription> mSeatDescriptions = new ArrayList<>();
    @SerializedName("sections")
    final List<Section> mSections = new ArrayList<>();
    @SerializedName("is_allow_splits")
    boolean mIsAllowSplits;

    public static String toJson(TmxInitiateResaleArchticsPostBody tmxInitResaleArchPostBody) {
        return new Gson().toJson(tmxInitResaleArchPostBody);
    }

    public static final class SeatDescription {
        @SerializedName("is_required")
        boolean mIsRequired;
        @SerializedName("description")
        String mDescription;
    }

    public static final class PayoutPrice {
        @SerializedName("currency")
        public String mCurrency;
        @SerializedName("amount")
        public String mAmount;
    }

    public static final class Event {
        @SerializedName("event_id")
        public String mEventId;

    }

    public static final class Section {
        @SerializedName("section_name")
        String mSectionName;
        @SerializedName("rows")
        final List<Row> mRows = new ArrayList<>();
    }

    public static final class Row {
        @SerializedName("row_name")
        String mRowName;
        @SerializedName("tickets")
        List<Ticket> mTickets = new ArrayList<>();
    }

    public static final class Ticket {
        @SerializedName("ticket_id")
        String mTicketId;
    }
}
