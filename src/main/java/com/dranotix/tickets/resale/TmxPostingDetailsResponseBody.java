package com.dranotix.tickets.resale;

import com.google.gson.Gson;
import com.dranotix.tickets.eventlist.EventSource;
import com.dranotix.tickets.util.Log;

import jsonerrors.JsonReadException;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import jsonannotations.JsonName;

import typereflection.TypeCapture;

/**
 * Holds the parsing entry point and the model classes for a list of resale postings; the JSON keys
 * come from the JsonName annotations, so a renamed field keeps its wire name.
 */
public final class TmxPostingDetailsResponseBody
{
    private static final String TAG = TmxPostingDetailsResponseBody.class.getCanonicalName();

    /**
     * Parses a JSON array of postings. Returns null, not an empty list, when parsing throws
     * JsonReadException, so callers must check for null; other exceptions are not caught here.
     */
    public static List<TmxPostingItem> fromJson(String jsonString)
    {
        Gson gson = new Gson();
        // The anonymous subclass keeps the generic element type, which a plain List.class would
        // lose, so the parser can build TmxPostingItem elements.
        Type type = new TypeCapture<List<TmxPostingItem>>()
        {
        }.getType();
        try
        {
            return gson.fromJson(jsonString, type);
        }
        catch (JsonReadException e)
        {
            Log.e(TAG, "fromJson: " + e.getMessage());
            // A null result here means malformed input; it is distinct from an empty array, which
            // parses to an empty list.
            return  null;
        }
    }

    /**
     * One resale posting. It is Serializable, so every nested type it holds must be Serializable
     * as well, or serializing an item fails at runtime.
     */
    public final static class TmxPostingItem implements Serializable
    {
        /**
         * Changing this id makes previously serialized items fail to deserialize.
         */
        private static final long serialVersionUID = -4997877566111155431L;

        @JsonName("event") private Event event;
        @JsonName("expiration_offset") private String expirationOffset;
        @JsonName("is_allow_splits") boolean isAllowSplits;
        @JsonName("payout_price") private Price payoutPrice;
        @JsonName("fee_price") private Price feePrice;
        @JsonName("ticket_price") private Price ticketPrice;
        @JsonName("buyer_price") private Price buyerPrice;
        @JsonName("pricing_model") private String pricingModel;
        @JsonName("posting_id") private String postingId;
        @JsonName("payout_method") private String payoutMethod;
        /**
         * Stays null when the JSON has no such key; the copy constructor turns that into an empty
         * list.
         */
        @JsonName("seat_descriptions") private List<SeatDescription> seatDescriptions = null;
        @JsonName("sections") private List<Section> sections = null;
        /**
         * Starts as an empty list, but parsing or setTickets can still replace it with null.
         */
        @JsonName("tickets") private List<Ticket> tickets = new ArrayList<>();
        @JsonName("status") String status;
        @JsonName("add_datetime") String addDatetime;

        public TmxPostingItem()
        {
        }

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
         * Stores the given list as is, with no copy, so later changes by the caller show through.
         */
        public void setTickets(List<Ticket> tickets)
        {
            this.tickets = tickets;
        }

        /**
         * Copies a posting. The seat description and section lists are new lists, so adding to or
         * removing from them does not affect the source, but the elements and all Price and Event
         * objects are shared. A null list in the source becomes an empty list here.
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
            // Tickets are not copied, so the copy keeps the field's initial empty list; use
            // setTickets to carry them over.
            this.sections = new ArrayList<>();
            if (item.sections != null)
            {
                this.sections.addAll(item.sections);
            }
            this.status = item.status;
            this.addDatetime = item.addDatetime;
        }

        public static final class Event implements Serializable
        {
            @JsonName("archtics_event_id") public String archticsEventId;
            @JsonName("archtics_event_code") public String archticsEventCode;
            @JsonName("event_date") public EventDate eventDate;
            @JsonName("ticket_count") public int ticketCount;
            @JsonName("event_image") public EventImage eventImage;
            /**
             * The leading underscore in the key is part of the wire name and must be kept.
             */
            @JsonName("_large") public boolean large;
            @JsonName("description") public String description;
            @JsonName("venue") public Venue venue;
            @JsonName("host_event") public boolean hostEvent;
            @JsonName("event_type_name") public String eventTypeName;
            @JsonName("name") public String name;

