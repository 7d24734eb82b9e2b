/*
 * Immutable Block that carries only the shared block attributes: tap behavior, id, insets,
 * opacity, position, keys, background, border, name, conversion and tags. It has no content field
 * of its own. The getters hand back the stored objects, equals checks the fields in declaration
 * order, and hashCode folds them in the same order with multiplier 31. toString builds its text in
 * a StringBuilder and lets ParcelableListReader.appendAndClose append the tags and the closing
 * parenthesis.
 */
package app.layout;

import app.helpers.StringUtil;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import parcel.ParcelableListReader;
import registry.DefinitionRegistrar;
import runtime.Intrinsics;

public final class RectangleBlock implements Block {
    public final TapBehavior tapBehavior;
    public final String id;
    public final Insets insets;
    public final double opacity;
    public final Position position;
    /**
     * Stored as a LinkedHashMap and returned by getKeys as a Map, so callers see insertion order
     * and share this instance.
     */
    public final LinkedHashMap keys;
    public final Background2 background;
    public final Border border;
    public final String name;
    public final Conversion conversion;
    public final List tags;

    public RectangleBlock(TapBehavior tapBehavior, String id, Insets insets, double opacity, Position position, LinkedHashMap keys, Background2 background, Border border, String name, Conversion conversion, List tags) {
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
        if (!(other instanceof RectangleBlock)) {
            return false;
        }
        RectangleBlock block = (RectangleBlock)other;
        if(!this.tapBehavior.equals(block.tapBehavior)) {
            return false;
        }
        if(!this.id.equals(block.id)) {
            return false;
        }
        if(!this.insets.equals(block.insets)) {
            return false;
        }
        // Double.compare treats two NaN opacities as equal and tells 0.0 apart from -0.0, in line
        // with Double's hash.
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
        // conversion can be null, which hashCode maps to 0, so it and tags are compared through
        // Intrinsics.areEqual.
        if(!Intrinsics.areEqual(this.conversion, block.conversion)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.tags, block.tags)) {
            return false;
        }
        return true;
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
        // Seeds the hash with tapBehavior times 31 and lets StringUtil.combinedStringHash fold in
        // the id with multiplier 31. Each following line adds the next field and multiplies by 31.
        int hash = StringUtil.combinedStringHash(this.tapBehavior.hashCode() * 0x1F, 0x1F, this.id);
        hash = (this.insets.hashCode() + hash) * 0x1F;
        // Opacity goes through DefinitionRegistrar.doubleHash, with the running hash and 31,
        // instead of a plain add-and-multiply.
        hash = DefinitionRegistrar.doubleHash(this.opacity, hash, 0x1F);
        hash = (this.position.hashCode() + hash) * 0x1F;
        hash = (this.keys.hashCode() + hash) * 0x1F;
        hash = (this.background.hashCode() + hash) * 0x1F;
        // border is added and multiplied before name is handed to combinedStringHash.
        hash = StringUtil.combinedStringHash((this.border.hashCode() + hash) * 0x1F, 0x1F, this.name);
        hash = (hash + (this.conversion == null ? 0 : this.conversion.hashCode())) * 0x1F;
        // The tags hash is added last, with no trailing multiply.
        return this.tags.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return ParcelableListReader.appendAndClose(new StringBuilder("RectangleBlock(tapBehavior=").append(this.tapBehavior).append(", id=").append(this.id).append(", insets=").append(this.insets).append(", opacity=").append(this.opacity).append(", position=").append(this.position).append(", keys=").append(this.keys).append(", background=").append(this.background).append(", border=").append(this.border).append(", name=").append(this.name).append(", conversion=").append(this.conversion).append(", tags="), this.tags, ")");
    }
}
