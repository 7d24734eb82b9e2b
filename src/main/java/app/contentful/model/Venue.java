/*
 * Builds a venue from a CDA entry. The id is read at once, and every other field is kept as a
 * Lazy. Scalar fields go through PageHolder.lazyField with a mapper chosen for each field, the two
 * images through ImageUrlField with image options, and tags through ListField. VenueFactory builds
 * one Venue for each listed interest point.
 */
package app.contentful.model;

import cms.fields.IdentityMapper;
import cms.fields.IdentityTransform;
import cms.fields.ImageUrlField;
import cms.fields.ListField;

import com.contentful.java.cda.CDAEntry;
import com.contentful.java.cda.image.ImageOption;

import kotlin.Lazy;

import kotlin.LazyKt;

import entries.PageHolder;

import kotlin.jvm.internal.Intrinsics;

public final class Venue {
    public final String id;
    public final Lazy name;
    public final Lazy description;
    public final Lazy category;
    public final Lazy reservationLink;
    public final Lazy location;
    public final Lazy venueSection;
    public final Lazy venueLevel;
    public final Lazy pinIcon;
    public final Lazy featureImage;
    public final Lazy tags;

    public Venue(CDAEntry entry) {
        this.id = entry.id();
        IdentityMapper identityMapper = IdentityMapper.INSTANCE;
        this.name = PageHolder.lazyField(entry, "name", identityMapper);
        this.description = PageHolder.lazyField(entry, "description", NullToEmpty.INSTANCE);
        this.category = PageHolder.lazyField(entry, "category", identityMapper);
        this.reservationLink = PageHolder.lazyField(entry, "reservationLink", identityMapper);
        this.location = PageHolder.lazyField(entry, "location", LocationFactory.INSTANCE);
        // DoubleToInt truncates the stored number, so a section of 12.0 becomes 12 and null stays
        // null.
        this.venueSection = PageHolder.lazyField(entry, "venueSection", DoubleToInt.INSTANCE);
        this.venueLevel = PageHolder.lazyField(entry, "venueLevel", identityMapper);
        // The pin icon gets two options, https and PNG format; featureImage gets an empty option
        // array.
        ImageOption[] pinIconOptions = new ImageOption[2];
        ImageOption imageOptionHttps = ImageOption.https();
        Intrinsics.checkNotNullExpressionValue(imageOptionHttps, "https(...)");
        pinIconOptions[0] = imageOptionHttps;
        ImageOption imageOptionFormatOf = ImageOption.formatOf(ImageOption.Format.png);
        Intrinsics.checkNotNullExpressionValue(imageOptionFormatOf, "formatOf(...)");
        pinIconOptions[1] = imageOptionFormatOf;
        this.pinIcon = LazyKt.lazy(new ImageUrlField(entry, "pinIcon", pinIconOptions));
        this.featureImage = LazyKt.lazy(new ImageUrlField(entry, "featureImage", new ImageOption[0]));
        this.tags = LazyKt.lazy(new ListField(entry, "tags", IdentityTransform.INSTANCE));
    }

    /**
     * The first call forces the venueLevel Lazy, and the Number is then narrowed to int, so a
     * stored 2.0 returns 2.
     */
    public final int getVenueLevel() {
        return ((Number) this.venueLevel.getValue()).intValue();
    }
}
