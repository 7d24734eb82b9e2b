/*
 * Collects optional search filters for the Ticketmaster Discovery API and turns them into a flat
 * map of query-string parameters. Callers fill the nested Builder through chained setters, and
 * build() passes that Builder to the outer constructor, whose init block copies each field into a
 * private read-only snapshot. toMap() then walks the snapshot. It skips absent or empty values,
 * formats dates, joins ID lists with commas, and always adds a page size plus three fixed
 * parameters. A Builder can also be seeded from an existing query to derive a changed copy,
 * because its second constructor reads the snapshot back.
 */
package com.dranotix.discoveryapi.entity

import android.icu.text.SimpleDateFormat
import android.icu.util.TimeZone
import com.dranotix.discoveryapi.models.DiscoveryLocationQuery
import com.dranotix.discoveryapi.utils.getISO8601GMTStringFromDate
import java.util.Date
import java.util.Locale

/**
 * Used to simplify query building for Ticketmaster
 * Discovery api.
 */
class TMDiscoveryQueryBuilder(val builder: Builder) {

    /**
     * Each field holds the value last set on the Builder, or null when its setter was never
     * called; toMap() treats null as leaving that parameter out.
     */
    private val entityIds: List<String>?
    private val attractionIds: List<String>?
    private val classificationIds: List<String>?
    private val countryCode: String?
    private val currentPage: Int?
    private val location: DiscoveryLocationQuery?
    private val dmaId: Int?
    private val endDate: Date?
    private val eventIds: List<String>?
    private val keyword: String?
    private val shouldIncludeTBA: Boolean?
    private val shouldIncludeTBD: Boolean?
    private val shouldIncludeTestEvents: Boolean?
    private val marketId: Int?
    private val onSaleStartDateTime: Date?
    private val onSaleEndDateTime: Date?
    private val onSaleAfterDateTime: Date?
    private val postalCode: String?
    private val promoterId: Int?
    private val pageSize: Int?
    private val sortBy: SortBy?
    private val source: Source?
    private val resource: String?
    private val startDate: Date?
    private val stateCode: String?
    private val locale: String?
    private val venueIds: List<String>?

    init {
        // Copies the Builder's fields once, so later setter calls on that Builder do not change
        // these fields, though the public builder property still points at the same mutable
        // Builder. Lists and Dates are shared by reference here, not duplicated.
        entityIds = builder.entityIds
        attractionIds = builder.attractionIds
        classificationIds = builder.classificationIds
        countryCode = builder.countryCode
        currentPage = builder.currentPage
        location = builder.location
        dmaId = builder.dmaId
        endDate = builder.endDate
        eventIds = builder.eventIds
        keyword = builder.keyword
        shouldIncludeTBA = builder.shouldIncludeTBA
        shouldIncludeTBD = builder.shouldIncludeTBD
        shouldIncludeTestEvents = builder.shouldIncludeTestEvents
        marketId = builder.marketId
        onSaleStartDateTime = builder.onSaleStartDateTime
        onSaleEndDateTime = builder.onSaleEndDateTime
        onSaleAfterDateTime = builder.onSaleAfterDateTime
        postalCode = builder.postalCode
        promoterId = builder.promoterId
        pageSize = builder.pageSize
        sortBy = builder.sortBy
        source = builder.source
        resource = builder.resource
        startDate = builder.startDate
        stateCode = builder.stateCode
        locale = builder.locale
        venueIds = builder.venueIds
    }

    /**
     * Query parameter names as written into the map by toMap(). ENTITY_ID and EVENT_ID share the
     * key id, so both fill the same map entry.
     */
    companion object {
        const val VIEW = "view"
        const val EXTENSIONS = "extensions"
        const val CLIENT_VISIBILITY = "clientVisibility"
        const val COUNTRY_CODE = "countryCode"
        const val CURRENT_PAGE = "page"
        const val EVENT_ID = "id"
        const val DMA_ID = "dmaId"
        const val INCLUDE_TBA = "includeTBA"
        const val INCLUDE_TBD = "includeTBD"
        const val INCLUDE_TEST = "includeTest"
        const val KEYWORD = "keyword"
        const val LOCALE = "locale"
        const val LAT_LONG = "latlong"
        const val MARKET_ID = "marketId"
        const val ONSALE_START = "onsaleStartDateTime"
        const val ONSALE_END = "onsaleEndDateTime"
        const val ONSALE_AFTER = "onsaleOnAfterStartDate"
        const val POSTAL_CODE = "postalCode"
        const val PROMOTER_ID = "promoterId"
        const val PAGE_SIZE = "size"
        const val SORT_BY = "sort"
        const val SOURCE = "source"
        const val RESOURCE = "resource"
        const val STATE_CODE = "stateCode"
        const val ENTITY_ID = "id"
        const val ATTRACTION_ID = "attractionId"
        const val CLASSIFICATION_ID = "classificationId"
        const val VENUE_ID = "venueId"
        const val START_DATE = "startDateTime"
        const val END_DATE = "endDateTime"
        const val RADIUS = "radius"
        const val UNIT = "unit"

        /**
         * Default page size
         */
        private const val DEFAULT_PAGE_SIZE = 20
    }

