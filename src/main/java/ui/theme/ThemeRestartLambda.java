/*
 * Restart callback that Theme registers with updateScope; when Compose reruns that scope, invoke
 * calls Theme again with the stored content and changed value.
 */
package ui.theme;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ThemeRestartLambda extends Lambda implements Function2 {
    final Function2<Composer, Integer, Unit> content;
    final int changed;

    @Override
    public Object invoke(Object composer, Object force) {
        invoke((Composer) composer, ((Number) force).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $force) {
        // Theme receives the original changed value with bit 1 set, after
        // RecomposeScopeImplKt.updateChangedFlags adjusts it.
        ConcertoTheme.Theme(this.content, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
    }

    public ThemeRestartLambda(Function2<? super Composer, ? super Integer, Unit> $content,int $changed) {
        super(2);
        this.content = (Function2<Composer, Integer, Unit>) $content;
        this.changed = $changed;
    }
}
