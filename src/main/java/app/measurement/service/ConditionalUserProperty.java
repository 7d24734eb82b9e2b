/*
 * Holds a named property value with its origin, creation time and app id; name and origin must be
 * non-empty and value non-null, while appId is not checked.
 */
package app.measurement.service;

import com.google.android.gms.common.internal.Preconditions;

public final class ConditionalUserProperty {
    public ConditionalUserProperty(String name, String appId, String origin, long creationTimestamp, Object value) {
        Preconditions.checkNotEmpty(name);
        Preconditions.checkNotEmpty(origin);
        Preconditions.checkNotNull(value);
        this.name = name;
        this.appId = appId;
        this.origin = origin;
        this.creationTimestamp = creationTimestamp;
        this.value = value;
    }

    public final String appId;
    public final long creationTimestamp;
    public final String name;
    public final String origin;
    public final Object value;
}
