/*
 * Holds one product with an integer id, a name and a src string that may be null;
 * MerchProductSerializer builds these products. The constructor takes the decoder's bit mask and
 * needs all three elements present, and src counts as present even when its value is null.
 * Equality, hashing and the text form use id, name and src in that order.
 */
package app.event.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * Represents a product with identifying information
 * 
 * @property id Unique identifier for the product
 * @property name Display name of the product
 * @property src Optional source of the product
 */
@Serializable
public final class MerchProduct {

    public final int id;

    public final String name;

    public final String src;
    public static final MerchProductCompanion Companion = new MerchProductCompanion();

    /**
     * The parameter order (mask, name, src, id) differs from the field order, so callers must pass
     * id last.
     */
    public MerchProduct(int seenMask, String name, String src, int id) {
        // all three fields are required
        if (7 != (seenMask & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 7, MerchProductSerializer.descriptor);
            throw null;
        }
        this.id = id;
        this.name = name;
        this.src = src;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MerchProduct)) {
            return false;
        }
        MerchProduct merchProduct = (MerchProduct) obj;
        if (this.id != merchProduct.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, merchProduct.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.src, merchProduct.src)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = (Integer.hashCode(this.id) * 31 + this.name.hashCode()) * 31;
        String src = this.src;
        // A null src adds 0 instead of calling hashCode on it.
        return hash + (src == null ? 0 : src.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MerchProduct(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", src=");
        return sb.append(this.src).append(")").toString();
    }

}
