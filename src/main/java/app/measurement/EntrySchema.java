/*
 * Implements the schema contract for a message whose content is handled only as a set of unknown
 * fields. Equality, hashing and serialized size are all computed from the message's unknownFields.
 * mergeInto hands off to MessageMerger. newInstance asks the wrapped delegate for an instance
 * through its dynamicMethod.
 */
package app.measurement;

import app.helpers.StringUtil;

import errors.ErrorFactory;

public final class EntrySchema implements SchemaContract {

    public final MessageType delegate;

    public EntrySchema(MessageType messageInfo) {
        this.delegate = messageInfo;
    }

    @Override
    public final boolean equalsUnknownFields(ProtoMessage a, ProtoMessage b) {
        // Only the unknown field sets are compared; delegate and any other message state play no
        // part in equality.
        UnknownFields fieldsA = a.unknownFields;
        UnknownFields fieldsB = b.unknownFields;
        if (!fieldsA.equals(fieldsB)) return false;
        return true;
    }

    @Override
    public final boolean isInitialized(Object message) {
        StringUtil.cast(message);
        throw null;
    }

    @Override
    public final void writeTo(Object message, FieldWriter output) {
        StringUtil.cast(message);
        throw null;
    }

    @Override
    public final void makeImmutable(Object message) {
        ProtoFactory.check(message);
        StringUtil.cast(message);
        throw null;
    }

    @Override
    public final void mergeFrom(Object target, byte[] data, int offset, int limit, ParseContext registry) {
        ProtoMessage message = (ProtoMessage) target;
        // The shared EMPTY set is swapped for a fresh mutable set before anything else, so the
        // shared instance is never written to through this message.
        if (message.unknownFields == UnknownFields.EMPTY) {
            message.unknownFields = UnknownFields.newMutable();
        }
        throw ErrorFactory.newException(target);
    }

    @Override
    public final int getSerializedSize(ProtoMessage message) {
        UnknownFields fieldSet = message.unknownFields;
        // A cachedSize of -1 marks the size as not yet computed. Once computed, the total is
        // stored and returned without another pass, so the cache reflects the set as it was at
        // that first call.
        int size = fieldSet.cachedSize;
        if (size == -1) {
            size = 0;
            for (int i = 0; i < fieldSet.count; i++) {
                // The shift drops the low three wire-type bits of the stored tag, for example tag
                // 26 gives field number 3.
                int fieldNumber = fieldSet.tags[i] >>> 3;
                ValueBytes value = (ValueBytes) fieldSet.values[i];
                // Each entry costs twice the tag size for field 8, plus the varint field number
                // under field 2, plus the length-prefixed value under field 3.
                int startTag = WireSizer.tagSize(8) << 1;
                int fieldNumberSize = WireSizer.uint32Size(2, fieldNumber) + startTag;
                int messageSize = WireSizer.messageSize(3, value) + fieldNumberSize;
                size += messageSize;
            }
            fieldSet.cachedSize = size;
        }
        return size;
    }

    @Override
    public final void mergeInto(Object target, Object source) {
        MessageMerger.merge(target, source);
    }

    @Override
    public final int unknownHashCode(ProtoMessage message) {
        return message.unknownFields.hashCode();
    }

    @Override
    public final ProtoMessage newInstance() {
        // Asks the delegate for an instance through its dynamicMethod with code 4 and returns the
        // result cast to ProtoMessage.
        MessageType messageInfo = this.delegate;
        if (messageInfo instanceof ProtoMessage) {
            ProtoMessage generatedMessage = (ProtoMessage) messageInfo;
            ProtoMessage message = (ProtoMessage) generatedMessage.dynamicMethod(4);
            return message;
        } else {
            MessageBuilder builder = (MessageBuilder) ((ProtoMessage) messageInfo).dynamicMethod(5);
            return builder.build();
        }
    }
}
