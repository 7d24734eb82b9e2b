/*
 * Holds two shared composable lambdas, created once at class load: one wraps empty content and the
 * other wraps empty column content for a sheet.
 */
package app.feed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {

    public static final ComposableLambda contentLambda;

    public static final ComposableLambda sheetContentLambda;

    static {
        contentLambda = ComposableLambdaKt.composableLambdaInstance(-1819637345, false, EmptyContent.INSTANCE);
        sheetContentLambda = ComposableLambdaKt.composableLambdaInstance(-549174232, false, EmptyColumnContent.INSTANCE);
    }
}
