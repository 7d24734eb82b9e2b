/*
 * Text-block implementation of Block, made of twelve immutable fields that cover styling, tap
 * behavior, position, identity, keys, tags and the Text itself. The getters return the stored
 * references, and equals and hashCode both cover all twelve fields, so equal blocks hash alike.
 */
package app.layout;

import app.helpers.StringUtil;
import app.registry.DefinitionRegistrar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class TextBlock
implements Block {
	public final TapBehavior tapBehavior;
	public final String id;
	public final Insets insets;
	public final double opacity;
	public final Position position;
	public final LinkedHashMap keys;
	public final Background background;
	public final Border border;
	public final String name;
	public final Conversion conversion;
	public final List tags;
	public final Text text;

	/**
	 * Argument order differs from field order, and id and name are adjacent String parameters, so
	 * swapping them compiles silently.
	 */
	public TextBlock(final double opacity, final Background background, final TapBehavior tapBehavior, final Border border, final Conversion conversion, final Insets insets, final Position position, final Text text, final String id, final String name, final LinkedHashMap keys, final List tags) {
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
		this.text = text;
	}

	@Override
	public final double getOpacity() {
		return this.opacity;
	}

	@Override
	public final Background getBackground() {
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
		// Returns the stored map itself, so changes a caller makes alter this block's equality and
		// hash.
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

	public final boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof TextBlock)) {
			return false;
		}
		TextBlock textBlock = (TextBlock)object;
		// tapBehavior, id, insets, position, keys, background, border, name and text are
		// dereferenced directly, so they must be non-null; only conversion and tags go through the
		// null-safe Intrinsics.areEqual.
		if (!this.tapBehavior.equals((Object)textBlock.tapBehavior)) {
			return false;
		}
		if (!this.id.equals(textBlock.id)) {
			return false;
		}
		if (!this.insets.equals((Object)textBlock.insets)) {
			return false;
		}
		if (Double.compare(this.opacity, textBlock.opacity) != 0) {
			return false;
		}
		if (!this.position.equals((Object)textBlock.position)) {
			return false;
		}
		// Map equality ignores insertion order, so two blocks with the same entries in a different
		// order are equal.
		if (!this.keys.equals(textBlock.keys)) {
			return false;
		}
		if (!this.background.equals((Object)textBlock.background)) {
			return false;
		}
		if (!this.border.equals((Object)textBlock.border)) {
			return false;
		}
		if (!this.name.equals(textBlock.name)) {
			return false;
		}
		if (!Intrinsics.areEqual((Object)this.conversion, (Object)textBlock.conversion)) {
			return false;
		}
		// List equality is positional, so the same tags in another order make the blocks unequal.
		if (!Intrinsics.areEqual((Object)this.tags, (Object)textBlock.tags)) {
			return false;
		}
		if (!this.text.equals((Object)textBlock.text)) {
			return false;
		}
		return true;
	}

	public final int hashCode() {
		// Seeds with the tapBehavior hash times 31 and folds each field in equals order,
		// multiplying by 31 between steps, through the shared helpers.
		int idHash = StringUtil.combinedStringHash(this.tapBehavior.hashCode() * 31, 31, this.id);
		int insetsHash = (this.insets.hashCode() + idHash) * 31;
		int opacityHash = DefinitionRegistrar.hashWithDouble(this.opacity, insetsHash, 31);
		int positionHash = (this.position.hashCode() + opacityHash) * 31;
		// A LinkedHashMap's hash is the sum of its entry hashes, so it is order-independent, like
		// its equals.
		int keysHash = (this.keys.hashCode() + positionHash) * 31;
		int backgroundHash = (this.background.hashCode() + keysHash) * 31;
		int nameHash = StringUtil.combinedStringHash((this.border.hashCode() + backgroundHash) * 31, 31, this.name);
		Conversion conversion = this.conversion;
		// A null conversion contributes 0, in step with the null-safe equality check.
		int conversionHash = (nameHash + (conversion == null ? 0 : conversion.hashCode())) * 31;
		int tagsHash = DefinitionRegistrar.hashWithList((List)this.tags, conversionHash, 31);
		// The text hash is added last, with no further multiply.
		return this.text.hashCode() + tagsHash;
	}

	public final String toString() {
		return "TextBlock(tapBehavior=" + this.tapBehavior + ", id=" + this.id + ", insets=" + this.insets + ", opacity=" + this.opacity + ", position=" + this.position + ", keys=" + this.keys + ", background=" + this.background + ", border=" + this.border + ", name=" + this.name + ", conversion=" + this.conversion + ", tags=" + this.tags + ", text=" + this.text + ")";
	}
}
