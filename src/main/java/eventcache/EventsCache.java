package eventcache;

import android.content.Context;
import android.content.SharedPreferences;

import app.event.model.Event2;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;
import network.NetworkInfo;

public final class EventsCache {
   private static final String EVENTS_KEY = "events";
   private static final KSerializer<List<Event2>> EVENTS_SERIALIZER = BuiltinSerializersKt.ListSerializer(Event2.Companion.serializer());

   public final SharedPreferences prefs;
   public final NetworkInfo client;

   public EventsCache(Context context, NetworkInfo client) {
      super();
      this.client = client;
      // Mode 0 opens the "events_cache" preferences file as private to this app.
      this.prefs = context.getSharedPreferences("events_cache", 0);
   }

   /**
    * The feed last written, or null for a miss: nothing written yet, or a forced update while the
    * device is online (offline, the cached feed is still returned).
    */
   public List<Event2> getEvents(boolean forceUpdate) {
      String text = prefs.getString(EVENTS_KEY, null);
      if (text == null || (forceUpdate && client.isConnected())) {
         return null;
      }
      return Json.Default.decodeFromString(EVENTS_SERIALIZER, text);
   }

   public void writeCache(List<Event2> events) {
      prefs.edit().putString(EVENTS_KEY, Json.Default.encodeToString(EVENTS_SERIALIZER, events)).apply();
   }
}
