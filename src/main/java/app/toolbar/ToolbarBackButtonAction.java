/*
 * Wraps the back-button callback as a no-argument Kotlin lambda. Invoking it calls the callback
 * once and returns Unit, discarding the callback's own result.
 */
package app.toolbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ToolbarBackButtonAction extends Lambda implements Function0 {
    final Function0<Unit> onBackButtonPressed;

    public ToolbarBackButtonAction(Function0<Unit> onBackButtonPressed) {
        super(0);
        this.onBackButtonPressed = onBackButtonPressed;
    }

    @Override
    public final Object invoke() {
        this.onBackButtonPressed.invoke();
        return Unit.INSTANCE;
    }
}
