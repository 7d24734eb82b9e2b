/*
 * Holds one shared composable lambda with no content, built from EmptyComposableLambda; Arrows
 * uses it as the content of its spacer Box.
 */
package app.nextup.widget;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class Previews {
    /**
     * Built once as a static field, so every Arrows composition reuses the same lambda instance.
     */
    public static final ComposableLambda emptyContent = ComposableLambdaKt.composableLambdaInstance(1883559248, false, EmptyComposableLambda.INSTANCE);
}
