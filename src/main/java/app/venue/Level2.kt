package app.venue

/** The venue's levels, each with the venueLevel number its points of interest carry. */
enum class Level2(val level: Int) {
    L100(100),
    L200(200),
    L300(300),
    EV(0),
}
