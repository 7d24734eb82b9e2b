/*
 * Builds resale endpoint URLs by appending paths and query strings to the base URL and config
 * segment from TmxGlobalConstants. The posting-policy URL depends on a ticket list. For a listing
 * it expands bundled ticket ids into one id per listed seat and takes the event and section from
 * the first ticket. For cancellation it adds the event id, each distinct order id and each seat
 * posting id. Query values are appended as given, without encoding.
 */
package com.dranotix.tickets.util;

import android.text.TextUtils;

import com.dranotix.tickets.TmxGlobalConstants;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Pattern;

public class ResaleUrlUtils {

    private static final String TAG = ResaleUrlUtils.class.getSimpleName();

    private ResaleUrlUtils() {

    }

    public static String getCancelPostingsUrl(TmxEventTicketsResponseBody.EventTicket eventTicket) {
        StringBuilder sb = new StringBuilder(TmxGlobalConstants.TMX_BASE_URL).append(TmxGlobalConstants.TMX_URL_CONFIG).append("/postings/");
        // Returns an empty string instead of a URL ending in /postings/ when the posting id is
        // null or empty.
        if(TextUtils.isEmpty(eventTicket.mPostingId)){
            Log.e(TAG, "Posting id is missing for a cancel posting endpoint call.");
            return "";
        }
        sb.append(eventTicket.mPostingId);
        return sb.toString();
    }

    public static String getEditCreditCardUrl(String ccId) {
        StringBuilder sb = new StringBuilder(TmxGlobalConstants.TMX_BASE_URL).append(TmxGlobalConstants.TMX_URL_CONFIG).append("/member/wallet/creditCards/");
        // For example, ccId 42 yields .../member/wallet/creditCards/42.json.
        sb.append(ccId);
        sb.append(".json");
        return sb.toString();
    }

    public static String getFanWalletTokenUrl() {
        StringBuilder sb = new StringBuilder(TmxGlobalConstants.TMX_BASE_URL).append(TmxGlobalConstants.TMX_URL_CONFIG).append("/member/wallet/token.json");
        return sb.toString();
    }

    public static String getPostingPolicyUrl(boolean cancelEndPoint, List<TmxEventTicketsResponseBody.EventTicket> tickets) {
        StringBuilder builder = new StringBuilder(TmxGlobalConstants.TMX_BASE_URL).append(TmxGlobalConstants.TMX_URL_CONFIG);

        builder.append("/postings/policy");

        // The listing query is built only when cancelEndPoint is false and tickets is non-null.
        // Every other case goes to the cancellation branch.
        if (!cancelEndPoint && tickets != null) {

            boolean firstTicket = true;


            for (String id : getUnbundledTicketIds(tickets)) {
                // The first id is prefixed with '?' and later ones with '&'. For example, ids A
                // and B give ?ticket_ids[]=A&ticket_ids[]=B.
                if(firstTicket){
                    builder.append('?');
                    firstTicket = false;
                }else {
                    builder.append('&');
                }

                builder.append("ticket_ids[]=" + id);
            }

            builder.append("&event_id=" + tickets.get(0).mEventId);
            builder.append("&section=" + tickets.get(0).mSectionLabel);
        }
        else {
            builder.append("?event_id=");
            builder.append(tickets.get(0).mEventId);
            // The HashSet makes each order id appear once, in no fixed order. Seat posting ids are
            // added once per ticket, duplicates included.
            HashSet<String> orderIdSet = new HashSet<>();

            for (int i = 0; i < tickets.size(); i++) {
                orderIdSet.add(tickets.get(i).mOrderId);
            }
            for (String orderId : orderIdSet) {
                builder.append("&order_id=");
                builder.append(orderId);
            }

            for (TmxEventTicketsResponseBody.EventTicket ticket : tickets) {
                builder.append("&seat_posting_ids[]=");
                builder.append(ticket.mSeatPostingId);
            }
        }
        Log.d("Posting Policy", "Url " + builder.toString());
        return builder.toString();
    }

    public static String getSellerProfileInfoUrl() {
        StringBuilder sb = new StringBuilder(TmxGlobalConstants.TMX_BASE_URL).append(TmxGlobalConstants.TMX_URL_CONFIG).append("/postings/profile");
        return sb.toString();
    }

    private static List<String> getUnbundledTicketIds(List<TmxEventTicketsResponseBody.EventTicket> tickets) {
        List<String> ticketIdList = new ArrayList<>();

        for (TmxEventTicketsResponseBody.EventTicket ticket : tickets) {
            if (ticket.mResaleListedCount > 1) {
                int qty = ticket.mResaleListedCount;
                // Pattern.quote is needed because split takes a regex, where a bare "." would
                // match any character.
                String[] bits = ticket.mTicketId != null ? ticket.mTicketId.split(Pattern.quote(".")) : null;
                if(bits == null || bits.length != 4){
                    ticketIdList.add(ticket.mTicketId);
                }else{
                    for (int i = 0; i < qty; i++) {
                        int deltaId = Integer.parseInt(bits[bits.length - 1]) + i;
                        String ticketId = ticket.mTicketId.substring(0, ticket.mTicketId.lastIndexOf(".") + 1) + deltaId;
                        ticketIdList.add(ticketId);
                    }
                }
            } else {
                ticketIdList.add(ticket.mTicketId);
            }
        }
        return ticketIdList;
    }
}
