/*
 * Wraps the quick-login screen in a Material surface colored with the palette's surfaceBackground,
 * with a QuickLoginBody built from the same five fields as content. It keeps no state of its own:
 * each field is handed to the body unchanged on every composition, so what the screen shows
 * depends only on the values given to this constructor.
 */
package app.ticketmaster;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import core.Unit;

import jvm.LambdaBase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import material.ColorLocals;
import material.ColorPalette;
import material.MaterialSurfaces;

public final class QuickLoginContent extends LambdaBase implements Function2 {
    final boolean showBodyMessage;
    final String clientName;
    final Function1<String, Unit> onLearnMoreClick;
    final String landingPageNameAndVersion;
    final Function0<Unit> onClick;

    public QuickLoginContent(boolean showBodyMessage, String clientName, Function1<? super String, Unit> onLearnMoreClick, String landingPageNameAndVersion, Function0<Unit> onClick) {
        super(2);
        this.showBodyMessage = showBodyMessage;
        this.clientName = clientName;
        this.onLearnMoreClick = (Function1<String, Unit>) onLearnMoreClick;
        this.landingPageNameAndVersion = landingPageNameAndVersion;
        this.onClick = onClick;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Unless the changed flags match the skip pattern and composer.getSkipping() is true, the
        // surface is emitted; otherwise skipToGroupEnd keeps the previous output, and no new
        // QuickLoginBody is built on that pass.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            MaterialSurfaces.surface(null, null, ((ColorPalette) composer.consume(ColorLocals.localPalette)).surfaceBackground(), 0L, null, 0.0F,
                    ComposableLambdaKt.b(1854817814,
                    new QuickLoginBody(this.showBodyMessage, this.clientName, this.onLearnMoreClick, this.landingPageNameAndVersion, this.onClick),
                    composer), composer, 1572864, 59);
            return;
        }
        composer.skipToGroupEnd();
    }
}
