/*
 * Immutable value holding what the toolbar composables read: a theme flag, the title text, three
 * int colors, whether the up and close buttons show, and a status bar color. equals, hashCode and
 * toString cover all eight fields, so configurations with equal fields compare equal and hash
 * alike.
 */
package app.toolbar;


import kotlin.jvm.internal.Intrinsics;

public final class ToolbarConfiguration {
    /**
     * When true, ToolbarKt and ToolbarTitleText ignore color, textColor and buttonColor and use
     * theme-derived values instead.
     */
    public final boolean useExistingStyle;
    public final String appBarText;
    /**
     * Like textColor and buttonColor, this int is converted to a long color through q0_2.c only
     * when useExistingStyle is false.
     */
    public final int color;
    public final int textColor;
    public final int buttonColor;
    public final boolean upButton;
    public final boolean closeButton;
    public final int statusBarColor;

    public ToolbarConfiguration(boolean useExistingStyle, String appBarText, int color, int textColor, int buttonColor, boolean upButton, boolean closeButton, int statusBarColor) {
        this.useExistingStyle = useExistingStyle;
        this.appBarText = appBarText;
        this.color = color;
        this.textColor = textColor;
        this.buttonColor = buttonColor;
        this.upButton = upButton;
        this.closeButton = closeButton;
        this.statusBarColor = statusBarColor;
    }

    public boolean equals(Object obj) {
        ToolbarConfiguration toolbarConfiguration;
        if (this == obj) {
            return true;
        }
        // appBarText is compared with Intrinsics.areEqual, so two null titles count as equal;
        // every other field is compared by value.
        if (!(obj instanceof ToolbarConfiguration) || this.useExistingStyle != (toolbarConfiguration = (ToolbarConfiguration) obj).useExistingStyle || !Intrinsics.areEqual(this.appBarText, toolbarConfiguration.appBarText) || this.color != toolbarConfiguration.color || this.textColor != toolbarConfiguration.textColor || this.buttonColor != toolbarConfiguration.buttonColor || this.upButton != toolbarConfiguration.upButton || this.closeButton != toolbarConfiguration.closeButton || this.statusBarColor != toolbarConfiguration.statusBarColor) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // appBarText must be non-null here because its hashCode() is called directly. Fields fold
        // in declaration order as h = h * 31 + field, with booleans as 1 or 0. Example:
        // useExistingStyle false with title "a" (hash 97) gives (0*31+97)*31 = 3007, and color is
        // added to that unchanged, since Integer.hashCode returns the int itself.
        int iCombinedStringHash = (((this.useExistingStyle ? 1 : 0) * 31) + this.appBarText.hashCode()) * 31;
        int colorHash = (iCombinedStringHash + Integer.hashCode(this.color)) * 31;
        int textColorHash = (colorHash + Integer.hashCode(this.textColor)) * 31;
        int buttonColorHash = (textColorHash + Integer.hashCode(this.buttonColor)) * 31;
        return Integer.hashCode(this.statusBarColor) + ((((buttonColorHash + (this.upButton ? 1 : 0)) * 31) + (this.closeButton ? 1 : 0)) * 31);
    }

    public String toString() {
        // Output lists all eight fields in declaration order, as in
        // ToolbarConfiguration(useExistingStyle=true, appBarText=..., statusBarColor=...).
        StringBuilder sb = new StringBuilder("ToolbarConfiguration(useExistingStyle=");
        sb.append(this.useExistingStyle);
        sb.append(", appBarText=");
        sb.append(this.appBarText);
        sb.append(", color=");
        sb.append(this.color);
        sb.append(", textColor=");
        sb.append(this.textColor);
        sb.append(", buttonColor=");
        sb.append(this.buttonColor);
        sb.append(", upButton=");
        sb.append(this.upButton);
        sb.append(", closeButton=");
        sb.append(this.closeButton);
        sb.append(", statusBarColor=");
        sb.append(this.statusBarColor);
        sb.append(")");
        return sb.toString();
    }
}
