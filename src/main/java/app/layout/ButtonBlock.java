/*
 * Immutable Block for a button. It holds the shared block properties (id, insets, opacity,
 * position, keys map, tap behavior, background, border, name, optional conversion and tags) plus
 * the button's Text. Every getter returns the stored reference as is, so callers reach the same
 * map and list objects that were handed to the constructor. equals and hashCode walk all twelve
 * fields in one fixed order. In hashCode, conversion is the only field guarded against null.
 */
package app.layout;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import registry.DefinitionRegistrar;

public final class ButtonBlock implements Block {
    public final String id;
    public final Insets insets;
    public final double opacity;
    public final Position position;
    /**
     * The keys field is declared as a raw LinkedHashMap, although the constructor takes
     * LinkedHashMap<String, Object>. getKeys returns this same instance typed as a raw Map.
     */
    public final LinkedHashMap keys;
    public final TapBehavior tapBehavior;
    public final Background2 background;
    public final Border border;
    public final String name;
    public final Conversion conversion;
    public final List<String> tags;
    public final Text text;

    /**
     * The parameter order differs from the field order: opacity comes first, and id and name come
     * near the end. Callers must follow this signature, not the declaration order.
     */
    public ButtonBlock(double opacity, Background2 background, TapBehavior tapBehavior, Border border, Conversion conversion, Insets insets, Position position, Text text, String id, String name, LinkedHashMap<String, Object> keys, List<String> tags) {
        // Only tags is checked here. A null tags argument makes the Kotlin runtime throw before
        // any field is assigned.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tags, "tags");
        this.id = id;
        this.insets = insets;
        this.opacity = opacity;
        this.position = position;
        this.keys = keys;
        this.tapBehavior = tapBehavior;
        this.background = background;
        this.border = border;
        this.name = name;
        this.conversion = conversion;
        this.tags = tags;
        this.text = text;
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
        if (!(obj instanceof ButtonBlock)) {
            return false;
        }
        ButtonBlock buttonBlock = (ButtonBlock) obj;
        // Fields are compared in declaration order, and the first mismatch returns false. Fields
        // compared with .equals are dereferenced on this side, so they are expected to be
        // non-null.
        if (!this.id.equals(buttonBlock.id)) {
            return false;
        }
        if (!this.insets.equals(buttonBlock.insets)) {
            return false;
        }
        if (Double.compare(this.opacity, buttonBlock.opacity) != 0) {
            return false;
        }
        if (!this.position.equals(buttonBlock.position)) {
            return false;
        }
        if (!this.keys.equals(buttonBlock.keys)) {
            return false;
        }
        if (!this.tapBehavior.equals(buttonBlock.tapBehavior)) {
            return false;
        }
        if (!this.background.equals(buttonBlock.background)) {
            return false;
        }
        if (!this.border.equals(buttonBlock.border)) {
            return false;
        }
        if (!this.name.equals(buttonBlock.name)) {
            return false;
        }
        // conversion may be null, so it is compared with Intrinsics.areEqual, which treats two
        // nulls as equal and a null as unequal to any object.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.conversion, buttonBlock.conversion)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.tags, buttonBlock.tags)) {
            return false;
        }
        if (!this.text.equals(buttonBlock.text)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash folds fields in the same order as equals, each step multiplying the running
        // value by 31 and adding the next field's hash. The order is id, insets, opacity,
        // position, keys, tapBehavior, background, border, name, then conversion, which counts as
        // 0 when null.
        int result = this.id.hashCode() * 31;
        int insetsHash = this.insets.hashCode();
        int positionResult = ((Double.hashCode(this.opacity) + ((result + insetsHash) * 31)) * 31) + this.position.hashCode();
        // The running value times 31 is passed with tags and 31 to
        // DefinitionRegistrar.combineList, and text's hash is added last. Any field added to
        // equals must also join this chain, so that equal buttons keep equal hashes.
        return this.text.hashCode() + DefinitionRegistrar.combineList(this.tags, (((this.name.hashCode() + ((this.border.hashCode() + ((this.background.hashCode() + ((this.tapBehavior.hashCode() + ((this.keys.hashCode() + (positionResult * 31)) * 31)) * 31)) * 31)) * 31)) * 31) + (this.conversion == null ? 0 : this.conversion.hashCode())) * 31, 31);
    }

    @Override
    public final String toString() {
        // The output lists fields in the same order equals checks them, which makes mismatches
        // easy to spot when comparing two logged blocks.
        return "ButtonBlock(id=" + this.id + ", insets=" + this.insets + ", opacity=" + this.opacity + ", position=" + this.position + ", keys=" + this.keys + ", tapBehavior=" + this.tapBehavior + ", background=" + this.background + ", border=" + this.border + ", name=" + this.name + ", conversion=" + this.conversion + ", tags=" + this.tags + ", text=" + this.text + ")";
    }
}
