package app.venue;

/**
 * Marker type shared by search states such as FilterState and Searching.
 */
public interface SearchState {
}
