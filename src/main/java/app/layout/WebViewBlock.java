package app.layout;

import e0.DefinitionRegistrar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import app.helpers.StringUtil;
import uy.Intrinsics;

/**
 * @property tapBehavior The tap behavior.
 * @property id The identifier.
 * @property insets The insets.
 * @property opacity The opacity.
 * @property position The position.
 * @property keys Key-value pairs.
 * @property background The background.
 * @property border The border.
 * @property name The name
 * @property conversion The conversion.
 * @property tags The tags associated with the element.
 * @property webView The settings for a web view.
 */
public final class WebViewBlock implements Block {

    /** The tap behavior. */
    public final TapBehavior tapBehavior;
    /** The identifier. */
    public final String id;
    /** The insets. */
    public final Insets insets;
    /** The opacity. */
    public final double opacity;
    /** The position. */
    public final Position position;
    /** Key-value pairs. */
    public final LinkedHashMap keys;
    /** The background. */
    public final Background2 background;
    /** The border. */
    public final Border border;
    /** The name */
    public final String name;
    /** The conversion. */
    public final Conversion conversion;
    /** The tags associated with the element. */
    public final List tags;
    /** The settings for a web view. */
    public final WebViewSettings webView;

    /**
     * @param tapBehavior The tap behavior.
     * @param id The identifier.
     * @param insets The insets.
     * @param opacity The opacity.
     * @param position The position.
     * @param keys Key-value pairs.
     * @param background The background.
     * @param border The border.
     * @param name The name
     * @param conversion The conversion.
     * @param tags The tags associated with the element.
     * @param webView The settings for a web view.
     *
     * @property tapBehavior The tap behavior.
     * @property id The identifier.
     * @property insets The insets.
     * @property opacity The opacity.
     * @property position The position.
     * @property keys Key-value pairs.
     * @property background The background.
     * @property border The border.
     * @property name The name
     * @property conversion The conversion.
     * @property tags The tags associated with the element.
     * @property webView The settings for a web view.
     */
    public WebViewBlock(TapBehavior tapBehavior, String id, Insets insets, double opacity, Position position, LinkedHashMap keys, Background2 background, Border border, String name, Conversion conversion, List tags, WebViewSettings webView) {
        // tags is the only argument passed to Intrinsics.g; the other eleven are stored without
        // checks.
        Intrinsics.g(tags, "tags");
        this.tapBehavior = tapBehavior;
        this.id = id;
        this.insets = insets;
        this.opacity = opacity;
        this.position = position;
        // The caller's LinkedHashMap instance is stored, and getKeys returns that same instance
        // typed as Map. Later changes made through either reference show up in both.
        this.keys = keys;
        this.background = background;
        this.border = border;
        this.name = name;
        this.conversion = conversion;
        this.tags = tags;
        this.webView = webView;
    }

    /**
     * opacity is returned as stored; nothing in this class limits its range.
     */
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

    /**
     * Indicates whether some other object is "equal to" this one.
     *
     * @param o The reference object to compare with.
     *
     * @return `true` if the objects are equal, otherwise `false`.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WebViewBlock)) {
            return false;
        }
        WebViewBlock webViewBlock = (WebViewBlock) o;
        // equals is called directly on tapBehavior, id, insets, position, keys, background,
        // border, name and webView, so a null in any of these on this object throws here.
        // conversion and tags go through Intrinsics.areEqual, and hashCode null-guards only
        // conversion.
        if (!this.tapBehavior.equals(webViewBlock.tapBehavior)) {
            return false;
        }
        if (!this.id.equals(webViewBlock.id)) {
            return false;
        }
        if (!this.insets.equals(webViewBlock.insets)) {
            return false;
        }
        // Double.compare makes a NaN opacity equal to another NaN and 0.0 unequal to -0.0.
        if (Double.compare(this.opacity, webViewBlock.opacity) != 0) {
            return false;
        }
        if (!this.position.equals(webViewBlock.position)) {
            return false;
        }
        // Map.equals ignores entry order. Keys inserted in a different order still compare equal,
        // even though the LinkedHashMap iterates them differently.
        if (!this.keys.equals(webViewBlock.keys)) {
            return false;
        }
        if (!this.background.equals(webViewBlock.background)) {
            return false;
        }
        if (!this.border.equals(webViewBlock.border)) {
            return false;
        }
        if (!this.name.equals(webViewBlock.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.conversion, webViewBlock.conversion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tags, webViewBlock.tags)) {
            return false;
        }
        if (!this.webView.equals(webViewBlock.webView)) {
            return false;
        }
        return true;
    }

    /**
     * Returns a hash code value for the object.
     *
     * @return A hash code value for this object.
     */
    @Override
    public final int hashCode() {
        // Fields are folded in the same order equals checks them. The helpers take their arguments
        // in different orders: combinedStringHash(hash, 31, string), combineDouble(value, hash,
        // 31) and combineList(list, hash, 31).
        int combinedStringHash = StringUtil.combinedStringHash(this.tapBehavior.hashCode() * 31, 31, this.id);
        int hashCode = (this.insets.hashCode() + combinedStringHash) * 31;
        int combineDouble = DefinitionRegistrar.combineDouble(this.opacity, hashCode, 31);
        int hashCode2 = (this.position.hashCode() + combineDouble) * 31;
        int hashCode3 = (this.keys.hashCode() + hashCode2) * 31;
        int hashCode4 = (this.background.hashCode() + hashCode3) * 31;
        int combinedStringHash2 = StringUtil.combinedStringHash((this.border.hashCode() + hashCode4) * 31, 31, this.name);
        // A null conversion contributes 0.
        int hashCode5 = (combinedStringHash2 + (this.conversion != null ? this.conversion.hashCode() : 0)) * 31;
        int combineList = DefinitionRegistrar.combineList(this.tags, hashCode5, 31);
        // The webView hash is added last, without a final multiply by 31.
        return combineList + this.webView.hashCode();
    }

    /**
     * Returns a string representation of the object.
     *
     * @return A string representation.
     */
    @Override
    public final String toString() {
        // Block fields print before webView. The label matches the class name, unlike
        // WebViewSettings, which prints as "WebView(".
        return "WebViewBlock(tapBehavior=" + this.tapBehavior + ", id=" + this.id + ", insets=" + this.insets + ", opacity=" + this.opacity + ", position=" + this.position + ", keys=" + this.keys + ", background=" + this.background + ", border=" + this.border + ", name=" + this.name + ", conversion=" + this.conversion + ", tags=" + this.tags + ", webView=" + this.webView + ")";
    }
}
