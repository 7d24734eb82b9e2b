/*
 * Composable lambda whose INSTANCE is wrapped as previewLambda in HomeComposables. It calls
 * ResultKt.resultContent with a null first argument and the ints 0 and 1.
 */
package app.foryou;

import androidx.compose.runtime.Composer;

import app.result.ResultKt;

import kotlin.jvm.functions.Function2;

import uy.m_2;

import fy.i0_2;

public final class PreviewLambda extends m_2 implements Function2 {
    public static final PreviewLambda INSTANCE = new PreviewLambda();

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((Composer) o, ((Number) o1).intValue());
        return i0_2.a;
    }

    public final void invoke(Composer composer, int i) {
        // The same test as the card lambda: the mask 11 compared with 2, together with
        // composer.q().
        if ((i & 11) != 2 || !composer.q()) {
            ResultKt.resultContent(null, composer, 0, 1);
        } else {
            composer.z();
        }
    }

    public PreviewLambda() {
        super(2);
    }
}
