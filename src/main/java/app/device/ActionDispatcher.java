/*
 * Turns a user action into one side effect by testing its concrete type in a fixed order: artist
 * page, then ticket page, then ticket URI. Each branch makes a single call on one of the three
 * collaborators given at construction and returns at once. No other state is kept between calls.
 */
package app.device;

import androidx.compose.ui.platform.UriHandler;

import app.artist.overlay.ArtistOverlay;
import app.ticketmaster.TicketmasterManager;
import cafe.adriel.voyager.navigator.Navigator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Routes each AppEvent to a single handler: artist pages to the navigator, ticket pages to the
 * ticket manager, URIs to the UriHandler.
 */
public final class ActionDispatcher {
    public final TicketmasterManager ticketmasterManager;
    public final UriHandler uriHandler;
    public final Navigator navigator;

    public ActionDispatcher(
        TicketmasterManager ticketmasterManager,
        UriHandler uriHandler,
        Navigator navigator
    ) {
        // These checks throw before any field is assigned, so a dispatcher is never built with a
        // null ticket manager or URI handler.
        Intrinsics.checkNotNullParameter(ticketmasterManager, "ticketmasterManager");
        Intrinsics.checkNotNullParameter(uriHandler, "uriHandler");

        this.ticketmasterManager = ticketmasterManager;
        this.uriHandler = uriHandler;
        // navigator is not null-checked like the others; a null only fails when an artist action
        // is handled.
        this.navigator = navigator;
    }

    /**
     * The artist branch builds a new ArtistOverlay from the event's id and name and pushes it, so
     * each artist action adds one more screen to the navigator's stack.
     */
    public final void handleAction(AppEvent action) {
        if (action instanceof OpenArtistPage) {
            OpenArtistPage openArtistPage = (OpenArtistPage) action;
            String eventId = openArtistPage.eventId;
            String eventName = openArtistPage.eventName;
            ArtistOverlay artistOverlay = new ArtistOverlay(eventId, eventName);
            this.navigator.push(artistOverlay);
            return;
        }

        if (action instanceof OpenTicketPage) {
            OpenTicketPage openTicketPage = (OpenTicketPage) action;
            String ticketsId = openTicketPage.ticketsId;
            String eventName = openTicketPage.eventName;
            this.ticketmasterManager.launchPurchase(ticketsId, eventName);
            return;
        }

        // This point is reached only after both earlier checks fail. Any AppEvent other than the
        // three handled types ends in NoWhenBranchMatchedException, so a new event type needs its
        // own branch here.
        if (!(action instanceof OpenTicketsUri)) {
            throw new NoWhenBranchMatchedException();
        }
        String ticketsUri = ((OpenTicketsUri) action).ticketsUri;
        this.uriHandler.openUri(ticketsUri);
    }
}
