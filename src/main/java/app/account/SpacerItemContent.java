/*
 * Lazy-list item body that draws a default spacer. The single shared INSTANCE holds no state, so
 * the same object serves every use.
 */
package app.account;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import ui.ModuleDsl;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SpacerItemContent extends Lambda implements Function3<LazyItemScope, Composer, Integer, Unit> {
    public static final SpacerItemContent INSTANCE = new SpacerItemContent();

    public SpacerItemContent() {
        super(3);
    }

    @Override
    public Unit invoke(LazyItemScope lazyItemScope, Composer composer, Integer changed) {
        invoke(lazyItemScope, composer, changed.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyItemScope lazyItemScope, Composer composer, int changed) {
        // A null item scope throws; otherwise the scope is unused.
        Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
        // The spacer is drawn unless the masked change bits equal 16 and the composer is skipping.
        // It passes a null modifier, change mask 0 and default mask 1.
        if ((changed & 81) != 16 || !composer.getSkipping()) {
            ModuleDsl.Spacer((Modifier) null, composer, 0, 1);
        } else {
            composer.skipToGroupEnd();
        }
    }
}
