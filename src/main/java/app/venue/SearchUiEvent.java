package app.venue;

/**
 * Empty marker interface that declares no members or default methods.
 */
public interface SearchUiEvent {
}
