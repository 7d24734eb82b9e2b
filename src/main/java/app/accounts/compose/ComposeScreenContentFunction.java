/*
 * Adapts a composable call taking a composer and changed bits to one of two screen calls chosen by
 * mode: mode 0 goes to ThemeKt.a and any other mode to LegacyModernAccountsScreenKt.b. Both
 * receive the dark flag, content and the two flag ints captured at construction.
 */
package app.accounts.compose;

import androidx.compose.runtime.Composer;

import com.dranotix.authenticationsdk.internal.sportxr.presentation.LegacyModernAccountsScreenKt;
import com.dranotix.authenticationsdk.ui.theme.ThemeKt;

import fy.f_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeScreenContentFunction implements Function2 {

    public final int changedFlags;
    public final boolean dark;
    public final int flags;
    public final f_2 content;
    public final int mode;

    public ComposeScreenContentFunction(boolean dark, f_2 content, int flags, int changedFlags, int mode) {
        this.mode = mode;
        this.dark = dark;
        this.content = content;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (mode) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // Unboxing the changed argument means a null or non-Integer value throws before
                // either call runs.
                int changed = (Integer) changedArg;
                // content is typed f_2 but cast to Function2 here and to Function0 in the other
                // branch, so it must implement the interface that matches its mode.
                return ThemeKt.a(dark, (Function2) content, flags, changedFlags, composer, changed);
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                return LegacyModernAccountsScreenKt.b(dark, (Function0) content, flags, changedFlags, composer, changed);
            }
        }
    }
}
