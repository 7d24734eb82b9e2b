package eventcache;

import android.content.Context;
import android.content.SharedPreferences;

import network.Client;

public final class EventsCache {
   public final SharedPreferences prefs;
   public final Client client;

   public EventsCache(Context context, Client client) {
      super();
      this.client = client;
      // Mode 0 opens the "events_cache" preferences file as private to this app.
      this.prefs = context.getSharedPreferences("events_cache", 0);
   }
}
