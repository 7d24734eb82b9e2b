/*
 * Loads an event list through a repository, tags each event with the member or source it belongs
 * to, blends it with the serialized cache file and exposes the visible subset as EventInfo
 * objects. A caller starts with startLoadingList, which records the member id the request is for,
 * and then passes the server body to handleResponse; that order matters because the tagging step
 * reads the recorded id. handleResponse sorts for the UK config, tags events, rewrites the cache,
 * rebuilds mEventInfoList through filterEvents, and may delete per-event host files and start
 * ticket prefetch. Later edits to EventInfo objects flow back into the cache through updateEvent
 * and updateAllEvents, and EventInfo can be written to and rebuilt from a Parcel.
 */
package com.dranotix.tickets.eventlist;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dranotix.tickets.TmxConstants;
import com.dranotix.tickets.common.TmxAlertMessageResponseObject;
import com.dranotix.tickets.datastore.TmxListDataStorage;
import com.dranotix.tickets.datastore.TmxObjectDataStorage;
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.EventDate;
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.HealthCheck;
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.HostOrder;
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.PromoterBranding;
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.TicketManagement;
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.TmEvent;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.login.UserInfoManager;
import com.dranotix.tickets.network.TmxNetworkRequestListener;
import com.dranotix.tickets.util.CommonUtils;
import com.dranotix.tickets.util.DateUtil;
import com.dranotix.tickets.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Model for event list.
 */

public final class TmxEventListModel {

    /**
     * Log tag for every Log call in this class.
     */
    private static final String TAG = "TmxEventListModel";

    /**
     * Application context used for user, config and file access; the host file and prefetch steps
     * in handleResponse check it for null.
     */
    private Context mContext;
    private TmxEventListRepo mTmxEventListRepo;
    /**
     * Captured at each startLoadingList; handleResponse writes it into memberIdFilter of ARCHTICS
     * and SPORTXR events, so it stays null until a load has been started.
     */
    private String mRequestedMemberId;
    /**
     * Read once in the constructor and used by filterEvents; unlike mRequestedMemberId it is not
     * refreshed on later loads. A null value lets every ARCHTICS and SPORTXR event through the
     * filter.
     */
    private String mSelectedMemberId;
    /**
     * Also read once in the constructor; HOST events pass filterEvents only when it is true.
     */
    private boolean mIsDefaultAccount;
    /**
     * The list handed to callers. populateEventInfoList replaces the object, so a reference taken
     * earlier from getEventInfoList does not see the new list; handleResponse clears the old
     * object first.
     */
    private List<EventInfo> mEventInfoList = new ArrayList<>();
    /**
     * Backing store for the serialized event list file; every cache read and write here except the
     * one in getTmEvents goes through it.
     */
    private TmxListDataStorage<TmxEventListResponseBody.TmEvent> mDataStore = null;
    /**
     * Changed only by incrementRefreshCount and resetRefreshCount; callers read it through
     * getRefreshCount.
     */
    private int mRefreshCount;
    private boolean mAlreadyRetried;
    /**
     * When false, handleResponse returns right after rebuilding the list, skipping host file
     * deletion and ticket prefetch.
     */
    private boolean mPrefetchEnabled;
    private boolean mRefreshQuotaErrorBannerShown;

    public TmxEventListModel(Context context,
                             TmxEventListRepo tmxEventListRepo,
                             boolean prefetchEnabled,
                             TmxListDataStorage<TmxEventListResponseBody.TmEvent> dataStore) {
        mContext = context;
        // The selected member and the default-account flag are captured here only, so an account
        // change after construction is not seen by filterEvents or loadDataFromCache.
        mSelectedMemberId = UserInfoManager.getInstance(mContext).getMemberId();
        mIsDefaultAccount = UserInfoManager.getInstance(mContext).isDefaultAccount();
        mTmxEventListRepo = tmxEventListRepo;
        mPrefetchEnabled = prefetchEnabled;
        mDataStore = dataStore;
    }

