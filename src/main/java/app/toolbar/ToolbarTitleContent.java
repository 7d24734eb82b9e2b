/*
 * Stateless composable content with one shared INSTANCE. It calls c4.b with ea.a_2.D() and fixed
 * flags, and ToolbarLambdas uses it as the close button's icon.
 */
package app.toolbar;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import x0.c4;

public final class ToolbarTitleContent extends Lambda implements Function2 {
    public static final ToolbarTitleContent INSTANCE;

    static {
        ToolbarTitleContent toolbarTitleContentInstance = new ToolbarTitleContent();
        INSTANCE = toolbarTitleContentInstance;
    }

    public ToolbarTitleContent() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the flags masked with 11 equal 2 and composer.q() is true, it calls z() instead of
        // drawing.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.q()) {
            composer.z();
        } else {
            c4.b(ea.a_2.D(), null, null, 0L, composer, 48, 12);
        }
        return Unit.INSTANCE;
    }
}
