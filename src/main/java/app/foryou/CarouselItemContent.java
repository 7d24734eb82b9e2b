/*
 * Composable content of the single carousel entry at the top of the grid. It draws the carousel
 * from the loaded state's carousel items inside a modifier sized from the container width.
 * ContainerWidthUpdater stores that width in the shared MutableState, so a change there reaches
 * this item on its next composition. Each carousel click passes its URL to a
 * CarouselUrlClickHandler.
 */
package app.foryou;

import androidx.compose.runtime.Composer;

import k1.MutableState;

import kotlin.jvm.functions.Function3;

import ui.lazy.LazyGridItemScope;

import fy.Unit;

import uy.Intrinsics;
import uy.Lambda;

import v2.UriHandler;

public final class CarouselItemContent extends Lambda implements Function3 {
    final ForYouPage forYouPage;
    final LoadedState currentState;
    final MutableState containerWidthDelegate;
    final UriHandler uriHandler;

    public CarouselItemContent(ForYouPage forYouPage, LoadedState loadedState, MutableState mutableState, UriHandler uriHandler) {
        super(3);
        this.forYouPage = forYouPage;
        this.currentState = loadedState;
        this.containerWidthDelegate = mutableState;
        this.uriHandler = uriHandler;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((LazyGridItemScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyGridItemScope lazyGridItemScope, Composer composer, int changed) {
        Intrinsics.g(lazyGridItemScope, "$this$item");
        // skip recomposition when nothing changed and the composer allows skipping
        if ((changed & 81) != 16 || !composer.q()) {
            // The width is read from the delegate on every run rather than kept in a field, so the
            // modifier follows the latest stored size.
            ForYouPage.renderCarouselCard(
                    this.forYouPage,
                    androidx.compose.foundation.layout.c_2.l(androidx.compose.foundation.layout.c_2.e(w1.o.b, 1.0f), ForYouPage.getContainerWidth(this.containerWidthDelegate)),
                    this.currentState.carouselItems,
                    new CarouselUrlClickHandler(this.uriHandler),
                    composer,
                    64
            );
        } else {
            composer.z();
        }
    }

}
