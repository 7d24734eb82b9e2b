package app.device;

/**
 * An action a click on an event item asks for: open its artist page, its ticket page or a ticket
 * link. ActionDispatcher handles each kind.
 */
public interface AppEvent {
}
