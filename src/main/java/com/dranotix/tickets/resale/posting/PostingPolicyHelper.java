/*
 * Builds the GET URL for the posting-policy endpoint from a list of event tickets. getUrl picks
 * the query form. For a host login, or a null list, it uses buildQueryForHost, which sends the
 * first ticket's event and order ids plus comma-joined seat posting ids. Otherwise it repeats
 * ticket_ids[] for every id that getUnbundledTicketIds expands, then adds the first ticket's event
 * id and section.
 */
package com.dranotix.tickets.resale.posting;

import com.dranotix.tickets.TmxGlobalConstants;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.tickets.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

class PostingPolicyHelper {

    public PostingPolicyHelper(){}

    /**
     * Expands a ticket listed more than once into consecutive ids by incrementing the last
     * dot-separated part. For example, "a.b.c.7" with mResaleListedCount 3 gives "a.b.c.7",
     * "a.b.c.8" and "a.b.c.9". Ids that are null or do not have exactly four parts are added
     * unchanged, once. A non-numeric fourth part throws NumberFormatException.
     */
    private List<String> getUnbundledTicketIds(List<TmxEventTicketsResponseBody.EventTicket> tickets) {
        List<String> items = new ArrayList<>();
        for (TmxEventTicketsResponseBody.EventTicket i : tickets) {
            int count = i.mResaleListedCount;
            if (count > 1) {
                String[] ticketId = null;
                if (i.mTicketId != null) {
                    ticketId = i.mTicketId.split(Pattern.quote("."));
                }
                if (ticketId != null) {
                    if (ticketId.length == 4) {
                        for (int j = 0; j < count; j++) {
                            int lastNumber = Integer.parseInt(ticketId[3]);
                            int newLastNumber = lastNumber + j;
                            String seatId = i.mTicketId;
                            int lastDotIndex = seatId.lastIndexOf(".");
                            seatId = seatId.substring(0, lastDotIndex + 1) + newLastNumber;
                            items.add(seatId);
                        }
                    } else { // unable to parse
                        items.add(i.mTicketId);
                    }
                } else {
                    items.add(i.mTicketId);
                }
            } else {
                items.add(i.mTicketId);
            }
        }
        return items;
    }

    /**
    * Build query of Seat Posting Ids
    * */
    public String buildQueryForHost(List<TmxEventTicketsResponseBody.EventTicket> eventTicketList) {
        StringBuilder queryForHost = new StringBuilder();
        // Requires a non-empty list, since get(0) throws otherwise; the event and order ids come
        // from the first ticket only.
        queryForHost.append("?event_id=").append(eventTicketList.get(0).mEventId)
                .append("&order_id=").append(eventTicketList.get(0).mOrderId)
                .append("&seat_posting_ids[]=");

        for (int i = 0; i < eventTicketList.size(); i++) {
            TmxEventTicketsResponseBody.EventTicket eventTicketTemp = eventTicketList.get(i);
            if (eventTicketTemp.getPostingPolicyTickets().size() > 0) {
                for (int j = 0; j < eventTicketTemp.getPostingPolicyTickets().size(); j++) {
                    // Puts a comma after every id except the very last one of the last ticket.
                    // Suppose the tickets hold posting-policy seats s1 and s2, then a ticket with
                    // none and mSeatPostingId s3. The query ends "seat_posting_ids[]=s1,s2,s3".
                    if (i == eventTicketList.size() - 1 && j == eventTicketTemp.getPostingPolicyTickets().size() - 1) {
                        queryForHost.append(eventTicketTemp.getPostingPolicyTickets().get(j).seatPostingId);
                    } else {
                        queryForHost.append(eventTicketTemp.getPostingPolicyTickets().get(j).seatPostingId).append(",");
                    }
                }
            } else {
                if (i == eventTicketList.size() - 1) {
                    queryForHost.append(eventTicketTemp.mSeatPostingId);
                } else
                    queryForHost.append(eventTicketTemp.mSeatPostingId).append(",");
            }
        }
        return queryForHost.toString();
    }

    /**
    * Build URL of tickets
    * */
    public String getUrl(boolean isUserHostLogin, List<TmxEventTicketsResponseBody.EventTicket> tickets) {
        StringBuilder builder = new StringBuilder(TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/postings/policy");
        // A null list always lands here and yields the bare URL. A host login with an empty list
        // does the same.
        if (isUserHostLogin || tickets == null) {
            if (tickets != null && tickets.size() > 0)
                builder.append(buildQueryForHost(tickets));
        } else {
            // For non-empty tickets the first expanded id opens the query with '?' and the rest
            // use '&'. With an empty list nothing is appended and the bare policy URL is returned.
            boolean startedArgs = false;
            List<String> ticketList = getUnbundledTicketIds(tickets);
            for (String ticketId : ticketList) {
                if (!startedArgs) {
                    startedArgs = true;
                    builder.append('?');
                } else
                    builder.append('&');
                builder.append("ticket_ids[]=" + ticketId);
            }
            // Uses '&' because, for a non-empty list, the expanded ids above always add at least
            // one parameter and so have already opened the query with '?'.
            if (tickets.size() > 0) {
                builder.append("&event_id=" + tickets.get(0).mEventId);
                builder.append("&section=" + tickets.get(0).mSectionLabel);
            }
        }
        Log.d("Posting Policy", "Url " + builder.toString());
        return builder.toString();
    }
}
