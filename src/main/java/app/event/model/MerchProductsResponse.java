package app.event.model;

import generated.ListValueSerializer;
import generated.MissingFields;
import kotlin.jvm.internal.Intrinsics;
import registry.DefinitionRegistrar;
import serial.SerializableModel;
import serial.Serializer;

import java.util.List;

@SerializableModel
public final class MerchProductsResponse {
    public static final MerchProductsResponseCompanion Companion;
    // Serializers of the list fields, by field index; the event has none here.
    public static final Serializer[] childSerializers;
    public final MerchEvent event;
    public final List<Artist> artists;
    public final List<MerchProduct> items;
    public final List<MerchProductVariants> variants;

    static {
        Companion = new MerchProductsResponseCompanion();
        // Slot 0 is null because the event field is handled directly by the response serializer.
        childSerializers = new Serializer[]{null, new ListValueSerializer(ArtistSerializer.INSTANCE, 0), new ListValueSerializer(MerchProductSerializer.INSTANCE, 0), new ListValueSerializer(MerchProductVariantsSerializer.INSTANCE, 0)};
    }

    /**
     * 15 requires all four bits: event, artists, items and variants.
     */
    public MerchProductsResponse(int seen, MerchEvent event, List artists, List items, List variants) {
        // All four fields are required.
        if (15 != (seen & 15)) {
            MissingFields.throwMissing(seen, 15, MerchProductsResponseSerializer.descriptor);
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
        // The fields are combined in declaration order, the same order equals uses.
        int hashCode = this.event.hashCode() * 31;
        int artistsHash = DefinitionRegistrar.hashList(this.artists, hashCode, 31);
        int itemsHash = DefinitionRegistrar.hashList(this.items, artistsHash, 31);
        // The variants hash is added last with no further multiply.
        int variantsHash = this.variants.hashCode();
        return itemsHash + variantsHash;
    }

    public String toString() {
        String str = "MerchProductsResponse(event=" + this.event + ", artists=" + this.artists + ", items=" + this.items + ", variants=" + this.variants + ")";
        return str;
    }
}
