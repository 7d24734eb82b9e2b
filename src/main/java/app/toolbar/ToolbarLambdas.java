/*
 * Creates the two icon contents once at class load as composable lambdas with fixed keys.
 * backButtonLambda wraps ToolbarIconContent and closeButtonLambda wraps ToolbarTitleContent.
 */
package app.toolbar;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ToolbarLambdas {
    public static final ComposableLambda backButtonLambda = ComposableLambdaKt.composableLambdaInstance(-1579514442, false, ToolbarIconContent.INSTANCE);
    public static final ComposableLambda closeButtonLambda = ComposableLambdaKt.composableLambdaInstance(898128401, false, ToolbarTitleContent.INSTANCE);
}
