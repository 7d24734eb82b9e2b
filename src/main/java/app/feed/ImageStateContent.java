/*
 * Renders one frame of an animated image-loading state inside a Box. The Box takes the alignment
 * modifier of the outer box scope. The typed invoke opens a layout node, chooses content by the
 * runtime type of the state and always closes the node at the end. A loading-type state shows a
 * themed background. A success-type state draws the painter. The shared lc.f_2.a state shows the
 * optional placeholder. An error-type state shows a warning icon that is built once and then kept
 * in a static field shared by every instance. Any other state leaves the Box empty.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.LayoutNode$a;

import f1.e4;
import fy.Unit;
import k1.CompositionLocalMap;
import app.rover.screen.ScreenHelpers;
import uy.Intrinsics;
import uy.Lambda;
import ui.theme.AppTheme;

import kotlin.jvm.functions.Function4;

public final class ImageStateContent extends Lambda implements Function4 {
    final k0.w_2 box;
    final lc.n_2 painter;
    final String contentDescription;
    final s2.k_2 contentScale;
    final Integer placeholder;

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((d0.n_2) obj, (lc.j_2) obj2, (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    public ImageStateContent(k0.w_2 boxScope, lc.n_2 imagePainter, String contentDescriptionStr, s2.k_2 contentScaleStr, Integer placeholderResource) {
        super(4);
        this.box = boxScope;
        this.painter = imagePainter;
        this.contentDescription = contentDescriptionStr;
        this.contentScale = contentScaleStr;
        this.placeholder = placeholderResource;
    }

    public final void invoke(d0.n_2 $this$AnimatedContent, lc.j_2 state, Composer composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$AnimatedContent, "$this$AnimatedContent");
        Intrinsics.checkNotNullParameter(state, "it");
        k0.w_2 boxScope = this.box;
        w1.o modifierCompanion = w1.o.b;
        // The Box's modifier comes from the captured outer scope instead of the modifier
        // companion, so the image follows the parent box's placement.
        Modifier boxModifier = boxScope.b();
        w1.i_2 contentAlignment = w1.b_2.h;
        lc.n_2 imagePainter = this.painter;
        String description = this.contentDescription;
        s2.k_2 scale = this.contentScale;
        Integer placeholderResource = this.placeholder;
        // The measure policy is built from w1.b_2.h with false, and the node created below uses
        // it.
        MeasurePolicy measurePolicy = k0.r_2.e(contentAlignment, false);
        int compositeKeyHash = composer.I();
        CompositionLocalMap localMap = composer.D();
        Modifier materialized = w1.a_2.d(composer, boxModifier);
        LayoutNode$a constructor = u2.r_2.b;
        // Setting up the node needs composer.t() to be non-null. If it is null, k1.s_2.q() runs
        // and the method throws before any node work.
        if (composer.t() == null) {
            k1.s_2.q();
            throw null;
        }
        composer.p();
        // When composer.l() is true, a new node is created from constructor. Otherwise
        // composer.F() is called, which keeps the existing node.
        if (composer.l()) {
            composer.v(constructor);
        } else {
            composer.F();
        }
        k1.s_2.z(composer, measurePolicy, u2.r_2.f);
        k1.s_2.z(composer, localMap, u2.r_2.e);
        u2.l_2 setCompositeKeyHash = u2.r_2.h;
        // The key hash is written only on the l() path, or when the value read from composer.e()
        // differs from the current hash. This avoids rewriting a value that has not changed.
        if (composer.l() || !Intrinsics.areEqual(composer.e(), compositeKeyHash)) {
            j9.a_2.w(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
        }
        k1.s_2.z(composer, materialized, u2.r_2.c);
        androidx.compose.foundation.layout.b_2 boxScopeInstance = androidx.compose.foundation.layout.b_2.a;
        // Each branch opens and closes its own replace group with a distinct key, so changing
        // state swaps the group's contents instead of reusing them.
        if (state instanceof lc.h_2) {
            composer.startReplaceGroup(-1982851171);
            float maxSize = 64;
            float minSize = 24;
            // The background receives a 0.5 fraction modifier and size bounds of 24 and 64.
            ScreenHelpers.ThemedBackground(androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.layout.c_2.o(modifierCompanion, minSize, minSize, maxSize,
                    maxSize), 0.5F), composer, 0, 0);
            composer.G();
        } else if (state instanceof lc.i_2) {
            composer.startReplaceGroup(-1338395399);
            // On success the painter is drawn with the caller's content scale and description,
            // aligned through the box scope instance.
            cl.t1_2.G(imagePainter, description, boxScopeInstance.b(), null, scale, 0.0F, null, composer, 0, 104);
            composer.G();
        } else if (Intrinsics.areEqual(state, lc.f_2.a)) {
            composer.startReplaceGroup(-1982825552);
            // With no placeholder resource the group stays empty, so nothing appears in this
            // state.
            if (placeholderResource != null) {
                cl.t1_2.G(xt.c_2.d(placeholderResource, composer, 0), description, boxScopeInstance.b(), null, null, 0.0F, null, composer, 8, 120);
            }
            composer.G();
        } else if (state instanceof lc.g_2) {
            composer.startReplaceGroup(-1337697961);
            // The warning icon is built once and cached for later use
            i2.g_2 warningIcon = fd.c_2.b;
            // fd.c_2.b is a static cache. The first error state that reaches this point builds the
            // vector and stores it, and every later call, in any instance, skips straight to
            // painting it.
            if (warningIcon == null) {
                i2.f_2 iconBuilder = new i2.f_2("Rounded.WarningAmber", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                gy.EmptyList emptyPath = i2.j0_2.a;
                d2.z0 fill = new d2.z0(d2.u_2.b);
                ae.b_2 pathBuilder = new ae.b_2(4, false);
                pathBuilder.m(12.0F, 5.99F);
                pathBuilder.k(19.53F, 19.0F);
                pathBuilder.k(4.47F, 19.0F);
                pathBuilder.k(12.0F, 5.99F);
                pathBuilder.m(2.74F, 18.0F);
                pathBuilder.f(-0.77F, 1.33F, 0.19F, 3.0F, 1.73F, 3.0F);
                pathBuilder.j(15.06F);
                pathBuilder.f(1.54F, 0.0F, 2.5F, -1.67F, 1.73F, -3.0F);
                pathBuilder.k(13.73F, 4.99F);
                pathBuilder.f(-0.77F, -1.33F, -2.69F, -1.33F, -3.46F, 0.0F);
                pathBuilder.k(2.74F, 18.0F);
                pathBuilder.d();
                pathBuilder.m(11.0F, 11.0F);
                pathBuilder.r(2.0F);
                pathBuilder.f(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                pathBuilder.o(1.0F, -0.45F, 1.0F, -1.0F);
                pathBuilder.r(-2.0F);
                pathBuilder.f(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
                pathBuilder.o(-1.0F, 0.45F, -1.0F, 1.0F);
                pathBuilder.d();
                pathBuilder.m(11.0F, 16.0F);
                pathBuilder.j(2.0F);
                pathBuilder.r(2.0F);
                pathBuilder.j(-2.0F);
                pathBuilder.d();
                // The path data collected by the builder is added to the icon with the solid fill
                // created above, and only then is the vector finished with b().
                i2.f_2.a(iconBuilder, pathBuilder.d, fill);
                warningIcon = iconBuilder.b();
                fd.c_2.b = warningIcon;
            }
            i2.m0_2 iconPainter = i2.b_2.c(warningIcon, composer);
            long tint = AppTheme.colors(composer).text;
            Modifier iconModifier = androidx.compose.foundation.layout.c_2.d(modifierCompanion, 0.4F);
            float maxSize = 64;
            float minSize = 24;
            // The icon takes the theme's text colour as its tint and a 0.4 fraction modifier with
            // 24 and 64 as size bounds.
            e4.a(iconPainter, description, androidx.compose.foundation.layout.c_2.o(iconModifier, minSize, minSize, maxSize, maxSize), tint, composer, 8, 0);
            composer.G();
        } else {
            // Any state not matched above still gets an empty replace group, so the group
            // structure stays balanced.
            composer.startReplaceGroup(-1337101583);
            composer.G();
        }
        // Every branch falls through to this line, which closes the Box node opened before the
        // branch.
        composer.N();
    }
}
