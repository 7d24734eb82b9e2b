/*
 * Holds one shared composable lambda wrapping the grabber handle content, created once when the
 * class is loaded.
 */
package app.feed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class GrabberLambdas {
    public static final ComposableLambda grabberLambda;

    static {
        grabberLambda = ComposableLambdaKt.composableLambdaInstance(1629542665, false, GrabberHandleContent.INSTANCE);
    }
}
