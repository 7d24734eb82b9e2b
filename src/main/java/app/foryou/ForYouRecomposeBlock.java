/*
 * Recompose callback that draws the bottom sheet again for the captured loaded state. It forwards
 * the given composer to renderBottomSheet with the captured changed flags ORed with 1 and passed
 * through s_2.F. The int it receives is not used.
 */
package app.foryou;

import androidx.compose.runtime.Composer;

import k1.s_2;

import kotlin.jvm.functions.Function2;

import fy.Unit;

import uy.Lambda;

public final class ForYouRecomposeBlock extends Lambda implements Function2 {
    final ForYouPage forYouPage;
    final LoadedState currentState;
    final int changed;

    public ForYouRecomposeBlock(ForYouPage forYouPage, LoadedState loadedState, int changed) {
        super(2);
        this.forYouPage = forYouPage;
        this.currentState = loadedState;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int force) {
        this.forYouPage.renderBottomSheet(this.currentState, composer, s_2.F(this.changed | 1));
    }
}
