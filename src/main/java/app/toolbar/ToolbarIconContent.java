/*
 * Stateless composable content shared through the single INSTANCE. It calls x0.c4.b with the value
 * from c50.c_2.A() and fixed flags, and ToolbarLambdas wraps it as the back button's icon.
 */
package app.toolbar;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import x0.c4;

public final class ToolbarIconContent extends Lambda implements Function2 {
    public static final ToolbarIconContent INSTANCE;

    static {
        ToolbarIconContent toolbarIconContentInstance = new ToolbarIconContent();
        INSTANCE = toolbarIconContentInstance;
    }

    public ToolbarIconContent() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the flags masked with 11 equal 2 and composer.q() is true, it calls z() instead of
        // c4.b.
        if (((((Number) obj2).intValue()) & 11) == 2 && composer.q()) {
            composer.z();
        } else {
            c4.b(c50.c_2.A(), null, null, 0L, composer, 48, 12);
        }
        return Unit.INSTANCE;
    }
}
