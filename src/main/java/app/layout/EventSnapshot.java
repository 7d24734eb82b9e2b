/*
 * Immutable record of one named event: its attribute map, timestamp, UUID, optional namespace and
 * DeviceContext. The constructor rejects null for every field except namespace. Equality compares
 * all six fields through Intrinsics.areEqual. The hash chains the fields in declaration order with
 * multiplier 31, with the attribute map folded in by a helper.
 */
package app.layout;

import java.util.Date;
import java.util.Map;
import java.util.UUID;
import parcel.ParcelableListReader;
import runtime.Intrinsics;

public final class EventSnapshot {
    public final String name;
    public final Map attributes;
    public final Date timestamp;
    public final UUID id;
    /**
     * The only field the constructor accepts as null; hashCode maps a null namespace to 0.
     */
    public final String namespace;
    public final DeviceContext deviceContext;

    public EventSnapshot(String name, Map attributes, Date timestamp, UUID id, String namespace, DeviceContext deviceContext) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(deviceContext, "deviceContext");
        this.name = name;
        this.attributes = attributes;
        this.timestamp = timestamp;
        this.id = id;
        this.namespace = namespace;
        this.deviceContext = deviceContext;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EventSnapshot)) {
            return false;
        }
        EventSnapshot eventSnapshot = (EventSnapshot)other;
        if(!Intrinsics.areEqual(this.name, eventSnapshot.name)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.attributes, eventSnapshot.attributes)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.timestamp, eventSnapshot.timestamp)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.id, eventSnapshot.id)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.namespace, eventSnapshot.namespace)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.deviceContext, eventSnapshot.deviceContext)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int namespaceHash = this.namespace == null ? 0 : this.namespace.hashCode();
        // Read from the inside out: the name hash times 31 goes to ParcelableListReader.mapHash
        // together with the attributes. Then timestamp, id, namespace and deviceContext are each
        // added after a multiply by 31. Date hashes by its millisecond value, so two snapshots
        // with the same instant contribute the same timestamp term.
        return this.deviceContext.hashCode() + (namespaceHash + (this.id.hashCode() + (this.timestamp.hashCode() + ParcelableListReader.mapHash(this.name.hashCode() * 0x1F, 0x1F, this.attributes)) * 0x1F) * 0x1F) * 0x1F;
    }

    @Override
    public final String toString() {
        return "EventSnapshot(name=" + this.name + ", attributes=" + this.attributes + ", timestamp=" + this.timestamp + ", id=" + this.id + ", namespace=" + this.namespace + ", deviceContext=" + this.deviceContext + ")";
    }
}
