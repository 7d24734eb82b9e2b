/*
 * Composable actions slot for the toolbar, taking an l2_2 receiver, a composer and change flags.
 * When closeButton is set, it draws an icon button whose click runs the close callback; otherwise
 * it draws nothing. The click wrapper is kept in the composition and rebuilt only when the
 * callback changes.
 */
package app.toolbar;

import androidx.compose.runtime.Composer;

import k0.l2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import x0.z3_2;

public final class ToolbarCloseButton extends Lambda implements Function3 {
    final ToolbarConfiguration toolbar;
    final Function0<Unit> onCloseButtonPressed;
    final int dirty;

    public ToolbarCloseButton(ToolbarConfiguration toolbarConfiguration, Function0<Unit> onCloseButtonPressed, int i) {
        super(3);
        this.toolbar = toolbarConfiguration;
        this.onCloseButtonPressed = onCloseButtonPressed;
        this.dirty = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        l2_2 TopAppBar = (l2_2) obj;
        Composer composer = (Composer) obj2;
        Number number = (Number) obj3;
        // The receiver must be non-null; a null throws here before anything is drawn.
        Intrinsics.checkNotNullParameter(TopAppBar, "$this$TopAppBar");
        // This slot takes three arguments, so the flags are masked with 81 and compared with 16.
        // The two-argument slots mask with 11 and compare with 2 instead.
        if ((number.intValue() & 81) == 16 && composer.q()) {
            composer.z();
        } else if (this.toolbar.closeButton) {
            Function0<Unit> callback = this.onCloseButtonPressed;
            composer.startReplaceableGroup(1157296644);
            boolean isChanged = composer.P(callback);
            Object action = composer.e();
            // Same remember pattern as the back button: a new wrapper only when the callback
            // changed or the slot holds k1.m_2.a.
            if (isChanged || action == k1.m_2.a) {
                action = new ToolbarCloseButtonAction(callback);
                composer.H(action);
            }
            composer.M();
            // The icon comes from ToolbarLambdas.closeButtonLambda, which wraps
            // ToolbarTitleContent.INSTANCE.
            z3_2.a((Function0) action, null, false, null, ToolbarLambdas.closeButtonLambda, composer, 24576, 14);
        }
        return Unit.INSTANCE;
    }
}
