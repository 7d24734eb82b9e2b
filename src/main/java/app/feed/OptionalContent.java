/*
 * Wraps an optional composable slot. It draws the caller's content when content is present and
 * SettingsComposables.DefaultButtonContent when it is not.
 */
package app.feed;

import androidx.compose.runtime.Composer;

import eb.SettingsComposables;
import fy.Unit;
import uy.Lambda;

import kotlin.jvm.functions.Function2;

public final class OptionalContent extends Lambda implements Function2 {
    final Function2<Composer, Integer, Unit> content;

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public OptionalContent(Function2<? super Composer, ? super Integer, Unit> content) {
        super(2);
        this.content = (Function2<Composer, Integer, Unit>) content;
    }

    public final void invoke(Composer composer, int it) {
        // The body is skipped only if (it & 11) equals 2 and composer.q() is true. For example,
        // it=2 can skip, while it=3 gives 3 and always composes.
        if ((it & 11) == 2 && composer.q()) {
            composer.z();
        } else if (this.content != null) {
            // The two branches use separate replace groups, so switching between null and non-null
            // content replaces the slot contents.
            composer.startReplaceGroup(1672183925);
            // Custom content is invoked with changed flags of 0 instead of the incoming value.
            this.content.invoke(composer, 0);
            composer.G();
        } else {
            composer.startReplaceGroup(1672230673);
            SettingsComposables.DefaultButtonContent(composer, 0);
            composer.G();
        }
    }
}
