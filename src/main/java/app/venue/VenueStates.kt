package app.venue

/** The map state before the venue's content has loaded. */
object InitialState : MapEvent

/** The map state after the venue's content failed to load; the screen offers a retry. */
object LoadFailed : MapEvent

/** The search panel's content while neither a search nor a filter is active. */
object LoadingContent : SearchState
