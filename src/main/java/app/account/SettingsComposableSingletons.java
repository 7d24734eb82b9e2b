/*
 * Holds one ComposableLambda around SpacerItemContent.INSTANCE, built once when the class
 * initialises and shared by every reader of settingsLambda.
 */
package app.account;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SettingsComposableSingletons {
    public static final ComposableLambda settingsLambda = ComposableLambdaKt.composableLambdaInstance(-1761400484, false, SpacerItemContent.INSTANCE);
}