    /**
     * Maps each source filter to the lowercase string that toMap() writes under the source key.
     */
    enum class Source(val value: String) {
        UNIVERSE("universe"),
        TICKET_WEB("ticketweb"),
        TICKETMASTER("ticketmaster"),
        FRONT_GATE("frontgate"),
        TMR("tmr")
    }

    /**
     * Each value is written verbatim as the sort parameter. Some carry two fields before the
     * direction, such as name,date,asc, so the commas inside belong to one value and are not list
     * separators.
     */
    enum class SortBy(val value: String) {
        NAME_ASC("name,asc"),
        NAME_DESC("name,desc"),
        DATE_ASC("date,asc"),
        DATE_DESC("date,desc"),
        RELEVANCE_ASC("relevance,asc"),
        RELEVANCE_DESC("relevance,desc"),
        DISTANCE_ASC("distance,asc"),
        NAME_DATE_ASC("name,date,asc"),
        NAME_DATE_DESC("name,date,desc"),
        DATE_NAME_ASC("date,name,asc"),
        DATE_NAME_DESC("date,name,desc"),
        ONSALE_START_DATE_ASC("onsaleStartDate,asc")
    }

    /**
     * Mutable collector for the query's filters. Each setter stores its argument and returns the
     * same Builder so calls can be chained, and build() may be called more than once, each call
     * producing a fresh snapshot.
     */
    class Builder {

        /**
         * Readable within the module so the outer constructor can copy it, but writable only
         * through this class's setters and constructors; every field below follows the same
         * pattern.
         */
        internal var entityIds: List<String>? = null
            private set

        internal var attractionIds: List<String>? = null
            private set

        internal var classificationIds: List<String>? = null
            private set

        internal var countryCode: String? = null
            private set

        internal var currentPage: Int? = null
            private set

        internal var location: DiscoveryLocationQuery? = null
            private set

        internal var dmaId: Int? = null
            private set

        internal var endDate: Date? = null
            private set

        internal var eventIds: List<String>? = null
            private set

        internal var keyword: String? = null
            private set

        internal var shouldIncludeTBA: Boolean? = null
            private set

        internal var shouldIncludeTBD: Boolean? = null
            private set

        internal var shouldIncludeTestEvents: Boolean? = null
            private set

        internal var marketId: Int? = null
            private set

        internal var onSaleStartDateTime: Date? = null
            private set

        internal var onSaleEndDateTime: Date? = null
            private set

        internal var onSaleAfterDateTime: Date? = null
            private set

        internal var postalCode: String? = null
            private set

        internal var promoterId: Int? = null
            private set

        internal var pageSize: Int? = null
            private set

        internal var sortBy: SortBy? = null
            private set

        internal var source: Source? = null
            private set

        internal var resource: String? = null
            private set

        internal var startDate: Date? = null
            private set

        internal var stateCode: String? = null
            private set

        internal var locale: String? = null
            private set

        internal var venueIds: List<String>? = null
            private set

        /**
         * Starts with all filters null, so toMap() on an untouched build emits only the default
         * page size and the fixed parameters.
         */
        constructor()

