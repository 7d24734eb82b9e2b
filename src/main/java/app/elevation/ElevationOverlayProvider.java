/*
 * Tints a surface color for a given elevation, using theme values and screen density read once in
 * the constructor. compositeOverlay changes a color only when the flag is on and the color, made
 * opaque, equals the theme surface color. The tint grows with the logarithm of the elevation in
 * dp, and the passed color's alpha is put back on the result.
 */
package app.elevation;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.yinzcam.venues.sba.R;

import dsl.ModuleDsl;
import layout.FlexLayouts;

/**
 * Provides elevation overlay colors based on the theme parameters and given elevation values.
 */
public final class ElevationOverlayProvider {

  public final float density;
  public final boolean enabled;
  public final int overlayColor;
  public final int surfaceColor;
  public final int accentColor;

  /** Creates a new elevation overlay provider using the given {@link Context}. */
  public ElevationOverlayProvider(Context context) {
    this.enabled = ModuleDsl.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
    this.overlayColor = FlexLayouts.resolveColor(context, R.attr.elevationOverlayColor, 0);
    this.accentColor = FlexLayouts.resolveColor(context, R.attr.elevationOverlayAccentColor, 0);
    this.surfaceColor = FlexLayouts.resolveColor(context, R.attr.colorSurface, 0);
    this.density = context.getResources().getDisplayMetrics().density;
  }

  public final int compositeOverlay(float elevation, int surfaceColor) {
    float overlayAlphaFraction = 0;
    // Alpha is forced to 255 before comparing, so translucent versions of the theme surface still
    // match, while any other color comes back unchanged.
    if (enabled && ColorUtils.setAlphaComponent(surfaceColor, 255) == this.surfaceColor) {
      // The overlay alpha grows logarithmically with the elevation in dp.
      if (density > 0 && elevation > 0) {
        float dp = elevation / density;
        // Example: 16 px at density 2 is 8 dp, so the fraction is (4.5 × ln 9 + 2) / 100 ≈ (9.89 +
        // 2) / 100 ≈ 0.119.
        overlayAlphaFraction = (4.5f * (float) Math.log1p(dp) + 2) / 100f;
      }

      overlayAlphaFraction = Math.min(overlayAlphaFraction, 1f);

      int surfaceAlpha = Color.alpha(surfaceColor);
      int opaqueCompositeSurfaceColor =
          FlexLayouts.layerColors(
              ColorUtils.setAlphaComponent(surfaceColor, 255), overlayAlphaFraction, overlayColor);
      // Skipped at zero elevation, because the fraction then stays 0.
      if (overlayAlphaFraction > 0 && accentColor != Color.TRANSPARENT) {
        int accentSurfaceColor = ColorUtils.setAlphaComponent(accentColor, OVERLAY_ALPHA);
        opaqueCompositeSurfaceColor =
            ColorUtils.compositeColors(accentSurfaceColor, opaqueCompositeSurfaceColor);
      }

      return ColorUtils.setAlphaComponent(opaqueCompositeSurfaceColor, surfaceAlpha);
    }
    return surfaceColor;
  }

  /**
   * Math.round(255 × 0.02) = Math.round(5.1) = 5, the fixed alpha of the accent layer.
   */
  public static final int OVERLAY_ALPHA = Math.round(255 * 0.02f);
}
