package com.dranotix.tickets.resale;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import jm.b_2;

/**
 * Listing request body for the Archtics flow.
 */
public final class TmxInitiateResaleArchticsPostBody {

    @b_2("ticket_ids")
    List<String> mTicketIds = null;
    @b_2("payout_price")
    PayoutPrice mPayoutPrice = new PayoutPrice();
    @b_2("event")
    Event mEvent = new Event();
    @b_2("pricing_model")
    String mPricingModel;
    @b_2("payout_method")
    String mPayoutMethod;
    @b_2("expiration_offset")
    int mExpirationOffset;
    @b_2("seat_descriptions")
    List<SeatDescription> mSeatDescriptions = new ArrayList<>();
    /**
     * Final list; callers add sections to it rather than replacing it.
     */
    @b_2("sections")
    final List<Section> mSections = new ArrayList<>();
    @b_2("is_allow_splits")
    boolean mIsAllowSplits;

    /**
     * Serialized with plain Gson, unlike the other bodies in this package.
     */
    public static String toJson(TmxInitiateResaleArchticsPostBody tmxInitResaleArchPostBody) {
        return new Gson().toJson(tmxInitResaleArchPostBody);
    }

    public static final class SeatDescription {
        @b_2("is_required")
        boolean mIsRequired;
        @b_2("description")
        String mDescription;
    }

    public static final class PayoutPrice {
        @b_2("currency")
        public String mCurrency;
        @b_2("amount")
        public String mAmount;
    }

    public static final class Event {
        @b_2("event_id")
        public String mEventId;

    }

    public static final class Section {
        @b_2("section_name")
        String mSectionName;
        @b_2("rows")
        final List<Row> mRows = new ArrayList<>();
    }

    public static final class Row {
        @b_2("row_name")
        String mRowName;
        @b_2("tickets")
        List<Ticket> mTickets = new ArrayList<>();
    }

    public static final class Ticket {
        @b_2("ticket_id")
        String mTicketId;
    }
}
