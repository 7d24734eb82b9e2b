/*
 * Builds the screen's EventItem from an Event2 plus a caller-supplied liked flag. The date label
 * comes from ClientProvider: its showings formatter when there are several showings, otherwise a
 * tonight string for a start today or the provider's date formatter. A separate today flag, a
 * blank-to-null ticket link, an id string and a parsed venue id then go with the event's other
 * fields into the EventItem constructor.
 */
package app.events;

import android.text.format.DateUtils;

import com.yinzcam.venues.sba.R;

import app.event.model.Event2;
import app.event.model.EventClass;
import app.event.model.EventIdsKt;
import app.event.model.Showing;
import client.ClientProvider;
import eventmodel.EventItem;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;

/**
 * Maps an [Event2] to the [EventItem] the screen renders. The per-account
 * liked flag is supplied by the caller.
 */
public final class FeedItemMapper {
    public final ClientProvider clientProvider;

    public FeedItemMapper(ClientProvider clientProvider) {
        this.clientProvider = clientProvider;
    }

    public final EventItem toUiItem(Event2 event, boolean liked) {
        String dateStr;
        boolean today;
        Intrinsics.checkNotNullParameter(event, "<this>");
        List<Showing> showings = event.eventShowings;
        // With zero or one showing the label rests on firstStartTime alone.
        if (showings.size() > 1) {
            dateStr = clientProvider.formatShowings(showings);
        } else {
            // firstStartTime is in epoch seconds; DateUtils.isToday takes milliseconds, hence the
            // multiplication, e.g. 1700000000 becomes 1700000000000, while Instant.ofEpochSecond
            // takes the raw value.
            long eventDateMs = event.firstStartTime * 1000;
            // Converting with the system default zone makes the formatted date follow the device's
            // time zone.
            LocalDateTime date = LocalDateTime.ofInstant(Instant.ofEpochSecond(event.firstStartTime), ZoneId.systemDefault());
            if (DateUtils.isToday(eventDateMs)) {
                dateStr = clientProvider.context.getString(R.string.tonight);
                Intrinsics.checkNotNull(dateStr);
            } else {
                String formattedDate = clientProvider.dateFormatter.format(date);
                Intrinsics.checkNotNullExpressionValue(formattedDate, "format(...)");
                dateStr = formattedDate;
            }
        }
        // The today flag reads the first showing's start, not firstStartTime, and so can differ
        // from the date label; with no showings it falls back to firstStartTime.
        long timeMs = (showings.isEmpty() ? event.firstStartTime : ((Showing) CollectionsKt.first(showings)).showingStartTime) * 1000;
        if (DateUtils.isToday(timeMs)) {
            today = true;
        } else {
            today = false;
        }
        String ticketLink = event.eventTicketLink;
        // An empty or whitespace-only ticket link yields a null ticketsUrl.
        String ticketsUrl = !StringsKt.isBlank(ticketLink) ? ticketLink : null;
        String idString = EventIdsKt.idString(event);
        String venueIdText = event.atVenuId;
        // A missing or non-numeric venue id such as "A12" becomes null instead of throwing, while
        // "42" becomes 42.
        Integer venueId = venueIdText != null ? StringsKt.toIntOrNull(venueIdText) : null;
        // The team flag is true only when eventClass is EventClass.TEAM.
        return new EventItem(event.eventId, event.eventTitle, event.eventTagline, event.eventBodyDecoded, event.eventImage, event.verticalImageUrl, event.squareImageUrl, dateStr, today, event.eventCategory, liked, event.eventLink, ticketsUrl, idString, event.eventClass == EventClass.TEAM, venueId);
    }
}
