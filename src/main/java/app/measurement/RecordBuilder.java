/*
 * Builder class for EventBatch messages, created from EventBatch's default instance.
 */
package app.measurement;

public final class RecordBuilder extends MessageBuilder {
    public RecordBuilder(ProtoMessage defaultInstance) {
        super(defaultInstance);
    }
}