        /**
         * Reverses the outer init block by reading the snapshot's private fields, which a nested
         * class may access. This lets an existing query be modified and rebuilt without changing
         * the original.
         */
        constructor(tmDiscoveryQueryBuilder: TMDiscoveryQueryBuilder) {
            this.entityIds = tmDiscoveryQueryBuilder.entityIds
            this.attractionIds = tmDiscoveryQueryBuilder.attractionIds
            this.classificationIds = tmDiscoveryQueryBuilder.classificationIds
            this.countryCode = tmDiscoveryQueryBuilder.countryCode
            this.currentPage = tmDiscoveryQueryBuilder.currentPage
            this.location = tmDiscoveryQueryBuilder.location
            this.dmaId = tmDiscoveryQueryBuilder.dmaId
            this.endDate = tmDiscoveryQueryBuilder.endDate
            this.eventIds = tmDiscoveryQueryBuilder.eventIds
            this.keyword = tmDiscoveryQueryBuilder.keyword
            this.shouldIncludeTBA = tmDiscoveryQueryBuilder.shouldIncludeTBA
            this.shouldIncludeTBD = tmDiscoveryQueryBuilder.shouldIncludeTBD
            this.shouldIncludeTestEvents = tmDiscoveryQueryBuilder.shouldIncludeTestEvents
            this.marketId = tmDiscoveryQueryBuilder.marketId
            this.onSaleStartDateTime = tmDiscoveryQueryBuilder.onSaleStartDateTime
            this.onSaleEndDateTime = tmDiscoveryQueryBuilder.onSaleEndDateTime
            this.onSaleAfterDateTime = tmDiscoveryQueryBuilder.onSaleAfterDateTime
            this.postalCode = tmDiscoveryQueryBuilder.postalCode
            this.promoterId = tmDiscoveryQueryBuilder.promoterId
            this.pageSize = tmDiscoveryQueryBuilder.pageSize
            this.sortBy = tmDiscoveryQueryBuilder.sortBy
            this.source = tmDiscoveryQueryBuilder.source
            this.resource = tmDiscoveryQueryBuilder.resource
            this.startDate = tmDiscoveryQueryBuilder.startDate
            this.stateCode = tmDiscoveryQueryBuilder.stateCode
            this.locale = tmDiscoveryQueryBuilder.locale
            this.venueIds = tmDiscoveryQueryBuilder.venueIds
        }

        /**
         * Setters accept only non-null values, so a filter can be replaced but not cleared on the
         * same Builder; start from a new Builder to drop one. An empty list is still stored here
         * and is filtered out later in toMap().
         */
        fun entityIds(entityIds: List<String>): Builder {
            this.entityIds = entityIds
            return this
        }

        fun attractionIds(attractionIds: List<String>): Builder {
            this.attractionIds = attractionIds
            return this
        }

        fun classificationIds(classificationIds: List<String>): Builder {
            this.classificationIds = classificationIds
            return this
        }

        fun countryCode(countryCode: String): Builder {
            this.countryCode = countryCode
            return this
        }

        /**
         * No range check is made here; any Int, including zero or negatives, is later sent
         * unchanged under page.
         */
        fun currentPage(currentPage: Int): Builder {
            this.currentPage = currentPage
            return this
        }

        fun location(location: DiscoveryLocationQuery): Builder {
            this.location = location
            return this
        }

        fun dmaId(dmaId: Int): Builder {
            this.dmaId = dmaId
            return this
        }

        fun endDate(endDate: Date): Builder {
            this.endDate = endDate
            return this
        }

        fun eventIds(eventIds: List<String>): Builder {
            this.eventIds = eventIds
            return this
        }

        fun keyword(keyword: String): Builder {
            this.keyword = keyword
            return this
        }

        fun shouldIncludeTBA(shouldIncludeTBA: Boolean): Builder {
            this.shouldIncludeTBA = shouldIncludeTBA
            return this
        }

        fun shouldIncludeTBD(shouldIncludeTBD: Boolean): Builder {
            this.shouldIncludeTBD = shouldIncludeTBD
            return this
        }

        fun shouldIncludeTestEvents(shouldIncludeTestEvents: Boolean): Builder {
            this.shouldIncludeTestEvents = shouldIncludeTestEvents
            return this
        }

        fun marketId(marketId: Int): Builder {
            this.marketId = marketId
            return this
        }

        fun onSaleStartDateTime(onSaleStartDateTime: Date): Builder {
            this.onSaleStartDateTime = onSaleStartDateTime
            return this
        }

        fun onSaleEndDateTime(onSaleEndDateTime: Date): Builder {
            this.onSaleEndDateTime = onSaleEndDateTime
            return this
        }

        fun onSaleAfterDateTime(onSaleAfterDateTime: Date): Builder {
            this.onSaleAfterDateTime = onSaleAfterDateTime
            return this
        }

        fun postalCode(postalCode: String): Builder {
            this.postalCode = postalCode
            return this
        }

        fun promoterId(promoterId: Int): Builder {
            this.promoterId = promoterId
            return this
        }

        /**
         * Zero or negative sizes are accepted here but replaced by the default of 20 when toMap()
         * runs.
         */
        fun pageSize(pageSize: Int): Builder {
            this.pageSize = pageSize
            return this
        }

