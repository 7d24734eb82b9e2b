/*
 * Acts as an ObjectEncoder in two modes chosen by kind. Kind 1 writes a Map.Entry as two fields,
 * KEY and VALUE from MapFields, through the given context. Kind 0 and any other kind reject the
 * object with an EncodingException naming its class, which is how JsonConfig's fallback reports
 * types with no encoder.
 */
package json;

import java.io.IOException;
import java.util.Map;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import fields.MapFields;

public final class MapEntryEncoder implements ObjectEncoder {

  public final int kind;

  public MapEntryEncoder(int kind) {
    this.kind = kind;
  }

  @Override
  public final void encode(Object obj, Object obj2) throws IOException {
    switch (this.kind) {
      case 0:
        StringBuilder sb = new StringBuilder("Couldn't find encoder for type ");
        sb.append(obj.getClass().getCanonicalName());
        throw new EncodingException(sb.toString());
      case 1:
        Map.Entry entry = (Map.Entry) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        objectEncoderContext.add(MapFields.KEY, entry.getKey());
        objectEncoderContext.add(MapFields.VALUE, entry.getValue());
        return;
      default:
        throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }
  }
}
