/*
 * Block implementation that carries a TextPoll alongside the shared block fields. Getters hand
 * back the stored references, while equals and hashCode walk the same twelve fields in one fixed
 * order, starting with id, so equal blocks hash alike. The instanceof check keeps it from
 * equalling a TextBlock that has identical shared fields.
 */
package app.layout;

import app.helpers.StringUtil;
import app.registry.DefinitionRegistrar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class TextPollBlock implements Block {
	public final String id;
	public final Insets insets;
	public final double opacity;
	public final Position position;
	public final LinkedHashMap keys;
	public final TapBehavior tapBehavior;
	public final Background background;
	public final Border border;
	public final String name;
	public final Conversion conversion;
	public final List tags;
	public final TextPoll textPoll;

	/**
	 * Unlike TextBlock, the arguments follow field order, starting with id; id and name are the
	 * only String parameters, with many parameters between them.
	 */
	public TextPollBlock(final String id, final Insets insets, final double opacity, final Position position, final LinkedHashMap keys, final TapBehavior tapBehavior, final Background background, final Border border, final String name, final Conversion conversion, final List tags, final TextPoll textPoll) {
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
		this.textPoll = textPoll;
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
		// Returns the live map, not a copy, so mutating it changes the results of equals and
		// hashCode.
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
		if (!(object instanceof TextPollBlock)) {
			return false;
		}
		TextPollBlock textPollBlock = (TextPollBlock)object;
		// id, insets, position, keys, tapBehavior, background, border, name and textPoll are
		// dereferenced directly and must be non-null; a null conversion or tags is handled by
		// Intrinsics.areEqual.
		if (!this.id.equals(textPollBlock.id)) {
			return false;
		}
		if (!this.insets.equals((Object)textPollBlock.insets)) {
			return false;
		}
		// Double.compare makes NaN opacities equal and separates 0.0 from -0.0.
		if (Double.compare(this.opacity, textPollBlock.opacity) != 0) {
			return false;
		}
		if (!this.position.equals((Object)textPollBlock.position)) {
			return false;
		}
		// Map comparison ignores the insertion order of the keys entries.
		if (!this.keys.equals(textPollBlock.keys)) {
			return false;
		}
		if (!this.tapBehavior.equals((Object)textPollBlock.tapBehavior)) {
			return false;
		}
		if (!this.background.equals((Object)textPollBlock.background)) {
			return false;
		}
		if (!this.border.equals((Object)textPollBlock.border)) {
			return false;
		}
		if (!this.name.equals(textPollBlock.name)) {
			return false;
		}
		if (!Intrinsics.areEqual((Object)this.conversion, (Object)textPollBlock.conversion)) {
			return false;
		}
		// tags compare positionally, so the same tags reordered are unequal.
		if (!Intrinsics.areEqual((Object)this.tags, (Object)textPollBlock.tags)) {
			return false;
		}
		if (!this.textPoll.equals((Object)textPollBlock.textPoll)) {
			return false;
		}
		return true;
	}

	public final int hashCode() {
		// Same folding scheme as TextBlock, but seeded with the id hash times 31, and with
		// tapBehavior folded after keys instead of first.
		int idHash = this.id.hashCode() * 31;
		int insetsHash = (this.insets.hashCode() + idHash) * 31;
		// opacity enters through the double helper rather than a plain hashCode multiply.
		int opacityHash = DefinitionRegistrar.hashWithDouble(this.opacity, insetsHash, 31);
		int positionHash = (this.position.hashCode() + opacityHash) * 31;
		int keysHash = (this.keys.hashCode() + positionHash) * 31;
		int tapBehaviorHash = (this.tapBehavior.hashCode() + keysHash) * 31;
		int backgroundHash = (this.background.hashCode() + tapBehaviorHash) * 31;
		int nameHash = StringUtil.combinedStringHash((this.border.hashCode() + backgroundHash) * 31, 31, this.name);
		Conversion conversion = this.conversion;
		// A null conversion adds 0 here, matching the null-tolerant equality check.
		int conversionHash = (nameHash + (conversion == null ? 0 : conversion.hashCode())) * 31;
		int tagsHash = DefinitionRegistrar.hashWithList((List)this.tags, conversionHash, 31);
		// textPoll is added last with no trailing multiply, and is dereferenced, so it must be
		// non-null.
		return this.textPoll.hashCode() + tagsHash;
	}

	public final String toString() {
		// Lists the fields in the same order that equals compares them.
		return "TextPollBlock(id=" + this.id + ", insets=" + this.insets + ", opacity=" + this.opacity + ", position=" + this.position + ", keys=" + this.keys + ", tapBehavior=" + this.tapBehavior + ", background=" + this.background + ", border=" + this.border + ", name=" + this.name + ", conversion=" + this.conversion + ", tags=" + this.tags + ", textPoll=" + this.textPoll + ")";
	}
}
