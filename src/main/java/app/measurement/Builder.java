/*
 * Wraps a generated message in the MessageLite base and adds nothing else.
 */
package app.measurement;

public final class Builder extends MessageLite {
    public Builder(GeneratedMessage generatedMessage) {
        super(generatedMessage);
    }

}
