package app.venue

/** The point-of-interest categories the filters offer, each with the category id the content uses. */
enum class Category2(val id: String) {
    RESTAURANTS("restaurants"),
    FOOD_AND_DRINK("food_and_drink"),
    ACCESSIBILITY("venue_access"),
    FAN_SERVICES("fan_services"),
    WASHROOMS("washrooms"),
    MERCHANDISE("merchandise"),
}
