/*
 * Holds one shared composable lambda wrapping the empty row content, created once when the class
 * is loaded.
 */
package app.feed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ActionsLambdas {
    public static final ComposableLambda actionsLambda;

    static {
        actionsLambda = ComposableLambdaKt.composableLambdaInstance(1369773331, false, EmptyRowContent.INSTANCE);
    }
}
