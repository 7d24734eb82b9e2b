package com.salesforce.marketingcloud.storage;

import android.annotation.SuppressLint;

import com.salesforce.marketingcloud.analytics.AnalyticsEvent;
import com.salesforce.marketingcloud.messages.Region;
import com.salesforce.marketingcloud.util.Crypto;

import java.util.List;

/**
 * Nullability is not declared on any parameter or return value here, and lint is told not to flag
 * that. Event data is encrypted on insert and update with the given Crypto, and read methods
 * decrypt with the Crypto they receive. Age limits are int milliseconds, so the largest cutoff is
 * 2,147,483,647 ms, about 24.8 days.
 */
@SuppressLint("UnknownNullness")
public interface AnalyticsStorage {

   /**
    * Insert an {@link AnalyticsEvent} into storage
    *
    * @param event the event
    * @param crypto The {@link Crypto} used to encrypt the event data.
    */
   void insert(AnalyticsEvent event, Crypto crypto);

   /**
    * Update an {@link AnalyticsEvent} in storage.
    *
    * @param event the event.
    * @param crypto The {@link Crypto} used to encrypt the event data.
    * @return number of updated events.
    */
   int update(AnalyticsEvent event, Crypto crypto);

   /**
    * Returns a list of all {@link AnalyticsEvent} by {@code region}.
    *
    * @param region The region
    * @param crypto The {@link Crypto} used to decrypt the event data.
    * @return list of all analytics events for region.
    */
   List<AnalyticsEvent> getEventsForRegion(Region region, Crypto crypto);

   /**
    * Returns a list of all {@link AnalyticsEvent} that are awaiting transmission.
    *
    * @param crypto The {@link Crypto} used to decrypt the event data.
    * @return list of all pending analytics events.
    */
   List<AnalyticsEvent> getPendingEvents(Crypto crypto);

   /**
    * Checks whether events older than {@code maxTimeInMs} exist.
    *
    * @param maxTimeInMs The age limit.
    * @return true if event older than cutoff exists
    */
   boolean hasEventsOlderThan(int maxTimeInMs);

   /**
    * @return the number of rows in the analytics table.
    */
   int getCount();

   /**
    * @return a count of events by type
    */
   int getEventCountByType(int type);

   /**
    * @return the sum of all table rows
    */
   int getSize();

   /**
    * @return the maximum size of the storage.
    */
   int getMaxSize();

   /**
    * Delete events from storage.
    *
    * @param ids list of ids
    * @return number of deleted events.
    */
   int deleteByIds(String[] ids);

   /**
    * Delete events from storage that have expired.
    *
    * @param maxTimeInMs The age limit.
    * @return number of deleted events.
    */
   int deleteEvents(int maxTimeInMs);

   /**
    * Delete events of the given type from storage.
    *
    * @param type The event type.
    * @return number of deleted events.
    */
   int deleteEventsByType(int type);

   /**
    * @return a list of all {@link AnalyticsEvent}
    */
   List<AnalyticsEvent> getAllEvents(Crypto crypto);

   /**
    * @return a list of all queued {@link AnalyticsEvent} awaiting transmission.
    */
   List<AnalyticsEvent> getQueuedEvents(Crypto crypto);

   /**
    * @return a list of all {@link AnalyticsEvent} sent successfully.
    */
   List<AnalyticsEvent> getSentEvents(Crypto crypto);

   /**
    * @return a list of all {@link AnalyticsEvent} that have failed transmission.
    */
   List<AnalyticsEvent> getFailedEvents(Crypto crypto);
}
