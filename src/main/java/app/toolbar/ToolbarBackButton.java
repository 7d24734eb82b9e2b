/*
 * Composable navigation-icon slot for the toolbar. When the configuration has upButton set, it
 * draws an icon button through z3_2.a whose click runs the back callback; otherwise it emits
 * nothing. The click wrapper is kept in the composition and reused until the callback changes.
 */
package app.toolbar;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import x0.z3_2;

public final class ToolbarBackButton extends Lambda implements Function2 {
    final ToolbarConfiguration toolbar;
    final Function0<Unit> onBackButtonPressed;
    final int dirty;

    public ToolbarBackButton(ToolbarConfiguration toolbarConfiguration, Function0<Unit> onBackButtonPressed, int i) {
        super(2);
        this.toolbar = toolbarConfiguration;
        this.onBackButtonPressed = onBackButtonPressed;
        this.dirty = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the change flags masked with 11 equal 2 and composer.q() returns true, z() runs in
        // place of the body.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.q()) {
            composer.z();
        } else if (this.toolbar.upButton) {
            Function0<Unit> callback = this.onBackButtonPressed;
            // A new ToolbarBackButtonAction is built and stored only when composer.P reports the
            // callback changed or the stored slot holds k1.m_2.a. Otherwise the stored wrapper is
            // reused.
            composer.startReplaceableGroup(1157296644);
            boolean isChanged = composer.P(callback);
            Object action = composer.e();
            if (isChanged || action == k1.m_2.a) {
                action = new ToolbarBackButtonAction(callback);
                composer.H(action);
            }
            composer.M();
            z3_2.a((Function0) action, null, false, null, ToolbarLambdas.backButtonLambda, composer, 24576, 14);
        }
        return Unit.INSTANCE;
    }
}