    /**
     * Puts POSTPONED events ahead of all others, comparing status case-insensitively. A null
     * status counts as not postponed, so events without a status keep their relative place among
     * the other non-postponed events under the stable sort.
     */
    public static int comparePostponedFirst(TmxEventListResponseBody.TmEvent lhs,
                                            TmxEventListResponseBody.TmEvent rhs) {
        String rhsEventStatus = rhs.getEventStatus();
        String lhsEventStatus = lhs.getEventStatus();

        // Null statuses become empty strings so the equalsIgnoreCase checks below cannot throw; an
        // empty status counts as not postponed.
        if (rhsEventStatus == null) {
            rhsEventStatus = "";
        }
        if (lhsEventStatus == null) {
            lhsEventStatus = "";
        }

        if (rhsEventStatus.equalsIgnoreCase("POSTPONED") &&
                lhsEventStatus.equalsIgnoreCase("POSTPONED")) {

            // When both are postponed the raw strings are compared, so equal spellings give 0 and
            // spellings differing only in case still get an order, for example "POSTPONED" before
            // "Postponed" because 'O' has a lower code point than 'o'.
            return lhsEventStatus.compareTo(rhsEventStatus);

        } else if (rhsEventStatus.equalsIgnoreCase("POSTPONED") &&
                !lhsEventStatus.equalsIgnoreCase("POSTPONED")) {

            return -1;

        } else if (!rhsEventStatus.equalsIgnoreCase("POSTPONED") &&
                lhsEventStatus.equalsIgnoreCase("POSTPONED")) {

            return 1;
        }
        // Neither event postponed: 0 keeps their input order, since Collections.sort on a List is
        // stable.
        return 0;
    }

    /**
     * Checks only ARCHTICS events against DateUtil.isGameDay and stops at the first one reported
     * as a game day.
     */
    private void checkIfGameDayOnList(List<EventInfo> events) {
        // Concatenating the list calls EventInfo.toString on each entry, which prints its name and
        // venue.
        Log.d(TAG, "checkIfGameDayOnList() called with: events = [" + events + "]");

        for (EventInfo eventInfo : events) {
            if (eventInfo.mSource == EventSource.ARCHTICS) {
                if (DateUtil.isGameDay(eventInfo.mEventDate, false)) {
                    break;
                }
            }
        }
    }

    /**
     * Adds each stored event that has no match in the latest list, so events missing from a
     * response stay in the cache. Matching needs a non-null archtics id, or else host id, and
     * memberIdFilter on the stored event; stored events lacking these are always appended.
     */
    private void mergeEvents(List<TmxEventListResponseBody.TmEvent> events,
                             List<TmxEventListResponseBody.TmEvent> storedEvents) {
        Log.d(TAG, "mergeEvents() called with: events = [" + events + "], "
                + "storedEvents = [" + storedEvents + "]");
        for (TmxEventListResponseBody.TmEvent storedEvent : storedEvents) {
            boolean isEventOnList = false;

            for (TmxEventListResponseBody.TmEvent latestEvent : events) {

                // A stored event with an archtics id matches only by that id and never falls back
                // to the host id. Both sides must also share memberIdFilter, so the same archtics
                // event cached for member "A" and loaded for member "B" counts as absent and is
                // appended.
                if (((storedEvent.getArchticsEventId() != null
                        && storedEvent.getArchticsEventId().equals(latestEvent.getArchticsEventId()))
                        || (storedEvent.getArchticsEventId() == null
                        && storedEvent.mHostEventId != null
                        && storedEvent.mHostEventId.equals(latestEvent.mHostEventId)))
                        && storedEvent.memberIdFilter != null
                        && storedEvent.memberIdFilter.equals(latestEvent.memberIdFilter)) {

                    isEventOnList = true;

                    // Keeps the stored banner flag on the fresh copy in place of the value that
                    // came with the response.
                    latestEvent.hasAddToPhoneBannerShown = storedEvent.hasAddToPhoneBannerShown;
                }
            }
            if (!isEventOnList) {
                // Appending changes the caller's list; in handleResponse that same list is then
                // filtered into mEventInfoList and passed to the prefetcher, so cached-only events
                // end up in both.
                events.add(storedEvent);
            }
        }
    }

    /**
     * Gets local file object cache and updates ticket count,
     * merges the cached events in and stores the result.
     */
    private void updateEventsCache(List<TmxEventListResponseBody.TmEvent> events) {

        // Read before the write below, so the file ends up holding the new response plus older
        // entries it lacked.
        List<TmxEventListResponseBody.TmEvent> storedEvents = mDataStore.getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME);

