package app.event.model;

import j20.t0_2;
import l4.ParcelableListReader;

import java.util.List;
import uy.k_2;

/**
 * Wrapper for a required "data" list of MerchEvent2 values.
 */
@f20.h_2
public final class MerchEventsResponse {
    public static final MerchEventsResponseCompanion Companion = new MerchEventsResponseCompanion();
    /**
     * Index 0 holds the list serializer over MerchEvent2; the serializer class reads this array
     * for both directions.
     */
    public static final f20.c_2[] childSerializers = {new j20.c_2(MerchEventSerializer2.INSTANCE, 0)};
    public final List data;

    /**
     * seenMask bit 0 must be set, meaning data was decoded.
     */
    public MerchEventsResponse(int seenMask, List data) {

        // the single field is required
        if (1 != (seenMask & 1)) {
            t0_2.f(seenMask, 1, MerchEventsResponseSerializer.descriptor);
            throw null;
        }

        this.data = data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MerchEventsResponse)) {
            return false;
        }
        MerchEventsResponse merchEventsResponse = (MerchEventsResponse) obj;
        if (k_2.b(this.data, merchEventsResponse.data)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Throws on a null data list.
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        return ParcelableListReader.finishObject(new StringBuilder("MerchEventsResponse(data="), this.data, ")");
    }
}
