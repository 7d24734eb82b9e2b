package app.effects

/** Opens the artist overlay for the event with this URI (from a deep link's artistToOpen). */
data class OpenArtistEvent(val artistUri: String) : Persistable

/** Opens a website (from a deep link's websiteToOpen). */
data class OpenUrlEvent(val url: String) : Persistable
