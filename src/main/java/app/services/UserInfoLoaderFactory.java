/*
 * Loads saved user info into a new UserState. It reads a JSON string under the key "user-info"
 * from the "user-info" namespace of the resolved store, converts it to a map and installs it with
 * setValues. A missing entry, or any failure while reading or parsing, leaves the state with an
 * empty map, so a bad saved entry does not stop resolution.
 */
package app.services;

import app.context.UserInfo;
import app.context.UserState;
import app.device.KeyValueStore;
import app.device.SharedPrefsKeyValueStore;
import app.dispatch.Preferences;
import app.json.FlexLayouts;
import app.resolve.ServiceResolver;
import app.rover.screen.ScreenHelpers;

import java.util.HashMap;

import org.json.JSONObject;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserInfoLoaderFactory extends Lambda implements Function1 {
  public static final UserInfoLoaderFactory INSTANCE = new UserInfoLoaderFactory();

  public UserInfoLoaderFactory() {
    super(1);
  }

  @Override
  public Object invoke(Object o) {
    return invoke((ServiceResolver) o);
  }

  public final UserInfo invoke(ServiceResolver serviceResolver) {
    String userStateJson;
    Intrinsics.checkNotNullParameter(serviceResolver, "resolver");
    KeyValueStore store = (KeyValueStore) serviceResolver.resolve(KeyValueStore.class, null);
    UserState userState = new UserState();
    // The cast requires the resolved KeyValueStore to be a SharedPrefsKeyValueStore, as built by
    // ProviderFactory. Any other implementation throws ClassCastException here, outside the try.
    Preferences preferences = ((SharedPrefsKeyValueStore) store).namespace("user-info");
    HashMap map;
    try {
      // The entry is read twice, once to test for null and once to parse. For example, a stored
      // {"a":1} becomes a JSONObject and is then handed to FlexLayouts.toMap.
      if (preferences.get("user-info") == null) {
        map = new HashMap<>();
      } else {
        userStateJson = preferences.get("user-info");
        map = FlexLayouts.toMap(new JSONObject(userStateJson));
      }
    } catch (Throwable th) {
      StringBuilder sb = new StringBuilder("Corrupted local user info, ignoring and starting fresh.  Cause: ");
      sb.append(th.getMessage());
      ScreenHelpers.createLogger(userState).log(sb.toString());
      map = new HashMap<>();
    }
    userState.setValues(map);
    return userState;
  }
}
