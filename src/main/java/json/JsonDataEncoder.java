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

/**
 * Writes JSON through one JsonWriter. It is passed as both the object context and the value
 * context to registered encoders, so their add calls write into the same stream.
 */
public final class JsonDataEncoder implements ObjectEncoderContext, ValueEncoderContext {
  public final MapEntryEncoder fallbackEncoder;
  public final HashMap objectEncoders;
  public final HashMap valueEncoders;
  public final JsonWriter writer;
  /**
   * Always true, so ensureActive never throws in this class.
   */
  public final boolean active = true;
  public final boolean ignoreNulls;

  public JsonDataEncoder(Writer writer, HashMap objectEncoders, HashMap valueEncoders, MapEntryEncoder mapEntryEncoder, boolean ignoreNulls) {
    this.writer = new JsonWriter(writer);
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = mapEntryEncoder;
    this.ignoreNulls = ignoreNulls;
  }

  /**
   * Order matters: null, numbers, arrays, collections and maps are handled before the table
   * lookups, so a registered encoder is never used for them. Enums come after both tables, so a
   * registered encoder takes precedence over enum output.
   */
  public final JsonDataEncoder encodeValue(Object obj) throws IOException {
    if (obj == null) {
      this.writer.nullValue();
      return this;
    }
    if (obj instanceof Number) {
      this.writer.value((Number) obj);
      return this;
    }
    boolean isArray = obj.getClass().isArray();
    JsonWriter jsonWriter = this.writer;
    if (isArray) {
      if (obj instanceof byte[]) {
        byte[] bArr = (byte[]) obj;
        ensureActive();
        // Flag 2 is Base64.NO_WRAP, so the whole array becomes one unbroken string; bytes {1, 2,
        // 3} become "AQID".
        jsonWriter.value(Base64.encodeToString(bArr, 2));
        return this;
      }
      jsonWriter.beginArray();
      int i = 0;
      if (obj instanceof int[]) {
        int[] iArr = (int[]) obj;
        int length = iArr.length;
        while (i < length) {
          jsonWriter.value(iArr[i]);
          i++;
        }
      } else if (obj instanceof long[]) {
        long[] jArr = (long[]) obj;
        int length2 = jArr.length;
        while (i < length2) {
          long j = jArr[i];
          ensureActive();
          jsonWriter.value(j);
          i++;
        }
      } else if (obj instanceof double[]) {
        double[] dArr = (double[]) obj;
        int length3 = dArr.length;
        while (i < length3) {
          jsonWriter.value(dArr[i]);
          i++;
        }
      } else if (obj instanceof boolean[]) {
        boolean[] zArr = (boolean[]) obj;
        int length4 = zArr.length;
        while (i < length4) {
          jsonWriter.value(zArr[i]);
          i++;
        }
      } else if (obj instanceof Number[]) {
        // Boxed elements go through encodeValue, so null elements are written as JSON null.
        Number[] numberArr = (Number[]) obj;
        int length5 = numberArr.length;
        while (i < length5) {
          encodeValue(numberArr[i]);
          i++;
        }
      } else {
        Object[] objArr = (Object[]) obj;
        int length6 = objArr.length;
        while (i < length6) {
          encodeValue(objArr[i]);
          i++;
        }
      }
      jsonWriter.endArray();
      return this;
    }
    if (obj instanceof Collection) {
      Collection collection = (Collection) obj;
      jsonWriter.beginArray();
      Iterator it = collection.iterator();
      while (it.hasNext()) {
        encodeValue(it.next());
      }
      jsonWriter.endArray();
      return this;
    }
    if (obj instanceof Map) {
      Map map = (Map) obj;
      jsonWriter.beginObject();
      // Keys must be Strings. Any other key type is reported as an EncodingException naming the
      // key and its class.
      for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
        Object key = entry.getKey();
        try {
          encodeField(entry.getValue(), (String) key);
        } catch (ClassCastException e) {
          throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
        }
      }
      jsonWriter.endObject();
      return this;
    }
    Class<?> cls = obj.getClass();
    ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(cls);
    if (objectEncoder != null) {
      // Object encoders only add fields; this method opens and closes the enclosing JSON object
      // around them.
      jsonWriter.beginObject();
      objectEncoder.encode(obj, this);
      jsonWriter.endObject();
      return this;
    }
    // Value encoders write one bare value with no surrounding object.
    ValueEncoder valueEncoder = (ValueEncoder) this.valueEncoders.get(obj.getClass());
    if (valueEncoder != null) {
      valueEncoder.encode(obj, this);
      return this;
    }
    if (obj instanceof Enum) {
      // Enums implementing NumberedEnum are written as their number; all other enums are written
      // as their constant name.
      if (obj instanceof NumberedEnum) {
        int number = ((NumberedEnum) obj).getNumber();
        ensureActive();
        jsonWriter.value(number);
      } else {
        String name = ((Enum) obj).name();
        ensureActive();
        jsonWriter.value(name);
      }
      return this;
    }
    // Reached only for types matched by nothing above. The object is opened before the fallback
    // runs; with kind 0 the fallback throws, naming the type.
    jsonWriter.beginObject();
    this.fallbackEncoder.encode(obj, this);
    throw null;
  }

  /**
   * With ignoreNulls set, a null field is left out completely, name included. Otherwise the name
   * is written followed by a JSON null.
   */
  public final JsonDataEncoder encodeField(Object obj, String str) throws IOException {
    if (this.ignoreNulls) {
      if (obj != null) {
        ensureActive();
        this.writer.name(str);
        encodeValue(obj);
      }
      return this;
    }
    ensureActive();
    this.writer.name(str);
    if (obj == null) {
      this.writer.nullValue();
    } else {
      encodeValue(obj);
    }
    return this;
  }

  public final void ensureActive() {
    if (!this.active) {
      throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
    }
  }

  @Override
  public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, Object obj) throws IOException {
    // Goes through encodeField, so the null rule applies here. The primitive overloads below
    // always write their field.
    encodeField(obj, fieldDescriptor.name);
    return this;
  }

  @Override
  public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, long j) throws IOException {
    String name = fieldDescriptor.name;
    ensureActive();
    this.writer.name(name);
    ensureActive();
    this.writer.value(j);
    return this;
  }

  @Override
  public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, int i) throws IOException {
    String name = fieldDescriptor.name;
    ensureActive();
    this.writer.name(name);
    ensureActive();
    this.writer.value(i);
    return this;
  }

  @Override
  public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, double d) throws IOException {
    String name = fieldDescriptor.name;
    ensureActive();
    this.writer.name(name);
    ensureActive();
    this.writer.value(d);
    return this;
  }

  @Override
  public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, boolean z) throws IOException {
    String name = fieldDescriptor.name;
    ensureActive();
    this.writer.name(name);
    ensureActive();
    this.writer.value(z);
    return this;
  }

  /**
   * Value-context methods write a bare value, so they must be called where the writer expects a
   * value, not a name.
   */
  @Override
  public final ValueEncoderContext add(String str) throws IOException {
    ensureActive();
    this.writer.value(str);
    return this;
  }

  @Override
  public final ValueEncoderContext add(boolean z) throws IOException {
    ensureActive();
    this.writer.value(z);
    return this;
  }
}
