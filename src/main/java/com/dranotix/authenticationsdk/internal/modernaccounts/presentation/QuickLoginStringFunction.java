/*
 * Adapts a one-argument Kotlin function to consumeString; a non-String argument throws
 * ClassCastException before consumeString runs.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation;

import kotlin.jvm.functions.Function1;

public final class QuickLoginStringFunction implements Function1 {
    @Override
    public final Object invoke(Object argument) {
        return ComposableSingletons$QuickLoginScreenKt$1.consumeString((String) argument);
    }
}
