/*
 * Gson model for the transfer details reply: a TmxTransferDetailItem holds one transfer and its
 * list of Ticket seats. Fields are private, with getters and no setters, so Gson fills them by
 * reflection and the rest of the code only reads them. The nested classes are static, so Gson can
 * build them without an outer instance.
 */
package com.dranotix.tickets.transfer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Holds the model classes for a list of ticket transfers, as the transfer details call returns
 * them; the JSON keys come from the SerializedName annotations.
 */
public final class TmxTransferDetailsResponseBody
{
    /**
     * One transfer of an order's seats. It is Serializable (stored per event by
     * TmxListDataStorage), so every nested type it holds is Serializable as well.
     */
    public final static class TmxTransferDetailItem implements Serializable
    {
        /**
         * Fixed so that a stored item is checked against the class version. A changed value makes
         * items written earlier fail to load.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Ids, labels and seat numbers all arrive as strings, so nothing here parses a number.
         */
        @SerializedName("transfer_id") private String transferId;
        @SerializedName("status") private String status;
        @SerializedName("transfer_date") private String transferDate;
        @SerializedName("recipient") private String recipient;
        @SerializedName("ref_order_id") private String refOrderId;
        @SerializedName("section_label") private String sectionLabel;
        @SerializedName("row_label") private String rowLabel;
        @SerializedName("start_seat_number") private String startSeatNumber;
        @SerializedName("end_seat_number") private String endSeatNumber;
        /**
         * A primitive int, so a missing "ticket_count" key leaves 0 rather than null.
         */
        @SerializedName("ticket_count") private int ticketCount;
        /**
         * Resolves to the nested Ticket class below, not to any other Ticket type.
         */
        @SerializedName("tickets") private List<Ticket> tickets;

        public String getTransferId()
        {
            return transferId;
        }

        public String getStatus()
        {
            return status;
        }

        public String getTransferDate()
        {
            return transferDate;
        }

        public String getRecipient()
        {
            return recipient;
        }

        public String getRefOrderId()
        {
            return refOrderId;
        }

        public String getSectionLabel()
        {
            return sectionLabel;
        }

        public String getRowLabel()
        {
            return rowLabel;
        }

        public String getStartSeatNumber()
        {
            return startSeatNumber;
        }

        public String getEndSeatNumber()
        {
            return endSeatNumber;
        }

        public int getTicketCount()
        {
            return ticketCount;
        }

        /**
         * Null when the JSON has no "tickets" key.
         */
        public List<Ticket> getTickets()
        {
            return tickets;
        }
    }

    /**
     * One transferred seat.
     */
    public final static class Ticket implements Serializable
    {
        /**
         * A version number of its own. An item serializes its tickets along with it, so both
         * numbers must stay the same for stored items to load.
         */
        private static final long serialVersionUID = 1L;

        /**
         * These keys repeat the item's section_label and row_label for each seat, so every seat
         * carries its own section and row.
         */
        @SerializedName("seat_label") private String seatLabel;
        @SerializedName("section_label") private String sectionLabel;
        @SerializedName("row_label") private String rowLabel;

        public String getSeatLabel()
        {
            return seatLabel;
        }

        public String getSectionLabel()
        {
            return sectionLabel;
        }

        public String getRowLabel()
        {
            return rowLabel;
        }
    }
}
