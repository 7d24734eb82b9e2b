/*
 * ToolbarContent builds the whole top bar: it picks background and content colors, then passes
 * title, back-button and close-button lambdas built from one configuration to t0_2.c. It then
 * stores a ToolbarRestartContent on the scope from u(), so the same arguments can be composed
 * again. The two string helpers read Android string resources through AppErrors.resources.
 */
package app.toolbar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.error.AppErrors;

import d2.q0_2;

import java.util.Arrays;

import k1.u1_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import x0.a1;
import x0.c1;
import x0.t0_2;

public abstract class ToolbarKt {
    public static final void ToolbarContent(ToolbarConfiguration toolbar, Function0 onBackButtonPressed, Function0 onCloseButtonPressed, Composer composer, int i) {
        long contentColor;
        long backgroundColor;
        // All three arguments must be non-null; a null throws before any group is started.
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        Intrinsics.checkNotNullParameter(onBackButtonPressed, "onBackButtonPressed");
        Intrinsics.checkNotNullParameter(onCloseButtonPressed, "onCloseButtonPressed");
        Composer restartedComposer = composer.startRestartGroup(2098549625);
        restartedComposer.startReplaceableGroup(-411763629);
        // With useExistingStyle set, the background comes from the a1 value read through c1.a: f()
        // when k() is true, otherwise j(). Without it, the background comes from toolbar.color via
        // q0_2.c.
        if (toolbar.useExistingStyle) {
            a1 colors = (a1) restartedComposer.A(c1.a);
            backgroundColor = colors.k() ? colors.f() : colors.j();
        } else {
            backgroundColor = q0_2.c(toolbar.color);
        }
        restartedComposer.M();
        restartedComposer.startReplaceableGroup(-411763257);
        // In the theme case the content color is derived from the background chosen above, so the
        // two groups must run in this order. Otherwise buttonColor is used.
        if (toolbar.useExistingStyle) {
            contentColor = c1.b(backgroundColor, restartedComposer);
        } else {
            contentColor = q0_2.c(toolbar.buttonColor);
        }
        restartedComposer.M();
        // Each slot lambda gets its own fixed key. The back and close lambdas also receive the
        // caller's flags i.
        t0_2.c(ComposableLambdaKt.composableLambda(restartedComposer, 221843005, true, new ToolbarTitleText(toolbar)), null, ComposableLambdaKt.composableLambda(restartedComposer, -1547628609, true, new ToolbarBackButton(toolbar, onBackButtonPressed, i)), ComposableLambdaKt.composableLambda(restartedComposer, 603064872, true, new ToolbarCloseButton(toolbar, onCloseButtonPressed, i)), backgroundColor, contentColor, 0.0f, restartedComposer, 3462, 66);
        // When u() returns null, no restart lambda is stored. Otherwise field d gets one that
        // calls ToolbarContent again with the same toolbar and callbacks.
        u1_2 scope = restartedComposer.u();
        if (scope != null) {
            scope.d = new ToolbarRestartContent(toolbar, onBackButtonPressed, onCloseButtonPressed, i);
        }
    }

    public static final String stringResource(Composer composer, int i) {
        return AppErrors.resources(composer).getString(i);
    }

    public static final String stringResourceWithArgs(int i, Object[] args, Composer composer) {
        // args is copied with Arrays.copyOf before being passed as format arguments, so the
        // caller's array itself is not handed on.
        return AppErrors.resources(composer).getString(i, Arrays.copyOf(args, args.length));
    }
}
