/*
 * Builder class for BatchRequest messages, created from BatchRequest's default instance.
 */
package app.measurement;

public final class ListBuilder extends MessageBuilder {

    public ListBuilder(ProtoMessage defaultInstance) {
        super(defaultInstance);
    }

}
