/*
 * Content lambda for the sign-in button, invoked with the button's NavigationBarScope receiver. It
 * composes one text line: the sign_in_to_x string formatted with the client name, colored with the
 * palette's buttonContentColor and sized with sp(15).
 */
package app.ticketmaster;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.dranotix.authenticationsdk.R;

import core.Unit;

import jvm.Intrinsics;
import jvm.LambdaBase;

import kotlin.jvm.functions.Function3;

import layout.NavigationBarScope;

import material.ColorLocals;
import material.ColorPalette;
import material.MaterialText;

import app.toolbar.ToolbarKt;

import ui.ModifierCompanion;

import units.PullRefreshComposables;

public final class SignInButtonContent extends LambdaBase implements Function3 {
    final String clientName;

    public SignInButtonContent(String clientName) {
        super(3);
        this.clientName = clientName;
    }

    @Override
    public Object invoke(Object navigationBarScope, Object composer, Object changed) {
        invoke((NavigationBarScope) navigationBarScope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(NavigationBarScope navigationBarScope, Composer composer, int changed) {
        // The receiver is checked first, so a null scope throws before anything is composed.
        Intrinsics.checkNotNullParameter(navigationBarScope, "$this$Button");
        // Only when the changed flags match the skip pattern and the composer is skipping does
        // skipToGroupEnd keep the earlier label; otherwise the text is composed again.
        if ((changed & 81) != 16 || !composer.getSkipping()) {
            Modifier padding = PaddingKt.k(ModifierCompanion.INSTANCE, 0.0F, 8, 1);
            String label = ToolbarKt.formattedStringResource(R.string.sign_in_to_x, new Object[]{this.clientName},
                    composer);
            long fontSize = PullRefreshComposables.sp(15);
            MaterialText.text(label, padding, ((ColorPalette) composer.consume(ColorLocals.localPalette)).buttonContentColor(), fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 3120, 0, 131056);
            return;
        }
        composer.skipToGroupEnd();
    }
}
