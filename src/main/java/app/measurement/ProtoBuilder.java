/*
 * Builder whose setters each call ensureMutable before writing the timestamp, name or label into
 * instance. Each setter casts instance to RecordProto, so it throws ClassCastException when
 * instance is another type.
 */
package app.measurement;

public final class ProtoBuilder extends MessageBuilderBase {
    public final void setTimestamp(long j) {
        ensureMutable();
        RecordProto.setTimestamp((RecordProto) this.instance, j);
    }

    public final void setName(String str) {
        ensureMutable();
        RecordProto.setName((RecordProto) this.instance, str);
    }

    public final void setLabel(String str) {
        ensureMutable();
        RecordProto.setLabel((RecordProto) this.instance, str);
    }

    public ProtoBuilder(ProtoMessageBase messagetype) {
        super(messagetype);
    }
}
