/*
 * Function object that shows the libraries dialog. Its invoke forwards the stored dismiss callback
 * and action callback to SettingsComposables.LibrariesDialog, together with the current composer.
 */
package app.account;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import settings.SettingsComposables;

final public class LibrariesDialog extends uy.m_2 implements Function2 {
    final Function0<fy.i0_2> onDismissRequest;
    final Function1<LibrariesAction, fy.i0_2> onAction;
    final int changed;

    public LibrariesDialog(Function0<fy.i0_2> function0, Function1<? super LibrariesAction, fy.i0_2> function1, int i) {
        super(2);
        this.onDismissRequest = function0;
        this.onAction = (Function1<LibrariesAction, fy.i0_2>) function1;
        this.changed = i;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return fy.i0_2.a;
    }

    /**
     * The stored changed value gets its lowest bit set before k1.s_2.F. For example, 6 becomes 7
     * and 7 stays 7.
     */
    public final void invoke(Composer composer, int i) {
        SettingsComposables.LibrariesDialog(this.onDismissRequest, this.onAction, composer, k1.s_2.F(this.changed | 1));
    }
}
