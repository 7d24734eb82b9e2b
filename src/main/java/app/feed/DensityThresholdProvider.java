/*
 * Converts the fixed value 300 to pixels with the captured density on every call. The result is
 * recomputed each time rather than cached.
 */
package app.feed;

import kotlin.jvm.functions.Function0;

import units.Density;

import lang.LambdaBase;

public final class DensityThresholdProvider extends LambdaBase implements Function0 {
    final Density density;

    public DensityThresholdProvider(Density density) {
        super(0);
        this.density = density;
    }

    @Override
    public final Float invoke() {
        return this.density.toPx(300);
    }
}
