/*
 * Immutable Block for an image poll. It holds the shared block properties plus the ImagePoll with
 * its question and options. Getters return stored references without copying, so the keys map and
 * tags list are shared with whoever built the block. equals and hashCode cover all twelve fields
 * in declaration order. Only conversion is guarded against null in hashCode.
 */
package app.layout;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import registry.DefinitionRegistrar;

public final class ImagePollBlock implements Block {
    public final String id;
    public final Insets insets;
    public final double opacity;
    public final Position position;
    /**
     * Raw LinkedHashMap field; getKeys exposes this exact instance as a raw Map.
     */
    public final LinkedHashMap keys;
    public final TapBehavior tapBehavior;
    public final Background2 background;
    public final Border border;
    public final String name;
    public final Conversion conversion;
    public final List<String> tags;
    public final ImagePoll imagePoll;

    /**
     * The parameters follow declaration order, starting with id. The ImagePoll comes last.
     */
    public ImagePollBlock(String id, Insets insets, double opacity, Position position, LinkedHashMap<String, Object> keys, TapBehavior tapBehavior, Background2 background, Border border, String name, Conversion conversion, List<String> tags, ImagePoll imagePoll) {
        // A null tags list is rejected here by the Kotlin runtime check, before any field is set.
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
        this.imagePoll = imagePoll;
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
        if (!(obj instanceof ImagePollBlock)) {
            return false;
        }
        ImagePollBlock imagePollBlock = (ImagePollBlock) obj;
        // Fields are checked in declaration order and the first mismatch returns false. The fields
        // compared with .equals must be non-null on this instance.
        if (!this.id.equals(imagePollBlock.id)) {
            return false;
        }
        if (!this.insets.equals(imagePollBlock.insets)) {
            return false;
        }
        if (Double.compare(this.opacity, imagePollBlock.opacity) != 0) {
            return false;
        }
        if (!this.position.equals(imagePollBlock.position)) {
            return false;
        }
        if (!this.keys.equals(imagePollBlock.keys)) {
            return false;
        }
        if (!this.tapBehavior.equals(imagePollBlock.tapBehavior)) {
            return false;
        }
        if (!this.background.equals(imagePollBlock.background)) {
            return false;
        }
        if (!this.border.equals(imagePollBlock.border)) {
            return false;
        }
        if (!this.name.equals(imagePollBlock.name)) {
            return false;
        }
        // conversion may be absent; areEqual handles null on either side and counts two nulls as
        // equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.conversion, imagePollBlock.conversion)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.tags, imagePollBlock.tags)) {
            return false;
        }
        if (!this.imagePoll.equals(imagePollBlock.imagePoll)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The seed is id's hash times 31, to which insets' hash is added; the expression below
        // continues from there.
        int result = this.id.hashCode() * 31;
        int insetsHash = this.insets.hashCode();
        // Each of opacity, position, keys, tapBehavior, background, border and name is folded in
        // by multiplying the running value by 31 and adding its hash, then conversion (0 when
        // null). That value times 31 goes with tags and 31 into combineList, and imagePoll's hash
        // is added last.
        return this.imagePoll.hashCode() + DefinitionRegistrar.combineList(this.tags, (((this.name.hashCode() + ((this.border.hashCode() + ((this.background.hashCode() + ((this.tapBehavior.hashCode() + ((this.keys.hashCode() + ((this.position.hashCode() + ((Double.hashCode(this.opacity) + ((result + insetsHash) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31) + (this.conversion != null ? this.conversion.hashCode() : 0)) * 31, 31);
    }

    @Override
    public final String toString() {
        return "ImagePollBlock(id=" + this.id + ", insets=" + this.insets + ", opacity=" + this.opacity + ", position=" + this.position + ", keys=" + this.keys + ", tapBehavior=" + this.tapBehavior + ", background=" + this.background + ", border=" + this.border + ", name=" + this.name + ", conversion=" + this.conversion + ", tags=" + this.tags + ", imagePoll=" + this.imagePoll + ")";
    }
}
