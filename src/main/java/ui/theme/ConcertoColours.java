/*
 * Immutable value holding the eleven theme colours, each a packed colour long, that
 * ConcertoTheme.Theme builds from Palette and provides to its content. Equality, hashing and the
 * text form all walk the fields in constructor order, comparing with Color2.equalsValue and
 * printing with Color2.describe.
 */
package ui.theme;


import graphics.Color2;


public final class ConcertoColours {
    /**
     * Each field is a colour packed into a long and read back through Color2 helpers; adding a
     * colour means updating the constructor, equals, hashCode and toString together.
     */
    public final long backgroundPrimary;
    public final long backgroundSecondary;
    public final long backgroundInverted;
    public final long backgroundNav;
    public final long backgroundTertiary;
    public final long textSecondary;
    public final long textInverted;
    public final long textTertiary;
    public final long textPrimary;
    public final long glassStrong;
    public final long glassMedium;

    /**
     * Arguments are positional, and their order (backgroundNav first) differs from the field
     * declaration order; Theme passes eleven longs by position, so reordering these parameters
     * silently swaps colours there.
     */
    public ConcertoColours(
            long backgroundNav,
            long backgroundPrimary,
            long backgroundTertiary,
            long backgroundSecondary,
            long backgroundInverted,
            long textPrimary,
            long textSecondary,
            long textTertiary,
            long textInverted,
            long glassStrong,
            long glassMedium) {
        super();

        this.backgroundNav = backgroundNav;
        this.backgroundPrimary = backgroundPrimary;
        this.backgroundTertiary = backgroundTertiary;
        this.backgroundSecondary = backgroundSecondary;
        this.backgroundInverted = backgroundInverted;
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
        this.textTertiary = textTertiary;
        this.textInverted = textInverted;
        this.glassStrong = glassStrong;
        this.glassMedium = glassMedium;
    }

    /**
     * Returns false at the first field whose Color2.equalsValue check fails and true only if all
     * eleven pass; a null or non-ConcertoColours argument fails the instanceof test.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if(!(o instanceof ConcertoColours)) return false;

        ConcertoColours concertoColours = (ConcertoColours) o;
        if(!Color2.equalsValue(backgroundNav, concertoColours.backgroundNav)) return false;
        if(!Color2.equalsValue(backgroundPrimary, concertoColours.backgroundPrimary)) return false;
        if(!Color2.equalsValue(backgroundTertiary, concertoColours.backgroundTertiary)) return false;
        if(!Color2.equalsValue(backgroundSecondary, concertoColours.backgroundSecondary)) return false;
        if(!Color2.equalsValue(backgroundInverted, concertoColours.backgroundInverted)) return false;
        if(!Color2.equalsValue(textPrimary, concertoColours.textPrimary)) return false;
        if(!Color2.equalsValue(textSecondary, concertoColours.textSecondary)) return false;
        if(!Color2.equalsValue(textTertiary, concertoColours.textTertiary)) return false;
        if(!Color2.equalsValue(textInverted, concertoColours.textInverted)) return false;
        if(!Color2.equalsValue(glassStrong, concertoColours.glassStrong)) return false;
        return Color2.equalsValue(glassMedium, concertoColours.glassMedium);
    }

    /**
     * Folds each field's Long.hashCode in constructor order, multiplying the running total by 31
     * after each of the first ten, so backgroundNav ends up weighted by 31^10, glassStrong by 31
     * and glassMedium by 1; int overflow wraps.
     */
    @Override
    public int hashCode() {
        int result = Long.hashCode(backgroundNav) * 31;
        result = (result + Long.hashCode(backgroundPrimary)) * 31;
        result = (result + Long.hashCode(backgroundTertiary)) * 31;
        result = (result + Long.hashCode(backgroundSecondary)) * 31;
        result = (result + Long.hashCode(backgroundInverted)) * 31;
        result = (result + Long.hashCode(textPrimary)) * 31;
        result = (result + Long.hashCode(textSecondary)) * 31;
        result = (result + Long.hashCode(textTertiary)) * 31;
        result = (result + Long.hashCode(textInverted)) * 31;
        result = (result + Long.hashCode(glassStrong)) * 31;

        return Long.hashCode(glassMedium) + result;
    }

    /**
     * Renders each colour through Color2.describe and builds text like
     * ConcertoColours(backgroundNav=..., backgroundPrimary=..., ..., glassMedium=...) in
     * constructor order.
     */
    @Override
    public String toString() {
        String navBackground = Color2.describe(backgroundNav);
        String primaryBackground = Color2.describe(backgroundPrimary);
        String tertiaryBackground = Color2.describe(backgroundTertiary);
        String secondaryBackground = Color2.describe(backgroundSecondary);
        String invertedBackground = Color2.describe(backgroundInverted);
        String primaryText = Color2.describe(textPrimary);
        String secondaryText = Color2.describe(textSecondary);
        String tertiaryText = Color2.describe(textTertiary);
        String invertedText = Color2.describe(textInverted);
        String strongGlass = Color2.describe(glassStrong);
        String mediumGlass = Color2.describe(glassMedium);

        // The builder chain is split over several statements but appends in one fixed sequence,
        // and each label must stay next to its own value.
        StringBuilder builder = new StringBuilder("ConcertoColours(backgroundNav=").append(navBackground)
                .append(", backgroundPrimary=").append(primaryBackground)
                .append(", backgroundTertiary=");
        builder.append(tertiaryBackground).append(", backgroundSecondary=").append(secondaryBackground).append(", backgroundInverted=");
        builder.append(invertedBackground).append(", textPrimary=").append(primaryText).append(", textSecondary=");
        builder.append(secondaryText).append(", textTertiary=").append(tertiaryText).append(", textInverted=");
        builder.append(invertedText).append(", glassStrong=").append(strongGlass).append(", glassMedium=");
        return builder.append(mediumGlass).append(")").toString();
    }
}
