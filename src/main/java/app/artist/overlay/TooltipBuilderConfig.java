/*
 * Shared builder callback that sets a fixed group of Balloon.Builder fields: two enum values, two
 * plain ints, one value from d2.q0_2.F, and seven sizes converted from dp, six of them passed
 * through wy.a_2.Q and one kept as a float.
 */
package app.artist.overlay;

import android.content.res.Resources;
import android.util.TypedValue;

import com.skydoves.balloon.Balloon;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TooltipBuilderConfig extends Lambda implements Function1 {
    public static final TooltipBuilderConfig INSTANCE = new TooltipBuilderConfig();

    public TooltipBuilderConfig() {
        super(1);
    }

    @Override
    public Object invoke(Object o1) {
        invoke((Balloon.Builder) o1);
        return Unit.INSTANCE;
    }

    public final void invoke(Balloon.Builder balloonBuilder) {
        Intrinsics.checkNotNullParameter((Object) balloonBuilder, "$this$rememberBalloonBuilder");
        balloonBuilder.c = Integer.MIN_VALUE;
        balloonBuilder.n = zp.e_2.ALIGN_ANCHOR;
        balloonBuilder.q = 16;
        balloonBuilder.J = zp.o.OVERSHOOT;
        balloonBuilder.s = d2.q0_2.F(d2.u_2.e);
        float dp32 = (float) 32;
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so at density 2.0 this 32 becomes 64.0 pixels
        // before wy.a_2.Q. Resources.getSystem() supplies the system display metrics rather than
        // the app context's, so a density override on the app's own resources does not apply.
        balloonBuilder.i = wy.a_2.Q(TypedValue.applyDimension(1, dp32, Resources.getSystem().getDisplayMetrics()));
        balloonBuilder.h = wy.a_2.Q(TypedValue.applyDimension(1, dp32, Resources.getSystem().getDisplayMetrics()));
        float dp16 = (float) 16;
        // The four 16-dp values, d through g, are converted the same way, giving 32.0 pixels at
        // density 2.0.
        balloonBuilder.d = wy.a_2.Q(TypedValue.applyDimension(1, dp16, Resources.getSystem().getDisplayMetrics()));
        balloonBuilder.e = wy.a_2.Q(TypedValue.applyDimension(1, dp16, Resources.getSystem().getDisplayMetrics()));
        balloonBuilder.f = wy.a_2.Q(TypedValue.applyDimension(1, dp16, Resources.getSystem().getDisplayMetrics()));
        balloonBuilder.g = wy.a_2.Q(TypedValue.applyDimension(1, dp16, Resources.getSystem().getDisplayMetrics()));
        // t skips wy.a_2.Q and stays a float: 12 dp gives 24.0 at density 2.0.
        balloonBuilder.t = TypedValue.applyDimension(1, (float) 12, Resources.getSystem().getDisplayMetrics());
    }
}