        fun sortBy(sortBy: SortBy): Builder {
            this.sortBy = sortBy
            return this
        }

        fun source(source: Source): Builder {
            this.source = source
            return this
        }

        fun resource(resource: String): Builder {
            this.resource = resource
            return this
        }

        fun startDate(startDate: Date): Builder {
            this.startDate = startDate
            return this
        }

        fun stateCode(stateCode: String): Builder {
            this.stateCode = stateCode
            return this
        }

        fun locale(locale: String): Builder {
            this.locale = locale
            return this
        }

        fun venueIds(venueIds: List<String>): Builder {
            this.venueIds = venueIds
            return this
        }

        /**
         * Hands this Builder to the outer constructor, which copies its current fields.
         */
        fun build(): TMDiscoveryQueryBuilder {
            return TMDiscoveryQueryBuilder(this)
        }
    }

    /**
     * This method convert all valid query parameters to map.
     * @return Map of String
     */
    fun toMap(): Map<String, String> {
        // A new HashMap is created on each call, so entry order is not defined and callers should
        // not depend on it.
        val params = HashMap<String, String>()
        // Used only for startDate. Its pattern writes a literal Z suffix, so the time zone is set
        // to UTC below for that suffix to hold; the instant at epoch zero becomes
        // 1970-01-01T00:00:00Z.
        val dateFormatISO8601DateTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'",
                Locale.US);
        // Date-only formatter for onSaleAfterDateTime. No time zone is set on it, so the day is
        // taken in the device's default zone, unlike startDate.
        val dateFormatDate = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        dateFormatISO8601DateTime.timeZone = TimeZone.getTimeZone("UTC")
        // Inside the first run block the receiver is the list, so the bare entityIds resolves to
        // the outer property. The block returns that same list when it has elements and null when
        // it is empty, so an empty list adds no key. A non-empty list such as a and b is joined to
        // a,b.
        this.entityIds?.run {
            if (isNotEmpty()) entityIds else null
        }?.run {
            params[TMDiscoveryQueryBuilder.ENTITY_ID] = joinToString(",")
        }
        this.attractionIds?.run {
            if (isNotEmpty()) attractionIds else null
        }?.run {
            params[TMDiscoveryQueryBuilder.ATTRACTION_ID] = joinToString(",")
        }
        this.classificationIds?.run {
            if (isNotEmpty()) classificationIds else null
        }?.run {
            params[TMDiscoveryQueryBuilder.CLASSIFICATION_ID] = joinToString(",")
        }
        // Both the takeIf and the following run reject an empty string, so countryCode is added
        // only when it has at least one character; whitespace-only strings still pass.
        countryCode?.takeIf { it?.isNotEmpty() == true }
                ?.run { if (isNotEmpty()) countryCode else null }?.run {
            params[TMDiscoveryQueryBuilder.COUNTRY_CODE] = this
        }
        // This and the other Int parameters below are written with toString() without any range
        // check, so values such as 0 or -1 are sent unchanged.
        currentPage?.run {
            params[TMDiscoveryQueryBuilder.CURRENT_PAGE] = this.toString()
        }
        // Writes three keys together. latlong joins latitude and longitude with a comma and a
        // space, giving for example 40.7, -74.0; radius and the unit's string value are written
        // alongside it.
        location?.run {
            params[TMDiscoveryQueryBuilder.LAT_LONG] = "${geoPoint.latitude}, ${geoPoint.longitude}"
            params[TMDiscoveryQueryBuilder.RADIUS] = radius.toString()
            params[TMDiscoveryQueryBuilder.UNIT] = unit.value
        }
        dmaId?.run {
            params[TMDiscoveryQueryBuilder.DMA_ID] = this.toString()
        }
        // endDate, onSaleStartDateTime and onSaleEndDateTime go through the shared
        // getISO8601GMTStringFromDate extension, while startDate uses the local formatter. A
        // change to the date format therefore has to be made in both places.
        endDate?.run {
            params[TMDiscoveryQueryBuilder.END_DATE] = this.getISO8601GMTStringFromDate()
        }
        // Writes to the same id key as entityIds. Because it runs later, a non-empty eventIds list
        // replaces any entityIds value in the result.
        this.eventIds?.run {
            if (isNotEmpty()) eventIds else null
        }?.run {
            params[TMDiscoveryQueryBuilder.EVENT_ID] = joinToString(",")
        }
        // Uses the same two empty-string checks as countryCode, so an empty keyword is omitted
        // rather than sent blank.
        keyword?.takeIf { it?.isNotEmpty() == true }
                ?.run { if (isNotEmpty()) keyword else null }?.run {
            params[TMDiscoveryQueryBuilder.KEYWORD] = this
        }
        // Only an explicit true emits yes, and false and null both leave the key out; the same
        // holds for the TBD and test-event flags below.
        shouldIncludeTBA?.takeIf { it == true }?.run {
            params[TMDiscoveryQueryBuilder.INCLUDE_TBA] = "yes"
        }
        shouldIncludeTBD?.takeIf { it == true }?.run {
            params[TMDiscoveryQueryBuilder.INCLUDE_TBD] = "yes"
        }
        shouldIncludeTestEvents?.takeIf { it == true }?.run {
            params[TMDiscoveryQueryBuilder.INCLUDE_TEST] = "yes"
        }
        marketId?.run {
            params[TMDiscoveryQueryBuilder.MARKET_ID] = this.toString()
        }
        onSaleStartDateTime?.run {
            params[TMDiscoveryQueryBuilder.ONSALE_START] = this.getISO8601GMTStringFromDate()
        }
        // Written as a date only, yyyy-MM-dd, computed in the device's default zone.
        onSaleAfterDateTime?.run {
            params[TMDiscoveryQueryBuilder.ONSALE_AFTER] = dateFormatDate.format(this)
        }
        onSaleEndDateTime?.run {
            params[TMDiscoveryQueryBuilder.ONSALE_END] = this.getISO8601GMTStringFromDate()
        }
        postalCode?.takeIf { it?.isNotEmpty() == true }
                ?.run { if (isNotEmpty()) postalCode else null }?.run {
            params[TMDiscoveryQueryBuilder.POSTAL_CODE] = this
        }
        promoterId?.run {
            params[TMDiscoveryQueryBuilder.PROMOTER_ID] = this.toString()
        }
        // The run block returns Unit rather than null, so the elvis branch runs only when pageSize
        // is null or fails takeIf. With pageSize 50 the entry is 50, and with 0, -5 or no value it
        // is 20.
        pageSize?.takeIf { it > 0 }?.run {
            params[TMDiscoveryQueryBuilder.PAGE_SIZE] = this.toString()
        } ?: run {
            params[TMDiscoveryQueryBuilder.PAGE_SIZE] = TMDiscoveryQueryBuilder.DEFAULT_PAGE_SIZE.toString()
        }
        sortBy?.run {
            params[TMDiscoveryQueryBuilder.SORT_BY] = this.value
        }
        source?.run {
            params[TMDiscoveryQueryBuilder.SOURCE] = this.value
        }
        // Uses the same empty-string filtering as countryCode; stateCode and locale below follow
        // it too.
        resource?.takeIf { it?.isNotEmpty() == true }
                ?.run { if (isNotEmpty()) resource else null }?.run {
            params[TMDiscoveryQueryBuilder.RESOURCE] = this
        }
        // Formats the outer startDate property rather than the run receiver. Both are the same
        // Date here, so the output is that instant rendered in UTC.
        startDate?.run {
            params[TMDiscoveryQueryBuilder.START_DATE] = dateFormatISO8601DateTime.format(startDate)
        }
        stateCode?.takeIf { it?.isNotEmpty() == true }
                ?.run { if (isNotEmpty()) stateCode else null }?.run {
            params[TMDiscoveryQueryBuilder.STATE_CODE] = this
        }
        locale?.takeIf { it?.isNotEmpty() == true }
                ?.run { if (isNotEmpty()) locale else null }?.run {
            params[TMDiscoveryQueryBuilder.LOCALE] = this
        }
        // Uses the same empty-list filtering as entityIds, joining non-empty lists with commas.
        venueIds?.run {
            if (isNotEmpty()) venueIds else null
        }?.run {
            params[TMDiscoveryQueryBuilder.VENUE_ID] = joinToString(",")
        }
        // These three entries are added on every call whatever the builder holds, after all
        // optional keys; none of the optional keys share these names.
        params[TMDiscoveryQueryBuilder.VIEW] = "internal"
        params[TMDiscoveryQueryBuilder.EXTENSIONS] = "ticketmaster"
        params[TMDiscoveryQueryBuilder.CLIENT_VISIBILITY] = "tmol,harrypotter"
        // Returned through the read-only Map type, although the object is the mutable HashMap
        // built above.
        return params
    }
}
