package app.events;

/**
 * Declares no members, so implementing it adds no behaviour.
 */
public interface FeedMarker {}
