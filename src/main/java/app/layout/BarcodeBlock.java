/*
 * Immutable Block that carries a Barcode along with the common block attributes: tap behavior, id,
 * insets, opacity, position, keys, background, border, name, conversion and tags. The interface
 * getters return the stored objects as they are, so callers share the same map and list instances.
 * Equality checks each field in declaration order, and hashCode folds the same fields in the same
 * order with multiplier 31, using helper hash routines for some of them.
 */
package app.layout;

import app.helpers.StringUtil;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import registry.DefinitionRegistrar;
import runtime.Intrinsics;

public final class BarcodeBlock implements Block {
    public final TapBehavior tapBehavior;
    public final String id;
    public final Insets insets;
    public final double opacity;
    public final Position position;
    /**
     * Stored as a LinkedHashMap and returned by getKeys as a plain Map, so callers see insertion
     * order and share this instance.
     */
    public final LinkedHashMap keys;
    public final Background2 background;
    public final Border border;
    public final String name;
    public final Conversion conversion;
    public final List tags;
    public final Barcode barcode;

    public BarcodeBlock(TapBehavior tapBehavior, String id, Insets insets, double opacity, Position position, LinkedHashMap keys, Background2 background, Border border, String name, Conversion conversion, List tags, Barcode barcode) {
        // tags is the only parameter checked for null; the other arguments are stored as given.
        Intrinsics.checkNotNullParameter(tags, "tags");
        this.tapBehavior = tapBehavior;
        this.id = id;
        this.insets = insets;
        this.opacity = opacity;
        this.position = position;
        this.keys = keys;
        this.background = background;
        this.border = border;
        this.name = name;
        this.conversion = conversion;
        this.tags = tags;
        this.barcode = barcode;
    }

    @Override
    public final double getOpacity() {
        return this.opacity;
    }

    @Override
    public final Background2 getBackground() {
        return this.background;
    }

    @Override
    public final TapBehavior getTapBehavior() {
        return this.tapBehavior;
    }

    @Override
    public final Insets getInsets() {
        return this.insets;
    }

    @Override
    public final Map getKeys() {
        return this.keys;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BarcodeBlock)) {
            return false;
        }
        BarcodeBlock block = (BarcodeBlock)other;
        if(!this.tapBehavior.equals(block.tapBehavior)) {
            return false;
        }
        if(!this.id.equals(block.id)) {
            return false;
        }
        if(!this.insets.equals(block.insets)) {
            return false;
        }
        // Double.compare is used rather than ==, so two NaN opacities count as equal and 0.0
        // differs from -0.0, in line with how Double values hash.
        if(Double.compare(this.opacity, block.opacity) != 0) {
            return false;
        }
        if(!this.position.equals(block.position)) {
            return false;
        }
        if(!this.keys.equals(block.keys)) {
            return false;
        }
        if(!this.background.equals(block.background)) {
            return false;
        }
        if(!this.border.equals(block.border)) {
            return false;
        }
        if(!this.name.equals(block.name)) {
            return false;
        }
        // conversion may be null, and hashCode maps a null conversion to 0, so it is compared
        // through Intrinsics.areEqual, as tags are on the next check.
        if(!Intrinsics.areEqual(this.conversion, block.conversion)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.tags, block.tags)) {
            return false;
        }
        return this.barcode.equals(block.barcode);
    }

    @Override
    public final Border getBorder() {
        return this.border;
    }

    @Override
    public final Conversion getConversion() {
        return this.conversion;
    }

    @Override
    public final String getId() {
        return this.id;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final Position getPosition() {
        return this.position;
    }

    @Override
    public final List getTags() {
        return this.tags;
    }

    @Override
    public final int hashCode() {
        // Seeds the hash with tapBehavior times 31 and passes the id to
        // StringUtil.combinedStringHash with multiplier 31. Each later step adds one field and
        // multiplies by 31, in the same order that equals checks them.
        int hash = StringUtil.combinedStringHash(this.tapBehavior.hashCode() * 0x1F, 0x1F, this.id);
        hash = (this.insets.hashCode() + hash) * 0x1F;
        // Opacity goes through DefinitionRegistrar.doubleHash, along with the running hash and 31,
        // instead of a plain add-and-multiply.
        hash = DefinitionRegistrar.doubleHash(this.opacity, hash, 0x1F);
        hash = (this.position.hashCode() + hash) * 0x1F;
        hash = (this.keys.hashCode() + hash) * 0x1F;
        hash = (this.background.hashCode() + hash) * 0x1F;
        // border is added and multiplied first, then name is folded in by combinedStringHash.
        hash = StringUtil.combinedStringHash((this.border.hashCode() + hash) * 0x1F, 0x1F, this.name);
        // A null conversion contributes 0 before the multiply.
        hash = (hash + (this.conversion == null ? 0 : this.conversion.hashCode())) * 0x1F;
        hash = DefinitionRegistrar.listHash(this.tags, hash, 0x1F);
        // tags were folded in through listHash on the line above; barcode is added last, with no
        // further multiply.
        return this.barcode.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "BarcodeBlock(tapBehavior=" + this.tapBehavior + ", id=" + this.id + ", insets=" + this.insets + ", opacity=" + this.opacity + ", position=" + this.position + ", keys=" + this.keys + ", background=" + this.background + ", border=" + this.border + ", name=" + this.name + ", conversion=" + this.conversion + ", tags=" + this.tags + ", barcode=" + this.barcode + ")";
    }
}
