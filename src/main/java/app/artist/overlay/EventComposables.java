/*
 * Holds two composable lambdas, each created once at class load with a fixed int key and false as
 * the second argument: FadeInContent, and InfoIconContent, which TicketingTooltip uses as its
 * button content.
 */
package app.artist.overlay;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class EventComposables {
    public static final ComposableLambda fadeInLambda = ComposableLambdaKt.composableLambdaInstance(-909721277, false, FadeInContent.INSTANCE);
    public static final ComposableLambda infoIconLambda = ComposableLambdaKt.composableLambdaInstance(-2017998118, false, InfoIconContent.INSTANCE);
}