            public static final class Venue implements Serializable
            {
                @JsonName("venue_id") public String venueId;
                @JsonName("timezone") public String timezone;
                @JsonName("name") public String name;
                @JsonName("geolocation") public Geolocation geolocation;
                @JsonName("address") public Address address;

                public static final class Address implements Serializable
                {
                    @JsonName("postal_code") public String postalCode;
                    @JsonName("line_1") public String line1;
                    @JsonName("country") public String country;
                    @JsonName("city") public String city;
                    @JsonName("region") public String region;
                }

                public static final class Geolocation implements Serializable
                {
                    @JsonName("altitude") public String altitude;
                    @JsonName("latitude") public String latitude;
                    @JsonName("longitude") public String longitude;
                }
            }

            public static final class EventDate implements Serializable
            {
                @JsonName("has_time_override") public boolean hasTimeOverride;
                @JsonName("has_date_override") public boolean hasDateOverride;
                @JsonName("date_override_text") public String dateOverrideText;
                @JsonName("time_override_text") public String timeOverrideText;
                @JsonName("duration") public int duration;
            }

            public static final class EventImage implements Serializable
            {
                @JsonName("height") public int height;
                @JsonName("width") public int width;
                @JsonName("image_id") public String imageId;
                @JsonName("name") public String name;
                @JsonName("url") public String url;
            }
        }

        public static final class SeatDescription implements Serializable
        {
            @JsonName("is_required") public boolean isRequired;
            @JsonName("description") public String description;
        }

        public static final class Section implements Serializable
        {
            @JsonName("section_name") public String sectionName;
            @JsonName("section_label") public String sectionLabel;
            @JsonName("formatted_section_name") public String formattedSectionName;
            @JsonName("rows") public List<Row> rows = null;

            public static final class Row implements Serializable
            {
                @JsonName("row_name") public String rowName;
                @JsonName("row_label") public String rowLabel;
                @JsonName("formatted_row_name") public String formattedRowName;
                @JsonName("tickets") public List<SectionTicket> tickets = null;

                public static final class SectionTicket implements Serializable
                {
                    @JsonName("ticket_id") public String ticketId;
                    @JsonName("seat_label") public String seatLabel;
                    @JsonName("entry_gate") public String entryGate;
                    @JsonName("ticket_price") public int ticketPrice;
                    /**
                     * Has no JsonName, unlike the same field in Ticket, so parsing does not fill
                     * it from the posting JSON.
                     */
                    public EventSource mSource;
                }
            }
        }

        public static final class Price implements Serializable
        {
            @JsonName("currency") public String currency;
            /**
             * Amounts are strings, so any arithmetic needs explicit parsing by the caller.
             */
            @JsonName("amount") public String amount;
        }

        public static final class Ticket implements Serializable
        {
            @JsonName("ticket_id") public String ticketId;
            @JsonName("posting_id") public String postingId;
            @JsonName("posting_status") public String postingStatus;
            @JsonName("transfer_status") public String transferStatus;
            @JsonName("entry_gate") public String entryGate;
            @JsonName("seat_label") public String seatLabel;
            @JsonName("section_label") public String sectionLabel;
            @JsonName("row_label") public String rowLabel;
            @JsonName("order_id") public String orderId;
            @JsonName("seat_posting_id") public String seatPostingId;
            @JsonName("event_name") public String eventName;
            @JsonName("ticket_type") public String ticketType;
            @JsonName("ticket_source") public EventSource mSource;
            /**
             * A float, while SectionTicket keeps its price as an int.
             */
            @JsonName("ticket_price") public float ticketPrice;
            @JsonName("barcode") public String barcode;
            @JsonName("barcode_url") public String barcodeUrl;
            @JsonName("render_status") public String renderStatus;
            @JsonName("event_code") public String eventCode;
            @JsonName("event_id") public String eventId;
        }
    }
}
