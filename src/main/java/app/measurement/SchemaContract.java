/*
 * Per-message-type operations a schema supplies: equality, hashing, serialized size,
 * initialization checks, instance creation, copying, making immutable, and merging from a reader
 * or from a byte range with an extension registry.
 */
package app.measurement;

public interface SchemaContract {
    boolean equals(GeneratedMessage obj, GeneratedMessage other);

    int getSerializedSize(GeneratedMessage message);

    boolean isInitialized(Object message);

    int hashCode(GeneratedMessage message);

    GeneratedMessage newInstance();

    void copy(Object obj, Object other);

    void makeImmutable(Object message);

    void mergeFrom(Object message, ProtoReader reader);

    void mergeFrom(Object message, byte[] data, int offset, int len, ExtensionRegistry extensionRegistry);
}
