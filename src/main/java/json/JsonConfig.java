/*
 * Holds the encoder setup for JSON output. It has value encoders for String, Boolean and Date from
 * the start, object encoders added through registerEncoder, a fallback that rejects types with no
 * encoder, and a null policy that is off by default. Registration keeps each class in at most one
 * of the two maps.
 */
package json;

import java.util.Date;
import java.util.HashMap;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.config.EncoderConfig;

public final class JsonConfig implements EncoderConfig {
  public static final MapEntryEncoder unsupportedEncoder;
  public static final StringBooleanEncoder stringEncoder;
  public static final StringBooleanEncoder booleanEncoder;
  public static final DateEncoder dateEncoder;
  public final HashMap objectEncoders = new HashMap();
  public final HashMap valueEncoders = new HashMap();
  public final MapEntryEncoder fallbackEncoder;
  public boolean ignoreNullValues;

  static {
    unsupportedEncoder = new MapEntryEncoder(0);
    stringEncoder = new StringBooleanEncoder(0);
    booleanEncoder = new StringBooleanEncoder(1);
    dateEncoder = new DateEncoder();
  }

  public JsonConfig() {
    this.fallbackEncoder = unsupportedEncoder;
    this.ignoreNullValues = false;
    this.valueEncoders.put(String.class, stringEncoder);
    // The removals cannot find anything in the fresh maps, but they keep the one-map-per-class
    // rule.
    this.objectEncoders.remove(String.class);
    this.valueEncoders.put(Boolean.class, booleanEncoder);
    this.objectEncoders.remove(Boolean.class);
    this.valueEncoders.put(Date.class, dateEncoder);
    this.objectEncoders.remove(Date.class);
  }

  /**
   * Replaces any earlier encoder for the same class, including a built-in value encoder such as
   * the String one, so the last registration wins.
   */
  public final EncoderConfig registerEncoder(Class cls, ObjectEncoder objectEncoder) {
    this.objectEncoders.put(cls, objectEncoder);
    this.valueEncoders.remove(cls);
    return this;
  }
}
