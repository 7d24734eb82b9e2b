/*
 * Wraps the close-button callback as a no-argument Kotlin lambda. Invoking it calls the callback
 * once and returns Unit, ignoring the callback's own result.
 */
package app.toolbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ToolbarCloseButtonAction extends Lambda implements Function0 {
    final Function0<Unit> onCloseButtonPressed;

    public ToolbarCloseButtonAction(Function0<Unit> onCloseButtonPressed) {
        super(0);
        this.onCloseButtonPressed = onCloseButtonPressed;
    }

    @Override
    public final Object invoke() {
        this.onCloseButtonPressed.invoke();
        return Unit.INSTANCE;
    }
}
