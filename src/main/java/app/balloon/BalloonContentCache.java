/*
 * Holds one ComposableLambda instance that wraps BalloonContentLambda.INSTANCE with a fixed key
 * and false as its tracking flag.
 */
package app.balloon;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class BalloonContentCache {
    public static final ComposableLambda staticContent = ComposableLambdaKt.composableLambdaInstance(-1734990613, false, BalloonContentLambda.INSTANCE);
}