        if (storedEvents != null) {

            // Only archtics-id matches with equal memberIdFilter get counts here; HOST events have
            // no archtics id and are skipped, though mergeEvents below still copies their banner
            // flag.
            for (TmxEventListResponseBody.TmEvent latestEvent : events) {
                for (TmxEventListResponseBody.TmEvent storedEvent : storedEvents) {

                    if (storedEvent.getArchticsEventId() != null
                            && storedEvent.getArchticsEventId().equals(latestEvent.getArchticsEventId())
                            && storedEvent.memberIdFilter != null
                            && storedEvent.memberIdFilter.equals(latestEvent.memberIdFilter)) {
                        // A nonzero stored count replaces the response value, while zero leaves
                        // it: latest 3 with stored 5 becomes 5, latest 3 with stored 0 stays 3.
                        // Counts written back by updateTicketCountInEventListCache therefore take
                        // precedence over the server's.
                        if (storedEvent.mTicketCount != 0) {
                            latestEvent.mTicketCount = storedEvent.mTicketCount;
                        }
                        if (storedEvent.mTransferCount != 0) {
                            latestEvent.mTransferCount = storedEvent.mTransferCount;
                        }
                        if (storedEvent.mResaleSoldCount != 0) {
                            latestEvent.mResaleSoldCount = storedEvent.mResaleSoldCount;
                        }
                        if (storedEvent.mTransferCompleteCount != 0) {
                            latestEvent.mTransferCompleteCount = storedEvent.mTransferCompleteCount;
                        }
                        if (storedEvent.mTransferSentCount != 0) {
                            latestEvent.mTransferSentCount = storedEvent.mTransferSentCount;
                        }
                        if (storedEvent.mResaleCount != 0) {
                            latestEvent.mResaleCount = storedEvent.mResaleCount;
                        }

                        latestEvent.hasAddToPhoneBannerShown = storedEvent.hasAddToPhoneBannerShown;
                    }
                }
            }

            // Runs only when a cache file exists; with no file the response list is stored as it
            // is.
            mergeEvents(events, storedEvents);
        }

