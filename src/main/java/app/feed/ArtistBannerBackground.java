/*
 * Keeps a receiver scope, an image URL and a changed mask so that a later call with a composer can
 * run ArtistBannerBlurredBackground again with the same inputs. The Object overload unboxes the
 * Number argument and returns Unit.
 */
package app.feed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ArtistBannerBackground extends uy.Lambda implements Function2 {
    final int $$changed;
    final String $imageUrl;
    final k0.w_2 $this_ArtistBannerBlurredBackground;

    public ArtistBannerBackground(k0.w_2 scope, String str, int i) {
        super(2);
        this.$this_ArtistBannerBlurredBackground = scope;
        this.$imageUrl = str;
        this.$$changed = i;
    }

    @Override
    public Object invoke(Object composer, Object num) {
        invoke((Composer) composer, ((Number) num).intValue());
        return fy.Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The stored mask is ORed with 1 before it goes to k1.s_2.F. The int i passed in by the
        // caller is not used.
        fd.ArtistBannerKt.ArtistBannerBlurredBackground(this.$this_ArtistBannerBlurredBackground, this.$imageUrl, composer, k1.s_2.F(this.$$changed | 1));
    }
}
