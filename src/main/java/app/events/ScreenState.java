package app.events;

/**
 * Marker type for whole-screen states such as FeedState and SearchState.
 */
public interface ScreenState {
}
