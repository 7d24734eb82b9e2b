/*
 * Turns a JSON array of resale postings into TmxPostingItem objects and exposes their values
 * through getters and public nested fields. In fromJson, Gson builds the whole tree by reflection,
 * matching each field to its SerializedName key, so a new field needs only the annotation and a
 * matching JSON key. Every nested model class implements Serializable. The copy constructor clones
 * a posting's header data, and setTickets then attaches a separate ticket list.
 */
package com.dranotix.tickets.resale;

import com.google.gson.Gson;
import com.dranotix.tickets.eventlist.EventSource;
import com.dranotix.tickets.util.Log;

import com.google.gson.JsonSyntaxException;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import com.google.gson.reflect.TypeToken;

/**
 * Holds the parsing entry point and the model classes for a list of resale postings; the JSON keys
 * come from the SerializedName annotations, so a renamed field keeps its wire name.
 */
public final class TmxPostingDetailsResponseBody
{
    /**
     * Log tag; getCanonicalName gives the fully qualified, dotted name of the class.
     */
    private static final String TAG = TmxPostingDetailsResponseBody.class.getCanonicalName();

    /**
     * Parses a JSON array of postings. Returns null, not an empty list, when parsing throws
     * JsonSyntaxException, so callers must check for null; other exceptions are not caught here.
     */
    public static List<TmxPostingItem> fromJson(String jsonString)
    {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the List<TmxPostingItem> element type that
        // erasure would drop; with a raw List, Gson would fill the list with generic maps instead
        // of TmxPostingItem objects.
        Type type = new TypeToken<List<TmxPostingItem>>()
        {
        }.getType();
        try
        {
            // Gson maps each array element to a TmxPostingItem and ignores JSON keys that have no
            // matching annotated field.
            return gson.fromJson(jsonString, type);
        }
        catch (JsonSyntaxException e)
        {
            // Only the parser's message is logged, not the response text.
            Log.e(TAG, "fromJson: " + e.getMessage());
            return  null;
        }
    }

    public final static class TmxPostingItem implements Serializable
    {
        /**
         * A fixed serial version means Java serialization of this class does not depend on a hash
         * computed from its shape; the nested classes declare none, so Java computes one for each
         * of them.
         */
        private static final long serialVersionUID = -4997877566111155431L;

        @SerializedName("event") private Event event;
        @SerializedName("expiration_offset") private String expirationOffset;
        @SerializedName("is_allow_splits") boolean isAllowSplits;
        @SerializedName("payout_price") private Price payoutPrice;
        @SerializedName("fee_price") private Price feePrice;
        @SerializedName("ticket_price") private Price ticketPrice;
        @SerializedName("buyer_price") private Price buyerPrice;
        @SerializedName("pricing_model") private String pricingModel;
        @SerializedName("posting_id") private String postingId;
        @SerializedName("payout_method") private String payoutMethod;
        /**
         * Stays null when the JSON has no seat_descriptions key, while tickets below starts as an
         * empty list, because Gson runs the public no-arg constructor and its field initializers
         * before it fills the keys that are present.
         */
        @SerializedName("seat_descriptions") private List<SeatDescription> seatDescriptions = null;
        @SerializedName("sections") private List<Section> sections = null;
        @SerializedName("tickets") private List<Ticket> tickets = new ArrayList<>();
        @SerializedName("status") String status;
        @SerializedName("add_datetime") String addDatetime;

        public TmxPostingItem()
        {
        }

        /**
         * Returns false when is_allow_splits is absent, since false is Java's default for a
         * boolean field.
         */
        public boolean allowSplits()
        {
            return isAllowSplits;
        }

        public String getAddDatetime()
        {
            return addDatetime;
        }

        public Price getBuyerPrice()
        {
            return buyerPrice;
        }

        public Event getEvent()
        {
            return event;
        }

        public String getExpirationOffset()
        {
            return expirationOffset;
        }

        public Price getFeePrice()
        {
            return feePrice;
        }

        public String getPayoutMethod()
        {
            return payoutMethod;
        }

        public Price getPayoutPrice()
        {
            return payoutPrice;
        }

        public String getPostingId()
        {
            return postingId;
        }

        public String getPricingModel()
        {
            return pricingModel;
        }

        public List<SeatDescription> getSeatDescriptions()
        {
            return seatDescriptions;
        }

        public List<Section> getSections()
        {
            return sections;
        }

        public String getStatus()
        {
            return status;
        }

        public Price getTicketPrice()
        {
            return ticketPrice;
        }

        public List<Ticket> getTickets()
        {
            return tickets;
        }

        /**
         * Stores the given reference without copying it, so later changes to the passed list show
         * through getTickets.
         */
        public void setTickets(List<Ticket> tickets)
        {
            this.tickets = tickets;
        }

        /**
         * Makes a shallow copy: the event, prices and strings share references with item, and seat
         * descriptions and sections get new lists holding the same elements, with a null list in
         * item becoming an empty one. Tickets are not copied, so the field initializer leaves the
         * copy with an empty ticket list that setTickets can replace. Example: an item with two
         * sections and tickets [A, B] yields a copy holding the same two Section objects and no
         * tickets.
         */
        public TmxPostingItem(TmxPostingItem item)
        {
            this.event = item.event;
            this.expirationOffset = item.expirationOffset;
            this.isAllowSplits = item.isAllowSplits;
            this.payoutPrice = item.payoutPrice;
            this.feePrice = item.feePrice;
            this.ticketPrice = item.ticketPrice;
            this.buyerPrice = item.buyerPrice;
            this.pricingModel = item.pricingModel;
            this.postingId = item.postingId;
            this.payoutMethod = item.payoutMethod;
            this.seatDescriptions = new ArrayList<>();
            if (item.seatDescriptions != null)
            {
                this.seatDescriptions.addAll(item.seatDescriptions);
            }
            this.sections = new ArrayList<>();
            if (item.sections != null)
            {
                this.sections.addAll(item.sections);
            }
            this.status = item.status;
            this.addDatetime = item.addDatetime;
        }

