package com.salesforce.marketingcloud.storage;

import com.salesforce.marketingcloud.analytics.stats.StatsEvent;
import com.salesforce.marketingcloud.util.Crypto;

import java.util.List;

/**
 * Stores StatsEvent records encrypted with the given Crypto. Ids for deletion and marking as sent
 * are passed as strings, and both methods return nothing, so callers cannot see how many rows
 * changed.
 */
public interface StatsStorage {

   /**
    * Insert an event into storage.
    *
    * @param event the event
    * @param crypto the crypto
    */
   void insert(StatsEvent event, Crypto crypto);

   /**
    * Returns a list of all PENDING {@link StatsEvent}'s
    *
    * @param crypto the crypto
    * @return the pending
    */
   List<StatsEvent> getPendingStats(Crypto crypto);

   /**
    * Returns a list of all SENT {@link StatsEvent}'s
    *
    * @param crypto the crypto
    * @return the sent
    */
   List<StatsEvent> getSentStats(Crypto crypto);

   /**
    * Returns a list of ALL {@link StatsEvent}'s
    *
    * @param crypto the crypto
    * @return all events
    */
   List<StatsEvent> getAllStats(Crypto crypto);

   /**
    * Getter for size
    *
    * @return Number of events that exist.
    */
   int getSize();

   int getCount();

   /**
    * Delete the provided list from storage.
    *
    * @param ids The ids to remove
    */
   void deleteByIds(String[] ids);

   /**
    * Mark the provided list as sent
    *
    * @param ids The ids to mark as sent
    */
   void markAsSent(String[] ids);
}
