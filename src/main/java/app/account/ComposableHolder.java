/*
 * Holds one shared ComposableLambda, keyed 689923234, that draws OpenInNewIconComposable;
 * RateTheAppItem passes it as its row's extra content.
 */
package app.account;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableHolder {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(689923234, false, OpenInNewIconComposable.INSTANCE);
}
