/*
 * Wraps the caller's theme content so rememberComposableLambda can call it; the Object bridge
 * unboxes the arguments and returns Unit.
 */
package ui.theme;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ThemeContentLambda extends Lambda implements Function2 {
    final Function2<Composer, Integer, Unit> content;

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public void invoke(Composer $composer, int $changed) {
        // Skips only if the changed bits under mask 0xb equal 2 and the composer is skipping;
        // otherwise content runs with changed flags of 0.
        if (($changed & 0xb) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            this.content.invoke($composer, 0);
        }
    }

    public ThemeContentLambda(Function2<? super Composer, ? super Integer, Unit> $content) {
        super(2);
        this.content = (Function2<Composer, Integer, Unit>) $content;
    }
}
