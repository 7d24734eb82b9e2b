/*
 * Holds a messaging token with its app version and timestamp, and converts it to and from a JSON
 * object keyed token, appVersion and timestamp. Decoding also accepts a bare string that does not
 * start with a brace, and both directions log a warning and return null when the JSON library
 * throws.
 */
package app.dispatch;

import android.text.TextUtils;

import com.fullstory.FS;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/** A messaging token together with its app version and timestamp. */
public final class TokenInfo {
  /**
   * Seven days, 604,800,000 milliseconds.
   */
  public static final long EXPIRY_MILLIS = TimeUnit.DAYS.toMillis(7);

  public final String token;
  public final String appVersion;
  public final long timestamp;

  public TokenInfo(String token, String appVersion, long timestamp) {
    this.token = token;
    this.appVersion = appVersion;
    this.timestamp = timestamp;
  }

  public static String encodeToken(long timestamp, String token, String appVersion) {
    try {
      JSONObject json = new JSONObject();
      json.put("token", token);
      json.put("appVersion", appVersion);
      json.put("timestamp", timestamp);
      return json.toString();
    } catch (JSONException e) {
      FS.log_w("FirebaseMessaging", "Failed to encode token: " + e);
      return null;
    }
  }

  public static TokenInfo decodeToken(String rawJson) {
    // Null and empty input both give null.
    if (TextUtils.isEmpty(rawJson)) {
      return null;
    }
    // A leading brace alone selects the JSON path; a JSON object missing any of the three keys
    // throws and yields null.
    if (rawJson.startsWith("{")) {
      try {
        JSONObject json = new JSONObject(rawJson);
        return new TokenInfo(
            json.getString("token"),
            json.getString("appVersion"),
            json.getLong("timestamp"));
      } catch (JSONException e) {
        FS.log_w("FirebaseMessaging", "Failed to parse token: " + e);
        return null;
      }
    }
    // Plain token string: no app version, timestamp 0.
    return new TokenInfo(rawJson, null /* appVersion */, 0 /* timestamp */);
  }
}
