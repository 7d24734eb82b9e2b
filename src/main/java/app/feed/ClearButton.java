/*
 * Supplies the trailing slot of the search text field. When a clear callback exists and
 * showClearFieldButton is true, it emits the icon from ea.a_2.D() in the theme foreground colour,
 * with a clickable modifier whose handler is a remembered ClearClickAction. Otherwise it emits
 * nothing.
 */
package app.feed;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.runtime.Composer;

import f1.e4;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ui.theme.LocalConcertoColours;

public final class ClearButton extends uy.Lambda implements Function2 {
    final boolean $showClearFieldButton;
    final Function0<fy.Unit> $onClearFieldButtonClick;

    public ClearButton(Function0<fy.Unit> function0, boolean z) {
        super(2);
        this.$onClearFieldButtonClick = function0;
        this.$showClearFieldButton = z;
    }

    @Override
    public Object invoke(Object composer, Object num) {
        invoke((Composer) composer, ((Number) num).intValue());
        return fy.Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Masked bits equal to 2 while the composer is skipping mean the slot is skipped and
        // nothing is emitted.
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Function0<fy.Unit> function0 = this.$onClearFieldButtonClick;
            // Both conditions are required: a null callback hides the button even when the flag is
            // true.
            if (function0 != null && this.$showClearFieldButton) {
                i2.g_2 clearIcon = ea.a_2.D();
                long j = LocalConcertoColours.currentColours(composer).foreground;
                w1.o modifier = w1.o.b;
                composer.startReplaceGroup(702749931);
                // The changed() result is read before the remembered slot is checked. Besides a
                // new callback, the comparison with k1.m_2.a also creates the action when the slot
                // holds that value, and the result is written back with updateRememberedValue.
                boolean z = composer.changed(this.$onClearFieldButtonClick);
                Function0<fy.Unit> function02 = this.$onClearFieldButtonClick;
                // Remembered click handler, recreated when the callback changes
                Object e = composer.rememberedValue();
                if (z || e == k1.m_2.a) {
                    e = new ClearClickAction(function02);
                    composer.updateRememberedValue(e);
                }
                Function0 onClick = (Function0) e;
                composer.endReplaceGroup();
                // The same remembered onClick object is passed on every recomposition until the
                // callback changes.
                e4.b(clearIcon, null, ClickableKt.b(modifier, false, null, null, onClick, 7), j, composer, 48, 0);
            }
        }
    }
}
