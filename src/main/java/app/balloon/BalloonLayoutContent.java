/*
 * Provides two three-argument callbacks chosen by kind. Kind 0 takes a BalloonComposeView and
 * emits BalloonComposables.BalloonLayout around a composable lambda built from the captured value.
 * Any other kind shows the captured String through s8_2.b. Both branches read the third argument
 * as change bits and return Unit.a.
 */
package app.balloon;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.di.modules.DeclarationDispatcher;

import com.skydoves.balloon.compose.BalloonComposeView;

import fy.Unit;

import k0.l2_2;

import k1.g1_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import uy.Intrinsics;

import app.map.h1_2;

import x0.s8_2;

public final class BalloonLayoutContent implements Function3 {
    public final int kind;
    /**
     * Cast to g1_2 when kind is 0 and to String for any other kind, so it must match the kind
     * given to the constructor or invoke throws ClassCastException.
     */
    public final Object captured;

    public BalloonLayoutContent(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object balloonComposeView, Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                BalloonComposeView balloon = (BalloonComposeView) balloonComposeView;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                Intrinsics.g(balloon, "it");
                // With changed = 16 the masked value is 16, so when composer.q() is also true only
                // composer.z() runs; with 17 or 0 the content below is emitted instead.
                if ((changed & 17) == 16 && composer.q()) {
                    composer.z();
                } else {
                    composer.startReplaceableGroup(-829361803);
                    Object next = composer.e();
                    // Only when composer.e() returns the k1.m_2.a marker is a new
                    // DeclarationDispatcher(3) built and handed to composer.H; otherwise the
                    // returned object is used as the Function1 below.
                    if (next == k1.m_2.a) {
                        next = new DeclarationDispatcher(3);
                        composer.H(next);
                    }
                    composer.M();
                    BalloonComposables.BalloonLayout(b3.h_2.a(w1.o.b, false, (Function1) next), ComposableLambdaKt.composableLambda(composer, 1986328809, true, new h1_2((g1_2) this.captured, 22)), composer, 48);
                }
                return Unit.a;
            default:
                l2_2 TextButton = (l2_2) balloonComposeView;
                Composer composer2 = (Composer) composerArg;
                int changed2 = ((Number) changedArg).intValue();
                Intrinsics.g(TextButton, "$this$TextButton");
                if ((changed2 & 17) == 16 && composer2.q()) {
                    composer2.z();
                } else {
                    // The captured value is cast to String here; every other argument is a fixed
                    // literal or null.
                    s8_2.b((String) this.captured, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                }
                return Unit.a;
        }
    }
}
