/*
 * Four-argument callback that is handed the scope (checked under the name $this$AnimatedContent)
 * and the current SettingsUiState, and renders by the state's type. SettingsState gets
 * SettingsComposables.settingsContent, SignedOutState gets two back callbacks, and ContentState
 * gets a back callback plus SettingsComposables.notificationsContent. Every back callback sends
 * BackAction.INSTANCE to the captured handler. Each branch opens replace groups with its own keys
 * and ends with as many G() calls as it opened groups.
 */
package app.account;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import screens.SettingsComposables;
import widgets.ModuleDsl;

public final class SettingsStateContent extends uy.m_2 implements Function4 {
    final LoadedState loaded;
    final Function1<LibrariesAction, fy.i0_2> onAction;

    public SettingsStateContent(LoadedState loadedState, Function1<? super LibrariesAction, fy.i0_2> function1) {
        super(4);
        this.loaded = loadedState;
        this.onAction = (Function1<LibrariesAction, fy.i0_2>) function1;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((d0.n_2) obj, (SettingsUiState) obj2, (Composer) obj3, ((Number) obj4).intValue());
        return fy.i0_2.a;
    }

    public final void invoke(d0.n_2 scope, SettingsUiState settingsUiState, Composer composer, int i) {
        uy.k_2.g(scope, "$this$AnimatedContent");
        uy.k_2.g(settingsUiState, "state");
        // The sign-in flag comes from the captured LoadedState, not from the state argument; only
        // userInfo comes from the argument.
        if (settingsUiState instanceof SettingsState) {
            composer.startReplaceGroup(-1638074160);
            SettingsComposables.settingsContent(this.loaded.isSignedIn, (SettingsState) settingsUiState, this.onAction, composer, 0);
            composer.G();
            return;
        }
        // SignedOutState is matched by equals against its INSTANCE, while the other branches use
        // instanceof.
        if (settingsUiState.equals(SignedOutState.INSTANCE)) {
            composer.startReplaceGroup(-1637881247);
            composer.startReplaceGroup(-52834076);
            // Each cached callback is rebuilt and passed to H only when P reports the handler
            // changed or e() returns k1.m_2.a. Otherwise the stored object from e() is reused.
            boolean changed = composer.P(this.onAction);
            final Function1<LibrariesAction, fy.i0_2> function1 = this.onAction;
            Object cached = composer.e();
            if (changed || cached == k1.m_2.a) {
                cached = new Function0() {
                    @Override
                    public final Object invoke() {
                        return SettingsStateContent.onSignedOutBackPressed(function1);
                    }
                };
                composer.H(cached);
            }
            composer.G();
            // The first callback goes to ze.o.b with false and the second to ModuleDsl.backScreen.
            // Both send BackAction, so either path produces the same action.
            ze.o.b(false, (Function0) cached, composer, 0, 1);
            composer.startReplaceGroup(-52830460);
            boolean changed2 = composer.P(this.onAction);
            final Function1<LibrariesAction, fy.i0_2> function12 = this.onAction;
            Object cached2 = composer.e();
            if (changed2 || cached2 == k1.m_2.a) {
                cached2 = new Function0() {
                    @Override
                    public final Object invoke() {
                        return SettingsStateContent.onSignedOutBackClicked(function12);
                    }
                };
                composer.H(cached2);
            }
            composer.G();
            ModuleDsl.backScreen((Function0) cached2, composer, 0);
            // This branch opens three groups (the outer one plus two inner) and calls G() three
            // times. Adding or dropping one side unbalances them.
            composer.G();
            return;
        }
        if (settingsUiState instanceof ContentState) {
            composer.startReplaceGroup(-1637606432);
            composer.startReplaceGroup(-52825244);
            boolean changed3 = composer.P(this.onAction);
            final Function1<LibrariesAction, fy.i0_2> function13 = this.onAction;
            Object cached3 = composer.e();
            if (changed3 || cached3 == k1.m_2.a) {
                cached3 = new Function0() {
                    @Override
                    public final Object invoke() {
                        return SettingsStateContent.onNotificationsBackPressed(function13);
                    }
                };
                composer.H(cached3);
            }
            composer.G();
            // Same ze.o.b call as in the signed-out branch, but there is no backScreen here;
            // notificationsContent gets the handler directly.
            ze.o.b(false, (Function0) cached3, composer, 0, 1);
            SettingsComposables.notificationsContent((ContentState) settingsUiState, this.onAction, composer, 0);
            composer.G();
            return;
        }
        // Any other state type still opens a group with its own key and calls G() once, so it
        // renders nothing while keeping the group calls matched.
        composer.startReplaceGroup(-1637339925);
        composer.G();
    }

    /**
     * The three helpers below have the same body, each sending BackAction.INSTANCE. They are kept
     * separate, one per cached callback.
     */
    static fy.i0_2 onSignedOutBackPressed(Function1 function1) {
        function1.invoke(BackAction.INSTANCE);
        return fy.i0_2.a;
    }

    static fy.i0_2 onSignedOutBackClicked(Function1 function1) {
        function1.invoke(BackAction.INSTANCE);
        return fy.i0_2.a;
    }

    static fy.i0_2 onNotificationsBackPressed(Function1 function1) {
        function1.invoke(BackAction.INSTANCE);
        return fy.i0_2.a;
    }
}
