/*
 * Wraps five stateless lambda singletons (SpacerItem, PlanAheadText, Preview, OurRestaurantsText
 * and BusyLinesCard) as static ComposableLambda values. Each is made once at class load with its
 * own fixed integer key and false as the second argument, so all callers share one instance per
 * piece.
 */
package app.foryou;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HomeComposables {
    public static final ComposableLambda spacerLambda = ComposableLambdaKt.composableLambdaInstance(1035680597, false, SpacerItemLambda.INSTANCE);
    public static final ComposableLambda planAheadLambda = ComposableLambdaKt.composableLambdaInstance(-660342762, false, PlanAheadTextLambda.INSTANCE);

    public static final ComposableLambda previewLambda = ComposableLambdaKt.composableLambdaInstance(790613391, false, PreviewLambda.INSTANCE);

    public static final ComposableLambda ourRestaurantsLambda = ComposableLambdaKt.composableLambdaInstance(-1396109987, false, OurRestaurantsTextLambda.INSTANCE);
    public static final ComposableLambda busyLinesLambda = ComposableLambdaKt.composableLambdaInstance(1217199483, false, BusyLinesCardLambda.INSTANCE);
}
