/*
 * Shared three-argument content block that draws nothing in its column scope. It first checks that
 * the receiver is non-null. It then calls skipToGroupEnd only when the flags match the tested
 * value and the composer reports it may skip; otherwise it simply returns.
 */
package app.feed;

import androidx.compose.runtime.Composer;

import core.Unit;
import jvm.Intrinsics;
import jvm.LambdaBase;
import kotlin.jvm.functions.Function3;
import layout.ColumnScope;

public final class EmptyContent extends LambdaBase implements Function3 {
    public static final EmptyContent INSTANCE = new EmptyContent();

    public EmptyContent() {
        super(3);
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        invoke((ColumnScope) o, (Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ColumnScope columnScope, Composer composer, int intValue) {
        Intrinsics.checkNotNullParameter(columnScope, "$this$null");
        if ((intValue & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
    }
}
