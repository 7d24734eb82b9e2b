/*
 * Shared compile-time constants for the discovery API layer. They hold query-parameter keys,
 * paging defaults, category id strings, language tags, storage and intent-extra keys, URL path
 * segments and per-market domains. Because they are `const val`, each value is inlined where it is
 * used, so changing one only takes effect in code that is recompiled.
 */
package com.dranotix.discoveryapi

const val LOCALE = "locale"
const val VIEW = "view"
const val RESOURCE = "resource"
/**
 * Paging defaults: the first page is index 0, not 1, and a page holds 20 items unless a caller
 * sets a size.
 */
const val DEFAULT_STARTING_PAGE = 0
const val DEFAULT_PAGE_SIZE = 20
const val START_DATE = "startDateTime"
const val END_DATE = "endDateTime"
const val DMA_ID = "dmaId"
const val VENUE_ID = "venueId"
const val MARKET_ID = "marketId"
const val ONSALE_START = "onsaleStartDateTime"
const val ONSALE_AFTER = "onsaleOnAfterStartDate"
const val ONSALE_END = "onsaleEndDateTime"
const val STATE_CODE = "stateCode"
const val POSTAL_CODE = "postalCode"
const val KEYWORD = "keyword"
const val LATLONG = "latlong"
const val RADIUS = "radius"
const val UNIT = "unit"
/**
 * Category identifiers are kept as strings, so they can go straight into query values and be
 * compared with string ids without conversion.
 */
const val SPORTS_CATEGORY = "10004"
const val ARTS_THEATER_CATEGORY = "10002"
const val FAMILY_CATEGORY = "10003"
const val CONCERT_CATEGORY = "10001"
const val MISCELLANEOUS_CATEGORY = "10005"
const val SPORT_FOOTBALL_CATEGORY = "10006"
const val SPORT_BASEBALL_CATEGORY = "10007"
const val SPORT_BASKETBALL_CATEGORY = "10008"
const val SPORT_HOCKEY_CATEGORY = "10009"
/**
 * CLASSIFICATION_NAME, CURRENT_PAGE, PAGE_SIZE and CLASSIFICATION_ID are wire-level key names, so
 * renaming a value changes what the server receives.
 */
const val CLASSIFICATION_NAME = "classificationName"
const val CURRENT_PAGE = "page"
const val PAGE_SIZE = "size"
const val CLASSIFICATION_ID = "classificationId"
const val ATTRACTION_ID = "attractionId"
/**
 * ENTITY_ID and EVENT_ID have the same value, so any code that keys on one also matches the other.
 */
const val ENTITY_ID = "id"
const val EVENT_ID = "id"
// language
const val EN_LANG = "en-us" // US
const val EN_CA_LANG = "en-ca" // Canada
const val EN_AU_NZ_LANG = "en-au" // AU & NZ
const val FR_CA_LANG = "fr-ca" // Canada
const val EN_UK_IE_LANG = "en-gb" // UK & IE
const val ES_MX_LANG = "es-mx" // Mexico

// country names
const val CA_NAME = "Canada"
const val US_NAME = "United States"
/**
 * These two are storage keys, not country names, even though they sit among the country names.
 */
const val EVENT_PREFERENCE = "TM_FAVORITE_EVENT_IDS"
const val BROWSING_MARKET_SELECTION_KEY = "BROWSING_MARKET_SELECTION"
const val AU_NAME = "Australia"
const val NZ_NAME = "New Zealand"

// parameter
const val LANGUAGE_PARAMETER = "language"
const val USER_PARAMETER = "user-agent"

// Extras
const val EXTRA_FORCE_ENABLE_FAVORITES = "Force_Enable_Favorites"
const val EXTRA_VENUE_ID = "EXTRA_VENUE_ID"
const val EXTRA_ARTIST_ID = "EXTRA_ARTIST_ID"
const val EXTRA_CATEGORY_PATH = "EXTRA_CATEGORY_PATH"

// URLS
const val EVENT_PATH = "/event/"
const val VENUE_PATH = "/venue/"
const val ARTIST_PATH = "/artist/"
const val SEARCH_PATH = "/search/"

// sorting
const val SORT_BY = "sort"

/**
 * A single asterisk used as a wildcard value.
 */
const val WILD_CARD = "*"

const val TM_DEMO_PACKAGE_NAME = "com.dranotix.purchase"
const val TM_APP_PACKAGE_NAME = "com.dranotix.mobile.android.na"

// ICCP
const val ICCP_CATEGORY_HOMEPAGE_PARAM = "f_popularTicketCategories"
const val ICCP_CATEGORY_PAGE_PARAM = "f_appCategoryPage"
const val HIDE_WEB_HEART_ICON_PARAM = "x-flag-app-favorites"
const val HIDE_WEB_COUNTRY_ICON_PARAM = "x-flag-webview-country-picker"

const val COUNTRY_POINTER_DISMISSED_KEY = "COUNTRY_POINTER_DISMISSED_KEY"
const val COUNTRY_DIALOG_DISMISSED_KEY = "COUNTRY_DIALOG_DISMISSED_KEY"
const val EXTRA_CAME_FROM = "CAME_FROM"
const val REGION_PARAM = "region"
/**
 * A header-style key with its matching value on the next line; the two are meant to be sent
 * together.
 */
const val PLATFORM_PARAMETER = "X-Tmplatform"
const val PLATFORM_GLOBAL_VALUE = "global"
const val IGNITE_CLIENT_PARAM = "ignite"
const val IGNITE_GLOBAL_WEB_PARAM = "f_appviewglobal"
const val PRE_PURCHASE_PREFERENCES = "pre_purchase_preferences"
const val CLIENT_VISIBILITY = "clientVisibility"
const val DISCOVER_UK_DOMAIN = "ticketmaster.co.uk"
const val DISCOVER_US_DOMAIN = "dranotix.com"
const val DISCOVER_CA_DOMAIN = "ticketmaster.ca"
const val DISCOVER_MX_DOMAIN = "dranotix.com.mx"
const val DISCOVER_AU_DOMAIN = "dranotix.com.au"
const val DISCOVER_NZ_DOMAIN = "ticketmaster.co.nz"
const val DISCOVER_IE_DOMAIN = "ticketmaster.ie"
const val DISCOVER_US = "ticketmaster-us"
const val DISCOVER_UK = "ticketmaster-uk"
const val DISCOVER_VIEW = "internal"
const val INCLUDE_TEST = "includeTest"
const val INCLUDE_TBA = "includeTBA"
const val INCLUDE_TBD = "includeTBD"
const val INCLUDE_SPELL_CHECK = "includeSpellcheck"
const val SOURCE = "source"
const val PROMOTER_ID = "promoterId"
/**
 * One string holding two comma-separated values. The attraction and event services pass it
 * unchanged as the visibility argument of TMDiscoveryParams.
 */
const val DISCOVER_VISIBILITY = "tmol,harrypotter"
/**
 * DISCOVERY_EXTENSION and DISCOVER_VIEW are passed alongside DISCOVER_VISIBILITY in that fixed
 * order when TMDiscoveryParams is built.
 */
const val DISCOVERY_EXTENSION = "ticketmaster"
const val ID = "id"
const val DOMAIN = "domain"
const val PREFFERRED_COUNTRY = "preferredCountry"
const val COUNTRY_CODE = "countryCode"
const val EXTENSIONS = "extensions"
const val UK_NAME = "United Kingdom"
const val IE_NAME = "Ireland"
const val MX_NAME = "México"
