/*
 * Instances come only from the builder that builder() returns, which is AutoParcel's generated
 * builder; being Parcelable, they can travel in intents and bundles.
 */
package com.dranotix.voltron.datamodel.event;

import android.os.Parcelable;

/**
 * Host settings of an event (tickets-ready offsets, series master, event type); the value class is
 * AutoParcel_HostSettingsData.
 */
public abstract class HostSettingsData implements Parcelable {

    public abstract int ticketsReadyOffset();

    public abstract int ticketsReadyOffsetMobileOverride();

    public abstract boolean seriesMaster();

    public abstract String eventType();

    /**
     * Returns a new builder on each call, to be set property by property before build.
     */
    public static Builder builder() {
        return new AutoParcel_HostSettingsData.Builder();
    }

    public abstract static class Builder {
        public abstract Builder ticketsReadyOffset(int ticketsReadyOffset);

        public abstract Builder ticketsReadyOffsetMobileOverride(int ticketsReadyOffsetMobileOverride);

        public abstract Builder seriesMaster(boolean seriesMaster);

        public abstract Builder eventType(String eventType);

        /**
         * Produces the generated immutable value from the properties set on this builder.
         */
        public abstract HostSettingsData build();
    }
}
