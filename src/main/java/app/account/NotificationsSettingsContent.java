/*
 * Two-argument callback that draws one toggle row through SettingsComposables.toggleSetting. The
 * row's values come from the captured ContentState and a k1.e3_2 permission reader. Flipping the
 * row sends NotificationsToggleAction to the captured handler. The toggle lambda is kept in the
 * composer and rebuilt only under the condition checked below.
 */
package app.account;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import screens.SettingsComposables;

public final class NotificationsSettingsContent extends uy.m_2 implements Function2 {
    final ContentState notificationsUiState;
    final Function1<LibrariesAction, fy.i0_2> onAction;
    final k1.e3_2 permissionGranted;

    public NotificationsSettingsContent(ContentState contentState, Function1<? super LibrariesAction, fy.i0_2> function1, k1.e3_2 stateReader) {
        super(2);
        this.notificationsUiState = contentState;
        this.onAction = (Function1<LibrariesAction, fy.i0_2>) function1;
        this.permissionGranted = stateReader;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return fy.i0_2.a;
    }

    public final void invoke(Composer composer, int i) {
        // The body runs unless (i & 11) equals 2 and composer.q() is true; in that case only
        // composer.z() is called. For example, i of 3 gives 3, so the body runs, while i of 2 also
        // depends on q().
        if ((i & 11) != 2 || !composer.q()) {
            // The row shows as on only when both the stored notificationsEnabled flag and the
            // permission value are true. With permission false it shows off whatever the flag
            // says.
            boolean checked = this.notificationsUiState.notificationsEnabled && ((Boolean) this.permissionGranted.getValue()).booleanValue();
            boolean granted = ((Boolean) this.permissionGranted.getValue()).booleanValue();
            composer.startReplaceGroup(-286753228);
            boolean changed = composer.P(this.onAction);
            final Function1<LibrariesAction, fy.i0_2> function1 = this.onAction;
            Object cached = composer.e();
            // A new lambda is made and handed to H when P reports onAction as changed or e()
            // returns k1.m_2.a; otherwise the object from e() is reused.
            if (changed || cached == k1.m_2.a) {
                cached = new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        return NotificationsSettingsContent.onNotificationsToggled(function1, ((Boolean) obj).booleanValue());
                    }
                };
                composer.H(cached);
            }
            composer.G();
            // checked drives the on state and granted is passed as the following argument, so the
            // row reflects the permission as well.
            SettingsComposables.toggleSetting(com.yinzcam.venues.sba.R.string.push_notifications, null, null, null, checked, granted, (Function1) cached, composer, 0, 14);
            return;
        }
        composer.z();
    }

    /**
     * The new boolean z is not forwarded. The handler always gets the same singleton, so the
     * direction of the flip is not carried in the action.
     */
    static fy.i0_2 onNotificationsToggled(Function1 function1, boolean z) {
        function1.invoke(NotificationsToggleAction.INSTANCE);
        return fy.i0_2.a;
    }
}