        // A failed write is only logged; the caller still goes on with the in-memory list.
        if (!mDataStore.storeLatestDataToLocalFile(events, TmxConstants.Events.EVENTLIST_SER_FILENAME)) {
            Log.e(TAG, "Failed to persist the latest event list to a local file.");
        }
    }

    /**
     * Pushes counts from mEventInfoList into the cached TmEvents and rewrites the file, so counts
     * changed through updateEvent outlive the next handleResponse through the nonzero rule in
     * updateEventsCache.
     */
    private void updateTicketCountInEventListCache() {
        Log.d(TAG, "updateTicketCountInEventListCache() called");

        if (mEventInfoList == null) {
            return;
        }

        List<TmxEventListResponseBody.TmEvent> storedEvents = mDataStore.getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME);

        // No cache file means nothing to update and nothing is written.
        if (storedEvents == null) {
            return;
        }

        for (EventInfo eventInfo : mEventInfoList) {

            for (TmxEventListResponseBody.TmEvent storedEvent : storedEvents) {

                // The id to compare depends on source: host events use the host id, the rest the
                // archtics id, as in EventInfo. Events with no source get no id and
                // never match.
                String sourceEventId = null;

                if (storedEvent.getSource() != null) {
                    switch (storedEvent.getSource()) {
                        case HOST:
                            sourceEventId = storedEvent.mHostEventId;
                            break;
                        case SPORTXR:
                        case MICROFLEX:
                        case ARCHTICS:
                            sourceEventId = storedEvent.getArchticsEventId();
                            break;
                    }
                }


                // An EventInfo with an empty id matches nothing; if several cached entries share
                // the id and filter, every one of them gets the counts.
                if (!TextUtils.isEmpty(eventInfo.mEventId)
                        && !TextUtils.isEmpty(sourceEventId)
                        && eventInfo.mEventId.equals(sourceEventId)
                        && storedEvent.memberIdFilter != null
                        && storedEvent.memberIdFilter.equals(eventInfo.memberIdFilter)) {

                    // All six counts are copied including zeros, unlike the nonzero-only copy in
                    // updateEventsCache.
                    storedEvent.setTicketCount(eventInfo.mTicketCount);
                    storedEvent.setResaleCount(eventInfo.mResaleCount);
                    storedEvent.setResaleSoldCount(eventInfo.mResaleSoldCount);
                    storedEvent.setTransferCompleteCount(eventInfo.mTransferCompleteCount);
                    storedEvent.setTransferSentCount(eventInfo.mTransferSentCount);
                    storedEvent.setTransferCount(eventInfo.mTransferCount);
                }
            }
        }

        // The whole cached list, including entries that did not match, is written back.
        if (!mDataStore.storeLatestDataToLocalFile(storedEvents, TmxConstants.Events.EVENTLIST_SER_FILENAME)) {
            Log.e(TAG, "Failed to update ticket count in a local file.");
        }
    }

    /**
     * Builds a new list on each call; a null input yields an empty list rather than null. An
     * EventSource value not handled by the switch adds nothing.
     */
    public List<EventInfo> filterEvents(List<TmxEventListResponseBody.TmEvent> events) {
        Log.d(TAG, "filterEvents() called with: events = [" + events + "]");

        ArrayList<EventInfo> filteredEvents = new ArrayList<>();

        if (events == null) {
            return filteredEvents;
        }

        for (TmxEventListResponseBody.TmEvent event : events) {

            // Events without a source always pass, whatever the account or member.
            if (event.getSource() == null) {
                filteredEvents.add(new EventInfo(event));
                continue;
            }

            switch (event.getSource()) {

                case HOST:
                    if (mIsDefaultAccount) {
                        filteredEvents.add(new EventInfo(event));
                    }
                    break;
                case MICROFLEX:
                    filteredEvents.add(new EventInfo(event));
                    break;
                case ARCHTICS:
                case SPORTXR:
                    // Compares against the memberIdFilter set in handleResponse: an event tagged
                    // for member "A" passes only while mSelectedMemberId is "A" or null. Events
                    // read from the cache keep the filter they were stored with.
                    if (mSelectedMemberId == null || mSelectedMemberId.equals(event.memberIdFilter)) {
                        filteredEvents.add(new EventInfo(event));
                    }
                    break;
            }

        }

        return filteredEvents;
    }

    public boolean getAlreadyRetried() {
        return mAlreadyRetried;
    }

    /**
     * Returns the live list, not a copy; updateEvent and updateAllEvents change it in place.
     */
    public List<EventInfo> getEventInfoList() {
        return mEventInfoList;
    }


    public int getRefreshCount() {
        return mRefreshCount;
    }

    /**
     * Reads the cache through a fresh store, not mDataStore, and overlays branding, health check
     * and order data from mEventInfoList matched by event id. A missing cache file yields an
     * empty list.
     */
    public List<TmxEventListResponseBody.TmEvent> getTmEvents() {
        TmxListDataStorage<TmxEventListResponseBody.TmEvent> store
                = new TmxListDataStorage<>(mContext, TmxEventListResponseBody.TmEvent.class);

        List<TmxEventListResponseBody.TmEvent> tmEvents = store.getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME);

        if (tmEvents == null) {
            return new ArrayList<>();
        }

        for (EventInfo event : mEventInfoList) {

            if (tmEvents.size() > 0) {

                for (TmxEventListResponseBody.TmEvent tmEvent : tmEvents) {

                    // equals is called on mEventId, so each EventInfo here needs a non-null id.
                    // Matching is by id alone, not memberIdFilter, so one id cached under two
                    // members gets the overlay on both entries.
                    if (event.mEventId.equals(tmEvent.eventId)) {
                        if (event.mPromoterBranding != null) {
                            tmEvent.mPromoterBranding = event.mPromoterBranding;
                            tmEvent.mColor = event.mPromoterBranding.color;
                        }
                        if (event.mHealthCheck != null) {
                            tmEvent.mHealthCheck = event.mHealthCheck;
                        }

                        if (event.ticketManagement != null) {
                            tmEvent.ticketManagement = event.ticketManagement;
                        }

                        tmEvent.isSportXREvent = event.isSportXREvent;
                        // Orders, order ids, ticket count and tap id are copied even when null or
                        // zero, unlike the null-guarded fields above.
                        tmEvent.mHostOrders = event.mHostOrders;
                        tmEvent.mHostOrderIds = event.mHostOrderIds;
                        tmEvent.mTicketCount = event.mTicketCount;
                        tmEvent.tapEventId = event.tapEventId;
                        tmEvent.eventId = event.mEventId;
                    }
                }
            }
        }
        // The overlay is made on the list read from file and is not written back to it.
        return tmEvents;
    }

    /**
     * Handles server load response for the event list.
     */
    public void handleResponse(String response) {
        // A null parse result returns early and leaves mEventInfoList and the cache as they were.
        TmxEventListResponseBody eventListResponseBody = TmxEventListResponseBody.fromJson(response);
        if (eventListResponseBody == null) {
            return;
        }

        // Empties the list object handed out earlier by getEventInfoList; populateEventInfoList
        // later assigns a new one.
        mEventInfoList.clear();

        List<TmxEventListResponseBody.TmEvent> events = eventListResponseBody.getEvents();

        if (ConfigManager.getInstance(mContext).isUK() && !events.isEmpty()) {
            // Sorting happens before tagging and caching, so the cache file keeps this order, with
            // merged cached events appended after it.
            Collections.sort(events, TmxEventListModel::comparePostponedFirst);
        }

        for (TmxEventListResponseBody.TmEvent event : events) {

            // Null-source events get an empty filter and skip the switch.
            if (event.getSource() == null) {
                event.memberIdFilter = "";
                continue;
            }

            switch (event.getSource()) {

                case HOST:
                    // HOST and MICROFLEX get fixed tags that do not depend on the member, so cache
                    // matching and updateEvent treat each as one shared set; ARCHTICS and SPORTXR
                    // are tagged with the member this load was requested for.
                    event.memberIdFilter = "*HOST*";
                    break;
                case SPORTXR:
                case ARCHTICS:
                    event.memberIdFilter = mRequestedMemberId;
                    break;
                case MICROFLEX:
                    event.memberIdFilter = "*MICROFLEX*";
                    break;
            }

        }

        // Must follow the tagging because cache matching compares memberIdFilter; it also appends
        // cached events missing from the response to events.
        updateEventsCache(events);

        List<TmxAlertMessageResponseObject> alertMessages = eventListResponseBody.getAlertMessages();

        CommonUtils.processTmxAlertMessages(mContext, alertMessages, "");

        // Filtering uses the merged list, so cached-only events reach mEventInfoList.
        populateEventInfoList(events);

        //dont clean host order cache if prefect is not enabled
        if(!mPrefetchEnabled) {
            return;
        }

        // Deletes each HOST event's transfer details file, named from its host id plus a fixed
        // suffix in the app files directory: host id "H1" gives "H1_host_transferdetails.ser". A
        // new TmxObjectDataStorage is created for each event.
        for (TmxEventListResponseBody.TmEvent event : events) {
            TmxObjectDataStorage eventDataStore;
            eventDataStore = new TmxObjectDataStorage<>(mContext);
            if (event.getSource() == EventSource.HOST) {
                String hostFileName = event.mHostEventId + "_host_transferdetails.ser";

                if (mContext != null) {
                    eventDataStore.deleteFile(mContext.getFilesDir().getAbsolutePath(), hostFileName);
                }
            }
        }
        // The deletion loop has already run, even on an empty list; this guard only stops the
        // prefetch.
        if (events.isEmpty() || mContext == null) {
            return;
        }

        // Prefetch is skipped when any of the four region checks in ConfigManager is true.
        if(!ConfigManager.getInstance(mContext).isUKEnvironment() && !ConfigManager.getInstance(mContext).isMx() && !ConfigManager.getInstance(mContext).isAustralia() && !ConfigManager.getInstance(mContext).isNewZealand()) {
            TmxTicketsPrefetcher.getInstance(mContext).prefetchTickets(events);
        }
    }

    public void incrementRefreshCount() {
        mRefreshCount++;
    }

    public boolean isErrorBannerShown() {
        return mRefreshQuotaErrorBannerShown;
    }

    /**
     * Converts serialized event list response objects from local file into EventInfo objects.
     */
    public List<EventInfo> loadDataFromCache() {

        // Does not change mEventInfoList; the result is filtered with the constructor-time member
        // and account flag, and a missing file gives an empty list.
        List<TmxEventListResponseBody.TmEvent> events = mDataStore.getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME);

        return filterEvents(events);
    }

    /**
     * Populates event info list variable by extracting data from the provided event objects.
     */
    public void populateEventInfoList(List<TmxEventListResponseBody.TmEvent> events) {
        Log.d(TAG, "populateEventInfoList() called with: events = [" + events + "]");
        // Replaces the list object instead of filling the old one.
        mEventInfoList = filterEvents(events);
        checkIfGameDayOnList(mEventInfoList);
    }

    public void resetRefreshCount() {
        mRefreshCount = 0;
    }

    public void setAlreadyRetried(boolean isAlreadyRetried) {
        mAlreadyRetried = isAlreadyRetried;
    }

    public void setErrorBannerShown(boolean isRefreshQuotaErrorBannerShown) {
        mRefreshQuotaErrorBannerShown = isRefreshQuotaErrorBannerShown;
    }

    public void startLoadingList(TmxNetworkRequestListener callback) {

        // Must run before handleResponse for the same load, which reads this value to tag ARCHTICS
        // and SPORTXR events.
        mRequestedMemberId = UserInfoManager.getInstance(mContext).getMemberId();
        mTmxEventListRepo.getEventList(callback);
    }

    /**
     * Leaves every entry in place, then writes all current counts to the cache file.
     */
    public void updateAllEvents() {
        for (int i = 0; i < mEventInfoList.size(); i++) {
            EventInfo eventInfo = mEventInfoList.get(i);
            if (!TextUtils.isEmpty(eventInfo.mEventId)) {
                mEventInfoList.set(i, eventInfo);
            }
        }

        updateTicketCountInEventListCache();
    }

    public void updateEvent(EventInfo updatedEvent) {
        /* Given updated event could be one of host or archtics event, find it using event id
        type and member id */
        for (int i = 0; i < mEventInfoList.size(); i++) {
            EventInfo storedEvent = mEventInfoList.get(i);
            // Ids compare ignoring case, and filters match when both are empty or null, or equal
            // ignoring case, so a stored "" and an updated null match. Every matching entry is
            // replaced, not only the first.
            if (!TextUtils.isEmpty(storedEvent.mEventId)
                    && storedEvent.mEventId.equalsIgnoreCase(updatedEvent.mEventId)
                    && ((TextUtils.isEmpty(storedEvent.memberIdFilter)
                    && TextUtils.isEmpty(updatedEvent.memberIdFilter))
                    || (!TextUtils.isEmpty(storedEvent.memberIdFilter)
                    && storedEvent.memberIdFilter.equalsIgnoreCase(updatedEvent.memberIdFilter)))) {
                mEventInfoList.set(i, updatedEvent);
            }
        }

        // Writes the new counts to the cache so updateEventsCache can keep them over the next
        // response.
        updateTicketCountInEventListCache();
    }

    /**
     * Flattened view of one TmEvent with the fields the list needs, passed between components as a
     * Parcelable.
     */
    public static class EventInfo implements Parcelable {

        /**
         * Android requires a public static CREATOR for Parcelable; it rebuilds instances through
         * the private Parcel constructor.
         */
        public static final Creator<TmxEventListModel.EventInfo> CREATOR =
                new Creator<TmxEventListModel.EventInfo>() {

                    @Override
                    public TmxEventListModel.EventInfo createFromParcel(Parcel in) {
                        return new TmxEventListModel.EventInfo(in);
                    }

                    @Override
                    public TmxEventListModel.EventInfo[] newArray(int size) {
                        return new TmxEventListModel.EventInfo[size];
                    }
                };

        public EventSource mSource;
        public String mEventVenueId;
        public String mEventImageLink;
        public String mEventVenueDetails;
        public String mCountry;
        public String mEventVenue;
        /**
         * Host id for HOST events, archtics id for the other sources and for events with no
         * source; updateEvent and the cache write-back match on it.
         */
        public String mEventId;
        public String mEventName;
        String mEventCode;
        public boolean mStreamingEvent;
        public boolean mIsPastEvent;
        public boolean hasAddToPhoneBannerShown;

        public EventDate mEventDate;
        private boolean seriesChild;
        /**
         * Copied from the tag set in handleResponse: a member id, "*HOST*", "*MICROFLEX*" or "".
         */
        public String memberIdFilter;
        public String eventStatus;

        public String mArtistId;
        public String mArtistName;

        public List<HostOrder> mHostOrders;
        public List<String> mHostOrderIds;
        public int mTicketCount;
        public int mTransferCount;
        public int mTransferSentCount;
        public int mResaleSoldCount;
        public int mTransferCompleteCount;
        public int mResaleCount;

        public boolean mF2FExchangeEnabled;

        /**
         * Never set from a TmEvent; only the Parcel constructor gives it a value, otherwise it is
         * 0.
         */
        public long lastUpdate = 0;
        public String mHostEventId;
        public boolean mThirdPartyResale;
        public String deviceBindingId;
        public String tapEventId;
        public String mEventTimeZone;
        /**
         * Stays "" when the event has no date or no display text.
         */
        public String mDisplayDateTime = "";
        public PromoterBranding mPromoterBranding;
        public HealthCheck mHealthCheck;
        public TicketManagement ticketManagement;
        public boolean canBeTransfered;
        public boolean canBeSold;
        public boolean isSportXREvent;
        public boolean mUseTmtt;
        public boolean disableAddOns;
        /**
         * Both stay 0 when the venue or its geo location is missing.
         */
        public float latitude;
        public float longitude;

        public EventInfo(TmEvent event) {

            if (event.getSource() == null) {
                // Use the Archtics id in case the event source is not there.
                mEventId = event.mArchticsEventId;
            } else {
                // A source not listed in the switch leaves mEventId null.
                switch (event.getSource()) {
                    case HOST:
                        mEventId = event.mHostEventId;
                        break;
                    case SPORTXR:
                    case MICROFLEX:
                    case ARCHTICS:
                        mEventId = event.mArchticsEventId;
                        break;
                }
            }

            mHostOrderIds = event.mHostOrderIds;
            mEventName = event.getEventName();
            mEventDate = event.mEventDate;
            memberIdFilter = event.memberIdFilter;
            hasAddToPhoneBannerShown = event.hasAddToPhoneBannerShown;

            if (event.getVenue() != null) {
                mEventVenue = event.getVenue().getVenueName();
                mEventVenueId = event.getVenue().getVenueId();
                mEventVenueDetails = event.getVenue().getVenueAddress();
                TmxEventListResponseBody.Venue.Address mEventVenueAddress = event.getVenue().getAddress();

                if (mEventVenueAddress != null) {
                    mCountry = mEventVenueAddress.getCountry();
                }
            } else {
                // With no venue, name and time zone become "", while venue id, details and country
                // stay null.
                mEventVenue = "";
            }

            if (event.getEventImage() != null) {
                mEventImageLink = event.getEventImage().getEventImageUrl();
            } else {
                mEventImageLink = "";
            }

            mEventCode = event.mEventCode;
            mHostEventId = event.mHostEventId;
            mEventTimeZone = event.getVenue() != null ? event.getVenue().mTimeZone : "";

            mIsPastEvent = event.isPastEvent();

            eventStatus = event.mEventStatus;

            if (event.mAttraction != null) {
                mArtistId = event.mAttraction.mId;
                mArtistName = event.mAttraction.mName;
            }

            mHostOrders = event.getHostOrders();

            mThirdPartyResale = event.mThirdPartyResale;

            mTicketCount = event.getTicketCount();
            mTransferCompleteCount = event.getTransferCompleteCount();
            mTransferSentCount = event.getTransferSentCount();
            mTransferCount = event.getTransferCount();
            mResaleSoldCount = event.getResaleSoldCount();
            mResaleCount = event.getResaleCount();

            deviceBindingId = event.deviceBindingId;
            tapEventId = event.getTapEventId();
            seriesChild = event.isSeriesChild();
            canBeTransfered = event.canBeTransfered();
            canBeSold = event.canBeSold();

            mF2FExchangeEnabled = event.isF2FExchangeEnabled();
            mStreamingEvent = event.isStreamingEvent();

            if (event.mEventDate != null) {
                if (event.mEventDate.mDisplayDateTime != null) {
                    mDisplayDateTime = event.mEventDate.mDisplayDateTime;
                }
            }
            mPromoterBranding = event.mPromoterBranding;
            mHealthCheck = event.mHealthCheck;
            ticketManagement = event.ticketManagement;
            isSportXREvent = event.isSportXREvent;
            mUseTmtt = event.useTmtt;

            if (event.getVenue() != null && event.getVenue().getGeoLocation() != null) {
                latitude = event.getVenue().getGeoLocation().getLatitude();
                longitude = event.getVenue().getGeoLocation().getLongitude();
            }

            mSource = event.getSource();
            disableAddOns = event.getDisableAddOn();
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; adding, removing or
         * reordering a field in one method but not the other misreads every field that follows.
         */
        @SuppressWarnings("unchecked") // we know what we put into parcel
        private EventInfo(Parcel inParcel) {
            mEventId = inParcel.readString();
            mHostOrderIds = new ArrayList<>();
            inParcel.readStringList(mHostOrderIds);
            mEventName = inParcel.readString();
            // Event date, host orders, branding, health check, ticket management and source go
            // through Java serialization, so those objects must be Serializable at runtime.
            mEventDate = (EventDate) inParcel.readSerializable();
            mEventVenue = inParcel.readString();
            mEventVenueId = inParcel.readString();
            mEventVenueDetails = inParcel.readString();
            mEventImageLink = inParcel.readString();
            mTicketCount = inParcel.readInt();
            mTransferCount = inParcel.readInt();
            mTransferSentCount = inParcel.readInt();
            mResaleSoldCount = inParcel.readInt();
            mTransferCompleteCount = inParcel.readInt();
            mResaleCount = inParcel.readInt();
            mEventCode = inParcel.readString();
            mHostEventId = inParcel.readString();
            mEventTimeZone = inParcel.readString();
            mIsPastEvent = inParcel.readByte() != 0;
            mArtistId = inParcel.readString();
            mArtistName = inParcel.readString();

            mHostOrders = new ArrayList<>();
            mHostOrders = (List<HostOrder>) inParcel.readSerializable();

            eventStatus = inParcel.readString();
            mThirdPartyResale = inParcel.readByte() != 0;
            lastUpdate = inParcel.readLong();
            deviceBindingId = inParcel.readString();
            tapEventId = inParcel.readString();
            seriesChild = inParcel.readByte() != 0;
            memberIdFilter = inParcel.readString();
            hasAddToPhoneBannerShown = inParcel.readByte() != 0;
            canBeTransfered = inParcel.readByte() != 0;
            canBeSold = inParcel.readByte() != 0;
            mF2FExchangeEnabled = inParcel.readByte() !=0;
            mStreamingEvent = inParcel.readByte() !=0;
            mDisplayDateTime = inParcel.readString();
            mCountry = inParcel.readString();
            mPromoterBranding = (PromoterBranding) inParcel.readSerializable();
            mHealthCheck = (HealthCheck) inParcel.readSerializable();
            ticketManagement = (TicketManagement) inParcel.readSerializable();
            isSportXREvent = inParcel.readByte() !=0;
            mUseTmtt = inParcel.readByte() !=0;
            disableAddOns = inParcel.readByte() !=0;
            latitude = inParcel.readFloat();
            longitude = inParcel.readFloat();
            mSource = (EventSource) inParcel.readSerializable();
        }

        public boolean isSeriesChild() {
            return seriesChild;
        }

        @Override
        public int describeContents() {
            // 0 because no file descriptors are written to the Parcel.
            return 0;
        }

        @Override
        public String toString() {
            // Only name and venue, which is what the model's debug logs print for each event.
            return mEventName + " " + mEventVenue;
        }

        /**
         * Booleans are written as bytes 1 or 0 and read back as nonzero checks; the order must
         * stay in step with the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel outParcel, int i) {
            outParcel.writeString(mEventId);
            outParcel.writeStringList(mHostOrderIds);
            outParcel.writeString(mEventName);
            outParcel.writeSerializable(mEventDate);
            outParcel.writeString(mEventVenue);
            outParcel.writeString(mEventVenueId);
            outParcel.writeString(mEventVenueDetails);
            outParcel.writeString(mEventImageLink);
            outParcel.writeInt(mTicketCount);
            outParcel.writeInt(mTransferCount);
            outParcel.writeInt(mTransferSentCount);
            outParcel.writeInt(mResaleSoldCount);
            outParcel.writeInt(mTransferCompleteCount);
            outParcel.writeInt(mResaleCount);
            outParcel.writeString(mEventCode);
            outParcel.writeString(mHostEventId);
            outParcel.writeString(mEventTimeZone);
            outParcel.writeByte((byte) (mIsPastEvent ? 1 : 0));
            outParcel.writeString(mArtistId);
            outParcel.writeString(mArtistName);
            // The cast throws ClassCastException if the list instance is not Serializable.
            outParcel.writeSerializable((Serializable) mHostOrders);
            outParcel.writeString(eventStatus);
            outParcel.writeByte((byte) (mThirdPartyResale ? 1 : 0));
            outParcel.writeLong(lastUpdate);
            outParcel.writeString(deviceBindingId);
            outParcel.writeString(tapEventId);
            outParcel.writeByte((byte) (seriesChild ? 1 : 0));
            outParcel.writeString(memberIdFilter);
            outParcel.writeByte((byte) (hasAddToPhoneBannerShown ? 1 : 0));
            outParcel.writeByte((byte) (canBeTransfered ? 1 : 0));
            outParcel.writeByte((byte) (canBeSold ? 1 : 0));
            outParcel.writeByte((byte) (mF2FExchangeEnabled ? 1 : 0));
            outParcel.writeByte((byte) (mStreamingEvent ? 1 : 0));
            outParcel.writeString(mDisplayDateTime);
            outParcel.writeString(mCountry);
            outParcel.writeSerializable(mPromoterBranding);
            outParcel.writeSerializable(mHealthCheck);
            outParcel.writeSerializable(ticketManagement);
            outParcel.writeByte((byte) (isSportXREvent ? 1 : 0));
            outParcel.writeByte((byte) (mUseTmtt ? 1 : 0));
            outParcel.writeByte((byte) (disableAddOns ? 1 : 0));
            outParcel.writeFloat(latitude);
            outParcel.writeFloat(longitude);
            outParcel.writeSerializable(mSource);
        }

    }
}
