/*
 * Holds four event host settings as an immutable, parcelable value with value-based equality,
 * hashing and text output. Instances come from the Builder or from a Parcel through CREATOR.
 * writeToParcel and the Parcel constructor must handle the fields in the same order for a round
 * trip to restore the same values. The Builder copies or sets each field one at a time and hands
 * the collected values to the private constructor in build().
 */
package com.dranotix.voltron.datamodel.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_HostSettingsData extends HostSettingsData {

    private final int ticketsReadyOffset;
    private final int ticketsReadyOffsetMobileOverride;
    private final boolean seriesMaster;
    private final String eventType;

    private AutoParcel_HostSettingsData(
            int ticketsReadyOffset,
            int ticketsReadyOffsetMobileOverride,
            boolean seriesMaster,
            String eventType) {
        this.ticketsReadyOffset = ticketsReadyOffset;
        this.ticketsReadyOffsetMobileOverride = ticketsReadyOffsetMobileOverride;
        this.seriesMaster = seriesMaster;
        this.eventType = eventType;
    }


    @Override
    public String toString() {
        return "HostSettingsData{"
                + "ticketsReadyOffset=" + ticketsReadyOffset
                + ", ticketsReadyOffsetMobileOverride=" + ticketsReadyOffsetMobileOverride
                + ", seriesMaster=" + seriesMaster
                + ", eventType=" + eventType
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any HostSettingsData is compared through its accessors, so an instance of another
        // subclass with the same four values counts as equal.
        if (o instanceof HostSettingsData) {
            HostSettingsData that = (HostSettingsData) o;
            return (this.ticketsReadyOffset == that.ticketsReadyOffset())
                    && (this.ticketsReadyOffsetMobileOverride == that.ticketsReadyOffsetMobileOverride())
                    && (this.seriesMaster == that.seriesMaster())
                    && (this.eventType == null ? (that.eventType() == null) : this.eventType.equals(that.eventType()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is folded in by multiplying by 1000003 and then XOR-ing the field's hash. For
        // example, with ticketsReadyOffset 0, h is still 1000003 after the first XOR.
        int h = 1;
        h *= 1000003;
        h ^= this.ticketsReadyOffset;
        h *= 1000003;
        h ^= this.ticketsReadyOffsetMobileOverride;
        h *= 1000003;
        // The values 1231 and 1237 are the same hashes Boolean.hashCode gives for true and false.
        h ^= this.seriesMaster ? 1231 : 1237;
        h *= 1000003;
        h ^= (this.eventType == null) ? 0 : this.eventType.hashCode();
        return h;
    }

    @Override
    public int ticketsReadyOffset() {
        return ticketsReadyOffset;
    }

    @Override
    public int ticketsReadyOffsetMobileOverride() {
        return ticketsReadyOffsetMobileOverride;
    }

    @Override
    public boolean seriesMaster() {
        return seriesMaster;
    }

    @Override
    public String eventType() {
        return eventType;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Passed to readValue so the boxed values are read back with this class's loader.
     */
    private static final ClassLoader CL = AutoParcel_HostSettingsData.class.getClassLoader();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written as boxed values in a fixed order, and the Parcel constructor
        // reads them back in that order. Adding or reordering a field means changing both methods.
        dest.writeValue(this.ticketsReadyOffset);
        dest.writeValue(this.ticketsReadyOffsetMobileOverride);
        dest.writeValue(this.seriesMaster);
        dest.writeValue(this.eventType);
    }

    public static final Parcelable.Creator<AutoParcel_HostSettingsData> CREATOR
            = new Parcelable.Creator<AutoParcel_HostSettingsData>() {
        @Override
        public AutoParcel_HostSettingsData createFromParcel(Parcel in) {
            return new AutoParcel_HostSettingsData(in);
        }

        @Override
        public AutoParcel_HostSettingsData[] newArray(int size) {
            return new AutoParcel_HostSettingsData[size];
        }
    };

    private AutoParcel_HostSettingsData(Parcel in) {
        // Each value is cast back to its boxed type and unboxed for the main constructor. The two
        // ints and the boolean are never written as null, so unboxing them does not fail.
        // eventType can come back as null.
        this(
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Boolean) in.readValue(CL),
                (String) in.readValue(CL));
    }

    public static final class Builder extends HostSettingsData.Builder {
        /**
         * Fields that are never set keep Java's defaults (0, false and null) and are built with
         * those values.
         */
        private int ticketsReadyOffset;
        private int ticketsReadyOffsetMobileOverride;
        private boolean seriesMaster;
        private String eventType;
        private final BitSet set$ = new BitSet();

        public Builder() {
        }

        public Builder(HostSettingsData source) {
            // Copies all four values from the source, so a builder made from an existing instance
            // builds an equal object until a setter changes a value.
            this.ticketsReadyOffset(source.ticketsReadyOffset());
            this.ticketsReadyOffsetMobileOverride(source.ticketsReadyOffsetMobileOverride());
            this.seriesMaster(source.seriesMaster());
            this.eventType(source.eventType());
        }

        @Override
        public HostSettingsData.Builder ticketsReadyOffset(int ticketsReadyOffset) {
            this.ticketsReadyOffset = ticketsReadyOffset;
            return this;
        }

        @Override
        public HostSettingsData.Builder ticketsReadyOffsetMobileOverride(int ticketsReadyOffsetMobileOverride) {
            this.ticketsReadyOffsetMobileOverride = ticketsReadyOffsetMobileOverride;
            return this;
        }

        @Override
        public HostSettingsData.Builder seriesMaster(boolean seriesMaster) {
            this.seriesMaster = seriesMaster;
            return this;
        }

        @Override
        public HostSettingsData.Builder eventType(String eventType) {
            this.eventType = eventType;
            return this;
        }

        @Override
        public HostSettingsData build() {
            if (set$.cardinality() >= 0) {
                return new AutoParcel_HostSettingsData(
                        this.ticketsReadyOffset,
                        this.ticketsReadyOffsetMobileOverride,
                        this.seriesMaster,
                        this.eventType);
            }
            StringBuilder missing = new StringBuilder();
            throw new IllegalStateException("Missing required properties:" + missing);
        }
    }
}
