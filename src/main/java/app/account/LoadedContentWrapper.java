/*
 * Two-argument callback that calls SettingsComposables.loadedContent with the loaded state and
 * action handler captured at construction. It passes the captured changed value with its lowest
 * bit forced on, through k1.s_2.F.
 */
package app.account;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import screens.SettingsComposables;

public final class LoadedContentWrapper extends uy.m_2 implements Function2 {
    final LoadedState loaded;
    final Function1<LibrariesAction, fy.i0_2> onAction;
    final int changed;

    public LoadedContentWrapper(LoadedState loadedState, Function1<? super LibrariesAction, fy.i0_2> function1, int i) {
        super(2);
        this.loaded = loadedState;
        // Unchecked cast that only narrows the wildcard handler type.
        this.onAction = (Function1<LibrariesAction, fy.i0_2>) function1;
        this.changed = i;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return fy.i0_2.a;
    }

    public final void invoke(Composer composer, int i) {
        SettingsComposables.loadedContent(this.loaded, this.onAction, composer, k1.s_2.F(this.changed | 1));
    }
}
