/*
 * Builds the For You lazy grid on the LazyGridScope it receives, calling it in this order:
 * carousel entry, one button per ArtistUiState entry, header, footer, then one card per CardItem
 * entry. Each list section pairs an item span function with index-based span and content-type
 * providers over the same entries list as its item content, so count, spans and content stay in
 * step. The captured width size class drives both span functions, and the bottom sheet state is
 * passed down to the card clicks.
 */
package app.foryou;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

import k1.MutableState;

import kotlin.jvm.functions.Function1;

import ui.lazy.LazyGridIntervalContent;
import ui.lazy.LazyGridScope;

import fy.Unit;

import oa.c_2;

import uy.Intrinsics;
import uy.Lambda;

import v2.UriHandler;

public final class ForYouGridContent extends Lambda implements Function1 {
    final ForYouPage forYouPage;
    final LoadedState currentState;
    final MutableState containerWidthDelegate;
    final UriHandler uriHandler;
    final c_2 widthSizeClass;
    final MutableState restaurantsBottomSheetVisibleDelegate;

    public ForYouGridContent(ForYouPage forYouPage, LoadedState loadedState, MutableState mutableState, UriHandler uriHandler, c_2 width, MutableState mutableState1) {
        super(1);
        this.forYouPage = forYouPage;
        this.currentState = loadedState;
        this.containerWidthDelegate = mutableState;
        this.uriHandler = uriHandler;
        this.widthSizeClass = width;
        this.restaurantsBottomSheetVisibleDelegate = mutableState1;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((LazyGridScope) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(LazyGridScope lazyGridScope) {
        Intrinsics.g(lazyGridScope, "$this$LazyVerticalGrid");
        // The carousel spans via FullSpanItemSpan and takes its content from CarouselItemContent,
        // which reads the container width and the loaded carousel items.
        LazyGridScope.b(lazyGridScope,  null, FullSpanItemSpan.INSTANCE, ComposableLambdaKt.composableLambdaInstance(-99312226, true, new CarouselItemContent(forYouPage, currentState, containerWidthDelegate, uriHandler)), 5 /* 0b00101 */);
        List entries = ArtistUiState.getEntries();
        ItemSpanSize itemSpanSize = new ItemSpanSize(widthSizeClass);
        Function1 contentType = NullCardContentType.INSTANCE;
        // The count handed to items comes from the same entries list that both providers and
        // ButtonItemContent index, so every index from 0 to size-1 resolves in each of them.
        int size = entries.size();
        CarouselSpanProvider carouselSpanProvider = new CarouselSpanProvider(itemSpanSize, entries);
        ((LazyGridIntervalContent) lazyGridScope).items(
                size,
                (Function1) null,
                carouselSpanProvider,
                new CarouselContentTypeProvider(contentType, entries),
                ComposableLambdaKt.composableLambdaInstance(699646206, true, new ButtonItemContent(entries, uriHandler))
        );
        // Header and footer both pass full-span functions and ready-made content from
        // HomeComposables, using the same argument position where the carousel passes
        // FullSpanItemSpan.
        LazyGridScope.b(lazyGridScope, null,
                HeaderContentType.INSTANCE,
                HomeComposables.headerContent,
                5
        );
        LazyGridScope.b(lazyGridScope,
                null,
                FooterContentType.INSTANCE,
                HomeComposables.footerContent,
                5
        );
        List entries2 = CardItem.getEntries();
        // Card spans come from CardSpanSize wrapped by ButtonSpanProvider, and
        // NullButtonContentType gives every card a null content type.
        CardSpanSize cardSpanSize = new CardSpanSize(widthSizeClass);
        Function1 nullButtonContentType = NullButtonContentType.INSTANCE;
        ((LazyGridIntervalContent) lazyGridScope).items(
                entries2.size(),
                null,
                new ButtonSpanProvider(cardSpanSize, entries2),
                new ButtonContentTypeProvider(nullButtonContentType, entries2),
                ComposableLambdaKt.composableLambdaInstance(699646206, true, new CardItemContent(entries2, uriHandler, restaurantsBottomSheetVisibleDelegate))
        );
    }
}