        /**
         * Event data nested under the posting's event key; all fields are public and Gson sets
         * them directly.
         */
        public static final class Event implements Serializable
        {
            @SerializedName("archtics_event_id") public String archticsEventId;
            @SerializedName("archtics_event_code") public String archticsEventCode;
            @SerializedName("event_date") public EventDate eventDate;
            @SerializedName("ticket_count") public int ticketCount;
            @SerializedName("event_image") public EventImage eventImage;
            /**
             * Maps the underscore-prefixed key _large.
             */
            @SerializedName("_large") public boolean large;
            @SerializedName("description") public String description;
            @SerializedName("venue") public Venue venue;
            @SerializedName("host_event") public boolean hostEvent;
            @SerializedName("event_type_name") public String eventTypeName;
            @SerializedName("name") public String name;

            public static final class Venue implements Serializable
            {
                @SerializedName("venue_id") public String venueId;
                @SerializedName("timezone") public String timezone;
                @SerializedName("name") public String name;
                @SerializedName("geolocation") public Geolocation geolocation;
                @SerializedName("address") public Address address;

                public static final class Address implements Serializable
                {
                    @SerializedName("postal_code") public String postalCode;
                    @SerializedName("line_1") public String line1;
                    @SerializedName("country") public String country;
                    @SerializedName("city") public String city;
                    @SerializedName("region") public String region;
                }

                /**
                 * Coordinates are kept as the strings that were sent; nothing in this file
                 * converts them to numbers.
                 */
                public static final class Geolocation implements Serializable
                {
                    @SerializedName("altitude") public String altitude;
                    @SerializedName("latitude") public String latitude;
                    @SerializedName("longitude") public String longitude;
                }
            }

            public static final class EventDate implements Serializable
            {
                @SerializedName("has_time_override") public boolean hasTimeOverride;
                @SerializedName("has_date_override") public boolean hasDateOverride;
                @SerializedName("date_override_text") public String dateOverrideText;
                @SerializedName("time_override_text") public String timeOverrideText;
                @SerializedName("duration") public int duration;
            }

            public static final class EventImage implements Serializable
            {
                @SerializedName("height") public int height;
                @SerializedName("width") public int width;
                @SerializedName("image_id") public String imageId;
                @SerializedName("name") public String name;
                @SerializedName("url") public String url;
            }
        }

        public static final class SeatDescription implements Serializable
        {
            @SerializedName("is_required") public boolean isRequired;
            @SerializedName("description") public String description;
        }

        /**
         * A section holds rows and each row holds SectionTicket entries, so a single seat is
         * reached through sections, then rows, then tickets; rows and tickets stay null when their
         * keys are absent.
         */
        public static final class Section implements Serializable
        {
            @SerializedName("section_name") public String sectionName;
            @SerializedName("section_label") public String sectionLabel;
            @SerializedName("formatted_section_name") public String formattedSectionName;
            @SerializedName("rows") public List<Row> rows = null;

            public static final class Row implements Serializable
            {
                @SerializedName("row_name") public String rowName;
                @SerializedName("row_label") public String rowLabel;
                @SerializedName("formatted_row_name") public String formattedRowName;
                @SerializedName("tickets") public List<SectionTicket> tickets = null;

                public static final class SectionTicket implements Serializable
                {
                    @SerializedName("ticket_id") public String ticketId;
                    @SerializedName("seat_label") public String seatLabel;
                    @SerializedName("entry_gate") public String entryGate;
                    /**
                     * Declared int, so a fractional JSON number here makes Gson throw
                     * JsonSyntaxException and fromJson return null for the whole array;
                     * Ticket.ticketPrice below is a float.
                     */
                    @SerializedName("ticket_price") public int ticketPrice;
                    /**
                     * Has no SerializedName, unlike the same field in Ticket, so parsing does not fill
                     * it from the posting JSON.
                     */
                    public EventSource mSource;
                }
            }
        }

        /**
         * The amount stays a string, so parsing does no number conversion or rounding; callers
         * must parse it before doing any arithmetic.
         */
        public static final class Price implements Serializable
        {
            @SerializedName("currency") public String currency;
            @SerializedName("amount") public String amount;
        }

        /**
         * Flat ticket record under the posting's tickets key; it repeats the section and row
         * labels as strings instead of nesting them as Section does.
         */
        public static final class Ticket implements Serializable
        {
            @SerializedName("ticket_id") public String ticketId;
            @SerializedName("posting_id") public String postingId;
            @SerializedName("posting_status") public String postingStatus;
            @SerializedName("transfer_status") public String transferStatus;
            @SerializedName("entry_gate") public String entryGate;
            @SerializedName("seat_label") public String seatLabel;
            @SerializedName("section_label") public String sectionLabel;
            @SerializedName("row_label") public String rowLabel;
            @SerializedName("order_id") public String orderId;
            @SerializedName("seat_posting_id") public String seatPostingId;
            @SerializedName("event_name") public String eventName;
            @SerializedName("ticket_type") public String ticketType;
            /**
             * Filled from ticket_source by Gson's handling of the EventSource type.
             */
            @SerializedName("ticket_source") public EventSource mSource;
            @SerializedName("ticket_price") public float ticketPrice;
            @SerializedName("barcode") public String barcode;
            @SerializedName("barcode_url") public String barcodeUrl;
            @SerializedName("render_status") public String renderStatus;
            @SerializedName("event_code") public String eventCode;
            @SerializedName("event_id") public String eventId;
        }
    }
}
