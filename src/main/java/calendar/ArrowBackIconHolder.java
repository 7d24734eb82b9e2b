/*
 * Holds one ComposableLambda, created at class initialisation around
 * ArrowBackIconComposable.INSTANCE and shared by all readers.
 */
package calendar;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ArrowBackIconHolder {
    public static final ComposableLambda arrowBackIcon = ComposableLambdaKt.composableLambdaInstance(-1761302324, false, ArrowBackIconComposable.INSTANCE);
}
