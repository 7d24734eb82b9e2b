/*
 * Immutable top-level response holding one MerchEvent and three lists: artists, items and
 * variants. MerchProductsResponseSerializer builds it through a constructor that requires all four
 * fields, and reads the list serializers by index from the static childSerializers array. equals
 * compares fields with Intrinsics.areEqual, so the lists match element by element, and hashCode
 * folds the four fields with multiplier 31.
 */
package app.event.model;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.KSerializer;

import java.util.List;

@Serializable
public final class MerchProductsResponse {
    public static final MerchProductsResponseCompanion Companion;
    // Serializers of the list fields, by field index; the event has none here.
    public static final KSerializer[] childSerializers;
    /**
     * Decoded from the element serialized as show, not event.
     */
    public final MerchEvent event;
    public final List<Artist> artists;
    public final List<MerchProduct> items;
    public final List<MerchProductVariants> variants;

    static {
        // Slot 0 is null because the serializer class uses MerchEventSerializer directly for the
        // event.
        Companion = new MerchProductsResponseCompanion();
        childSerializers = new KSerializer[]{null, new ArrayListSerializer(ArtistSerializer.INSTANCE), new ArrayListSerializer(MerchProductSerializer.INSTANCE), new ArrayListSerializer(MerchProductVariantsSerializer.INSTANCE)};
    }

    /**
     * Example: seen 7 lacks bit 8, the variants list, so 7 & 15 = 7 and the constructor throws.
     */
    public MerchProductsResponse(int seen, MerchEvent event, List artists, List items, List variants) {
        // All four fields are required.
        if (15 != (seen & 15)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 15, MerchProductsResponseSerializer.descriptor);
            throw null;
        }
        this.event = event;
        this.artists = artists;
        this.items = items;
        this.variants = variants;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MerchProductsResponse)) {
            return false;
        }
        MerchProductsResponse merchProductsResponse = (MerchProductsResponse)obj;
        MerchEvent otherEvent = merchProductsResponse.event;
        if (!Intrinsics.areEqual(this.event, otherEvent)) {
            return false;
        }
        List otherArtists = merchProductsResponse.artists;
        if (!Intrinsics.areEqual(this.artists, otherArtists)) {
            return false;
        }
        List otherItems = merchProductsResponse.items;
        if (!Intrinsics.areEqual(this.items, otherItems)) {
            return false;
        }
        List otherVariants = merchProductsResponse.variants;
        if (!Intrinsics.areEqual(this.variants, otherVariants)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The result is ((e × 31 + a) × 31 + i) × 31 + v, where e, a, i and v are the hashes of
        // the four fields in order.
        int hashCode = this.event.hashCode() * 31;
        int artistsHash = (hashCode + this.artists.hashCode()) * 31;
        int itemsHash = (artistsHash + this.items.hashCode()) * 31;
        int variantsHash = this.variants.hashCode();
        return itemsHash + variantsHash;
    }

    public String toString() {
        return "MerchProductsResponse(event=" + this.event + ", artists=" + this.artists + ", items=" + this.items + ", variants=" + this.variants + ")";
    }
}
