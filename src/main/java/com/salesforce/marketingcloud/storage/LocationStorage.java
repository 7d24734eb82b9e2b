package com.salesforce.marketingcloud.storage;

import com.salesforce.marketingcloud.location.LatLon;
import com.salesforce.marketingcloud.util.Crypto;

/**
 * Only the last persisted location can be read back; the Crypto given to getLastLocation decrypts
 * data written on insert.
 */
public interface LocationStorage {

   /**
    * Persist a {@link LatLon}.
    *
    * @param latLon A location.
    * @param crypto The {@link Crypto} used to encrypt the location data.
    */
   void insert(LatLon latLon, Crypto crypto);

   /**
    * Returns the last persisted location.
    *
    * @param crypto The {@link Crypto} to decrypt the location data.
    * @return the last location.
    */
   LatLon getLastLocation(Crypto crypto);

   int getCount();
}
