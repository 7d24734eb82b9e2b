/*
 * Wraps the list of MerchEvent2 records carried under a data element. The static childSerializers
 * array holds the list serializer built from MerchEventSerializer2. MerchEventsResponseSerializer
 * reads that array for both encoding and decoding, so both directions share one instance. The
 * constructor requires the data bit in the decoder's mask.
 */
package app.event.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;

import java.util.List;

@Serializable
public final class MerchEventsResponse {
    public static final MerchEventsResponseCompanion Companion = new MerchEventsResponseCompanion();
    /**
     * Created once at class initialization; index 0 corresponds to the data element.
     */
    public static final KSerializer[] childSerializers = {new ArrayListSerializer(MerchEventSerializer2.INSTANCE)};
    public final List<MerchEvent2> data;

    public MerchEventsResponse(int seenMask, List data) {

        // the single field is required
        if (1 != (seenMask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 1, MerchEventsResponseSerializer.descriptor);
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
        if (Intrinsics.areEqual(this.data, merchEventsResponse.data)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Delegates to List.hashCode, which combines the hashes of every MerchEvent2 in list
        // order.
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        return "MerchEventsResponse(data=" + this.data + ")";
    }
}
