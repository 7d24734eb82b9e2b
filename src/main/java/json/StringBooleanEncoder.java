/*
 * Writes a bare JSON value through a ValueEncoderContext. Kind 0 casts the object to String and
 * writes it, and any other kind casts it to Boolean, so a value of the other type fails the cast.
 */
package json;

import java.io.IOException;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

public final class StringBooleanEncoder implements ValueEncoder {

  public final int kind;

  public StringBooleanEncoder(int kind) {
    this.kind = kind;
  }

  @Override
  public final void encode(Object obj, Object obj2) throws IOException {
    switch (this.kind) {
      case 0:
        String str = (String) obj;
        ((ValueEncoderContext) obj2).add(str);
        return;
      default:
        Boolean bool = (Boolean) obj;
        ((ValueEncoderContext) obj2).add(bool.booleanValue());
        return;
    }
  }
}
