/*
 * Holds one shared composable lambda wrapping PullToRefreshLambda.INSTANCE, created once with a
 * fixed key and a false flag.
 */
package app.events;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FeedComposables {

    public static final ComposableLambda pullToRefreshLambda =
            ComposableLambdaKt.composableLambdaInstance(-1162954826, false, PullToRefreshLambda.INSTANCE);
}
