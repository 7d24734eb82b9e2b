/*
 * Gives balloon content as a function of the BalloonComposeView, the composer and a change mask,
 * and emits nothing. When (changed & 0x11) equals 16 and q() is true it calls z(); in every case
 * it returns i0_2.a. For example, changed 16 may take the z() path, while 17 does not.
 */
package app.balloon;

import androidx.compose.runtime.Composer;

import com.skydoves.balloon.compose.BalloonComposeView;

import fy.i0_2;

import kotlin.jvm.functions.Function3;

public final class BalloonContentLambda implements Function3 {

    public static final BalloonContentLambda INSTANCE = new BalloonContentLambda();

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        BalloonComposeView balloonComposeView = (BalloonComposeView) obj;
        Composer composer = (Composer) obj2;
        int changed = ((Number) obj3).intValue();
        uy.k_2.g(balloonComposeView, "it");
        if ((changed & 0x11) == 16 && composer.q()) {
            composer.z();
        }
        return i0_2.a;
    }
}
