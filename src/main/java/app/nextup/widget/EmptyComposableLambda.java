/*
 * A composable lambda body that draws nothing: when skipping is allowed it skips to the group end,
 * and otherwise it returns without emitting anything. Previews wraps its single instance as shared
 * empty content.
 */
package app.nextup.widget;

import androidx.compose.runtime.Composer;

import core.Unit;

import kotlin.jvm.functions.Function2;

import support.LambdaBase;

public final class EmptyComposableLambda extends LambdaBase implements Function2 {
    /**
     * Holds no state, so this one instance serves every use.
     */
    public static final EmptyComposableLambda INSTANCE = new EmptyComposableLambda();

    public EmptyComposableLambda() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
    }
}
