/*
 * Writes an object graph as JSON through Android's JsonWriter. encodeValue picks a form by runtime
 * type and recurses into arrays, collections and maps. Other classes go to a registered
 * ObjectEncoder, which emits fields by calling back the add(FieldDescriptor, ...) methods, or to a
 * ValueEncoder, which emits one bare value through add(String) or add(boolean). This same instance
 * is passed as the context to every nested encoder.
 */
package json;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

public final class JsonDataEncoder implements ObjectEncoderContext, ValueEncoderContext {
  public final MapEntryEncoder fallbackEncoder;
  public final HashMap objectEncoders;
  public final HashMap valueEncoders;
  public final JsonWriter writer;
  public final boolean active = true;
  public final boolean ignoreNulls;

  /**
   * The maps are stored as given, not copied, so later changes to them affect encoding done
   * afterwards.
   */
  public JsonDataEncoder(Writer writer, HashMap objectEncoders, HashMap valueEncoders, MapEntryEncoder mapEntryEncoder, boolean ignoreNulls) {
    this.writer = new JsonWriter(writer);
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = mapEntryEncoder;
    this.ignoreNulls = ignoreNulls;
  }

  public final JsonDataEncoder encodeValue(Object value) throws IOException {
    if (value == null) {
      this.writer.nullValue();
      return this;
    }
    // Numbers return here before any registry lookup, so an encoder registered for a Number
    // subclass is never consulted.
    if (value instanceof Number) {
      this.writer.value((Number) value);
      return this;
    }
    boolean isArray = value.getClass().isArray();
    JsonWriter jsonWriter = this.writer;
    if (isArray) {
      if (value instanceof byte[]) {
        byte[] bArr = (byte[]) value;
        ensureActive();
        // NO_WRAP makes the whole array one unbroken string; bytes {1, 2,
        // 3} become "AQID".
        jsonWriter.value(Base64.encodeToString(bArr, Base64.NO_WRAP));
        return this;
      }
      // int, long, double and boolean arrays write their elements directly. Number and object
      // arrays recurse per element, so a null element becomes JSON null.
      jsonWriter.beginArray();
      int i = 0;
      if (value instanceof int[]) {
        int[] iArr = (int[]) value;
        int length = iArr.length;
        while (i < length) {
          jsonWriter.value(iArr[i]);
          i++;
        }
      } else if (value instanceof long[]) {
        long[] jArr = (long[]) value;
        int length2 = jArr.length;
        while (i < length2) {
          long j = jArr[i];
          ensureActive();
          jsonWriter.value(j);
          i++;
        }
      } else if (value instanceof double[]) {
        double[] dArr = (double[]) value;
        int length3 = dArr.length;
        while (i < length3) {
          jsonWriter.value(dArr[i]);
          i++;
        }
      } else if (value instanceof boolean[]) {
        boolean[] zArr = (boolean[]) value;
        int length4 = zArr.length;
        while (i < length4) {
          jsonWriter.value(zArr[i]);
          i++;
        }
      } else if (value instanceof Number[]) {
        Number[] numberArr = (Number[]) value;
        int length5 = numberArr.length;
        while (i < length5) {
          encodeValue(numberArr[i]);
          i++;
        }
      } else {
        Object[] objArr = (Object[]) value;
        int length6 = objArr.length;
        while (i < length6) {
          encodeValue(objArr[i]);
          i++;
        }
      }
      jsonWriter.endArray();
      return this;
    }
    // Collections become JSON arrays in iteration order, with each element encoded recursively.
    if (value instanceof Collection) {
      Collection collection = (Collection) value;
      jsonWriter.beginArray();
      Iterator it = collection.iterator();
      while (it.hasNext()) {
        encodeValue(it.next());
      }
      jsonWriter.endArray();
      return this;
    }
    // Maps become JSON objects even when an ObjectEncoder is registered for the map's class,
    // because this check runs first.
    if (value instanceof Map) {
      Map map = (Map) value;
      jsonWriter.beginObject();
      for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
        Object key = entry.getKey();
        try {
          encodeField(entry.getValue(), (String) key);
        } catch (ClassCastException e) {
          // A non-String key fails the cast and is reported with its value and class; for example,
          // an Integer key 7 stops the encoding.
          throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
        }
      }
      jsonWriter.endObject();
      return this;
    }
    Class<?> cls = value.getClass();
    // Lookup is by exact runtime class, so a subclass of a registered type is not found. The
    // encoder's fields are wrapped in braces here, so one that adds "id" with 5 yields {"id":5}.
    ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(cls);
    if (objectEncoder != null) {
      jsonWriter.beginObject();
      objectEncoder.encode(value, this);
      jsonWriter.endObject();
      return this;
    }
    // Value encoders write a bare value rather than an object, and are reached only when no object
    // encoder exists for the class.
    ValueEncoder valueEncoder = (ValueEncoder) this.valueEncoders.get(value.getClass());
    if (valueEncoder != null) {
      valueEncoder.encode(value, this);
      return this;
    }
    // Enums with no encoder are written by number when they implement NumberedEnum, otherwise by
    // constant name; for example, a constant RED becomes "RED".
    if (value instanceof Enum) {
      if (value instanceof NumberedEnum) {
        int number = ((NumberedEnum) value).getNumber();
        ensureActive();
        jsonWriter.value(number);
      } else {
        String name = ((Enum) value).name();
        ensureActive();
        jsonWriter.value(name);
      }
      return this;
    }
    // Types with no other match reach the fallback encoder. The kind-0 fallback that JsonConfig
    // installs throws an EncodingException naming the class.
    jsonWriter.beginObject();
    this.fallbackEncoder.encode(value, this);
    throw null;
  }

  /**
   * With ignoreNulls set, a null field is left out entirely, name included; otherwise it is
   * written as "name": null. A non-null value gets its name and then goes through encodeValue.
   */
  public final JsonDataEncoder encodeField(Object value, String name) throws IOException {
    if (this.ignoreNulls) {
      if (value != null) {
        ensureActive();
        this.writer.name(name);
        encodeValue(value);
      }
      return this;
    }
    ensureActive();
    this.writer.name(name);
    if (value == null) {
      this.writer.nullValue();
    } else {
      encodeValue(value);
    }
    return this;
  }

  public final void ensureActive() {
    if (!this.active) {
      throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
    }
  }

  /**
   * Object fields go through encodeField, so they follow the null policy. The primitive overloads
   * below cannot be null and write the name and value directly.
   */
  @Override
  public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, Object value) throws IOException {
    encodeField(value, fieldDescriptor.name);
    return this;
  }

  @Override
  public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, long value) throws IOException {
    String name = fieldDescriptor.name;
    ensureActive();
    this.writer.name(name);
    ensureActive();
    this.writer.value(value);
    return this;
  }

  @Override
  public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, int value) throws IOException {
    String name = fieldDescriptor.name;
    ensureActive();
    this.writer.name(name);
    ensureActive();
    this.writer.value(value);
    return this;
  }

  @Override
  public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, double value) throws IOException {
    String name = fieldDescriptor.name;
    ensureActive();
    this.writer.name(name);
    ensureActive();
    this.writer.value(value);
    return this;
  }

  @Override
  public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, boolean value) throws IOException {
    String name = fieldDescriptor.name;
    ensureActive();
    this.writer.name(name);
    ensureActive();
    this.writer.value(value);
    return this;
  }

  /**
   * Used by value encoders such as StringBooleanEncoder to write one bare value with no field
   * name.
   */
  @Override
  public final ValueEncoderContext add(String value) throws IOException {
    ensureActive();
    this.writer.value(value);
    return this;
  }

  @Override
  public final ValueEncoderContext add(boolean value) throws IOException {
    ensureActive();
    this.writer.value(value);
    return this;
  }
}
