/*
 * Immutable Block for an image. It carries the same shared block properties as the other block
 * types plus an Image2, which is compared last. Getters return the stored references unchanged,
 * including the keys map and tags list. equals and hashCode cover all twelve fields in one fixed
 * order that starts with tapBehavior. Only conversion is treated as nullable in hashCode.
 */
package app.layout;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import registry.DefinitionRegistrar;

public final class ImageBlock implements Block {
    public final TapBehavior tapBehavior;
    public final String id;
    public final Insets insets;
    public final double opacity;
    public final Position position;
    /**
     * Declared as a raw LinkedHashMap; getKeys hands out this same instance as a raw Map.
     */
    public final LinkedHashMap keys;
    public final Background2 background;
    public final Border border;
    public final String name;
    public final Conversion conversion;
    public final List<String> tags;
    public final Image2 image;

    /**
     * Unlike ButtonBlock, this constructor takes its parameters in the same order as the fields
     * are declared, beginning with tapBehavior.
     */
    public ImageBlock(TapBehavior tapBehavior, String id, Insets insets, double opacity, Position position, LinkedHashMap<String, Object> keys, Background2 background, Border border, String name, Conversion conversion, List<String> tags, Image2 image) {
        // Only tags is null-checked; a null list throws from the Kotlin runtime before any
        // assignment happens.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tags, "tags");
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
        this.image = image;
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
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageBlock)) {
            return false;
        }
        ImageBlock imageBlock = (ImageBlock) obj;
        // Comparison follows declaration order and stops at the first difference. Fields compared
        // with .equals are dereferenced on this side and are expected to be non-null.
        if (!this.tapBehavior.equals(imageBlock.tapBehavior)) {
            return false;
        }
        if (!this.id.equals(imageBlock.id)) {
            return false;
        }
        if (!this.insets.equals(imageBlock.insets)) {
            return false;
        }
        if (Double.compare(this.opacity, imageBlock.opacity) != 0) {
            return false;
        }
        if (!this.position.equals(imageBlock.position)) {
            return false;
        }
        if (!this.keys.equals(imageBlock.keys)) {
            return false;
        }
        if (!this.background.equals(imageBlock.background)) {
            return false;
        }
        if (!this.border.equals(imageBlock.border)) {
            return false;
        }
        if (!this.name.equals(imageBlock.name)) {
            return false;
        }
        // conversion is optional, so the null-safe areEqual is used; two null conversions count as
        // equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.conversion, imageBlock.conversion)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.tags, imageBlock.tags)) {
            return false;
        }
        if (!this.image.equals(imageBlock.image)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash begins with tapBehavior times 31, then adds id. Insets, opacity and position
        // follow, each step multiplying the running value by 31 first.
        int result = this.tapBehavior.hashCode() * 31;
        int idResult = this.id.hashCode() + result;
        int insetsHash = this.insets.hashCode();
        int positionResult = ((Double.hashCode(this.opacity) + (((idResult * 31) + insetsHash) * 31)) * 31) + this.position.hashCode();
        // The chain continues with keys, background, border and name, then conversion, which
        // counts as 0 when null. That value times 31 goes with tags and 31 into combineList, and
        // image's hash is added last.
        return this.image.hashCode() + DefinitionRegistrar.combineList(this.tags, (((this.name.hashCode() + ((this.border.hashCode() + ((this.background.hashCode() + ((this.keys.hashCode() + (positionResult * 31)) * 31)) * 31)) * 31)) * 31) + (this.conversion == null ? 0 : this.conversion.hashCode())) * 31, 31);
    }

    @Override
    public final String toString() {
        // The text lists fields in the same order as equals and hashCode, which helps when diffing
        // two logged blocks.
        return "ImageBlock(tapBehavior=" + this.tapBehavior + ", id=" + this.id + ", insets=" + this.insets + ", opacity=" + this.opacity + ", position=" + this.position + ", keys=" + this.keys + ", background=" + this.background + ", border=" + this.border + ", name=" + this.name + ", conversion=" + this.conversion + ", tags=" + this.tags + ", image=" + this.image + ")";
    }
}
