/*
 * Holds the arguments of one content composable call so that the call can be replayed as a
 * recomposition restart. invoke takes the composer and an unused int, then calls
 * TextComposables.content with the stored arguments and the two flag masks, and returns Unit.
 */
package app.layout2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import lang.Unit;

import runtime.ComposeUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import model.ImageModel;

import layout.ContentScale;

import ui.Alignment;

import composables.TextComposables;

public final class CompositionLambda implements Function2 {
    public final ImageModel model;
    public final Modifier modifier;
    public final Function1 onResult;
    public final Alignment alignment;
    public final ContentScale contentScale;
    /**
     * Bit mask from the original call recording which arguments changed; it goes through
     * updateChangedFlags on every replay.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public CompositionLambda(ImageModel model, Modifier modifier, Function1 onResult,
                             Alignment alignment, ContentScale contentScale,
                             int changedFlags, int defaultFlags) {
        this.model = model;
        this.modifier = modifier;
        this.onResult = onResult;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public Object invoke(Object consumer, Object i2) {
        Composer composer = (Composer)consumer;
        ((Number)i2).intValue();
        // Bit 0 is set on the changed flags before updating, following the Compose restart
        // convention. The default flags are passed unchanged: they mark the defaulted arguments.
        int flagsUpdate = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
        int updatedFlags = this.defaultFlags;
        TextComposables.content(
                this.model,
                this.modifier,
                this.onResult,
                this.alignment,
                this.contentScale,
                composer,
                flagsUpdate,
                updatedFlags
        );
        // Returns Unit because Function2 must return an object; the composable does its work
        // through the composer, not through a return value.
        return Unit.INSTANCE;
    }
}
