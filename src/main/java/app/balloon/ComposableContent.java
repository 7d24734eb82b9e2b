/*
 * Adapts a host composable to the two-argument lambda form used for recomposition: invoking it
 * with a composer calls BalloonComposables.BalloonHost with the six stored arguments.
 */
package app.balloon;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import composelambda.ContentLambda;

import composeruntime.ComposeUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import states.ContentState;

import stdlib.Unit;

public final class ComposableContent implements Function2 {
    /**
     * Each field is forwarded unchanged to BalloonHost, in this order, on every call.
     */
    public final Modifier modifier;
    public final ContentState state;
    public final Function1 onAction;
    public final Function1 onSelect;
    public final ContentLambda leadingContent;
    public final ContentLambda trailingContent;

    public ComposableContent(Modifier modifier, ContentState state, Function1 onAction, Function1 onSelect, ContentLambda leadingContent, ContentLambda trailingContent, int variable) {
        this.modifier = modifier;
        this.state = state;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
    }

    @Override
    public final Object invoke(Object composerArg, Object p1) {
        Composer composer = (Composer) composerArg;
        ((Integer) p1).getClass();
        // The flags come from the constant 1769479 run through updateChangedFlags, not from p1.
        // The cast and getClass on p1 only throw if it is null or not an Integer.
        int changed = ComposeUtils.updateChangedFlags(1769479);
        BalloonComposables.BalloonHost(this.modifier, this.state, this.onAction, this.onSelect, this.leadingContent, this.trailingContent, composer, changed);
        return Unit.INSTANCE;
    }
}
