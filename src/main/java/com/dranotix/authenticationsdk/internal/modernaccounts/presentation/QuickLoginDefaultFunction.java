/*
 * Adapts a no-argument Kotlin function to the quick-login noOp helper and returns its result.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation;

import kotlin.jvm.functions.Function0;

public final class QuickLoginDefaultFunction implements Function0 {
    @Override
    public final Object invoke() {
        return ComposableSingletons$QuickLoginScreenKt$1.noOp();
    }
}
