/*
 * Composable body of the "about the app" settings row. It reads the about_the_app string, keeps
 * one AboutTheAppClick per onAction handler in the composition, and draws the row through
 * SettingsComposables.SettingsItem with that click as the fourth argument.
 */
package app.account;

import androidx.compose.runtime.Composer;

import app.toolbar.ToolbarKt;

import com.yinzcam.venues.sba.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import ui.settings.SettingsComposables;

public final class AboutTheAppItem extends Lambda implements Function2 {
    final /* synthetic */ Function1<LibrariesAction, Unit> $onAction;

    @Override // kotlin.jvm.functions.Function2
    public /* bridge */ /* synthetic */ Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i2) {
        // When the flag bits selected by mask 11 equal 2 (for example i2 = 2, since 2 & 11 = 2)
        // and composer.q() returns true, composer.z() is called and nothing is drawn.
        if ((i2 & 11) == 2 && composer.q()) {
            composer.z();
            return;
        }
        String stringResource = ToolbarKt.stringResource(composer, R.string.about_the_app);
        composer.startReplaceGroup(-601929265);
        boolean changed = composer.P(this.$onAction);
        Function1<LibrariesAction, Unit> function1 = this.$onAction;
        Object remembered = composer.e();
        // A new click is built and handed to composer.H only when composer.P reports a changed
        // handler or the slot read by composer.e() is empty; otherwise the stored object is
        // reused, so the row keeps one callback across recompositions.
        if (changed || remembered == k1.ComposerEmptySlots.EMPTY) {
            remembered = new AboutTheAppClick(function1);
            composer.H(remembered);
        }
        composer.G();
        SettingsComposables.SettingsItem(stringResource, null, null, (Function0) remembered, null, composer, 0, 22);
    }

    public AboutTheAppItem(Function1<? super LibrariesAction, Unit> function1) {
        super(2);
        this.$onAction = (Function1<LibrariesAction, Unit>) function1;
    }
}
