/*
 * Draws one artist button of the lazy grid for a given index. It folds the change flags, then
 * either renders or calls z on the composer. Rendering resolves the item's title and URL resources
 * and tags the modifier with a FullStory name plus a buttonName attribute and its schema. The
 * card's click is an OpenUrlAction bound to the resolved URL.
 */
package app.foryou;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.fullstory.compose.FullStoryAnnotationsKt;

import gy.k0_2;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ke.ComposeCards;

import kotlin.jvm.functions.Function4;

import ui.lazy.LazyGridItemScope;

import app.toolbar.ToolbarKt;

import fy.Pair;
import fy.Unit;

import v2.UriHandler;

import wy.TextComposables;

import uy.Intrinsics;
import uy.Lambda;

public final class ButtonItemContent extends Lambda implements Function4 {
    final List items;
    final UriHandler uriHandler;

    public ButtonItemContent(List list, UriHandler uriHandler) {
        super(4);
        this.items = list;
        this.uriHandler = uriHandler;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((LazyGridItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyGridItemScope lazyGridItemScope, int index, Composer composer, int changed) {
        int scopeChanged;
        // Mask 6 covers the scope's two flag bits; when neither is set, the composer is asked
        // about the scope and 4 or 2 is recorded.
        if ((changed & 6) == 0) {
            if (composer.P(lazyGridItemScope)) {
                scopeChanged = 4;
            } else {
                scopeChanged = 2;
            }
            changed |= scopeChanged;
        }
        // The index gets the same treatment under mask 48, ORing in 32 or 16.
        if ((changed & 48) == 0) {
            changed |= composer.h(index) ? 32 : 16;
        }
        // Mask 147 keeps bits 1, 2, 16 and 128; only the value 146, e.g. scope 2 plus index 16
        // plus 128 with bit 1 clear, lets composer.q take part in the choice, and any other value
        // renders at once.
        if ((changed & 147) != 146 || !composer.q()) {
            // The index must be valid for items, the same list the grid sized this section from,
            // or get throws.
            ArtistUiState artistUiState = ((ArtistUiState) this.items.get(index));
            composer.startReplaceGroup(-1862655124);
            String stringResource = ToolbarKt.stringResource(composer,artistUiState.getUrl());
            String stringResource2 = ToolbarKt.stringResource(composer,artistUiState.getTitle());
            i2.g_2 icon = artistUiState.getIcon();
            Modifier fsComposeTag = TextComposables.fsTag(w1.o.b, "[SBA]  For You Buttons");
            Pair buttonNamePair = new Pair("buttonName", artistUiState.getId());
            // For the key buttonName this yields { "buttonName": "str" }.
            String schema = "{ \"" + buttonNamePair.getFirst() + "\": \"str\" }";
            Intrinsics.g(fsComposeTag, "<this>");
            // The single pair becomes a map whose entries are walked; each value is cast to
            // String, so the id must be a String.
            Iterator iterator = k0_2.U(new Pair(buttonNamePair.getFirst(), buttonNamePair.getSecond())).entrySet().iterator();
            Modifier attributed = fsComposeTag;
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                attributed = attributed.then(FullStoryAnnotationsKt.fsAttribute(fsComposeTag, (String) entry.getKey(),
                        (String) entry.getValue()));
            }
            ComposeCards.ButtonCard(stringResource2, icon, androidx.compose.foundation.layout.c_2.e(attributed.then(
                    FullStoryAnnotationsKt.fsAttribute(
                            fsComposeTag,
                            "data-fs-properties-schema",
                            schema)
                    ),
                    1.0f),
                    new OpenUrlAction(this.uriHandler, stringResource),
                    composer,
                    0,
                    0
            );
            composer.G();
            return;
        }
        composer.z();
    }

}
