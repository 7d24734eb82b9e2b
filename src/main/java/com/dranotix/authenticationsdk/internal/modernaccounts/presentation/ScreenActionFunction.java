/*
 * Packs three no-argument callbacks into one Function0 class, choosing the target from the kind
 * fixed at construction.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation;

import kotlin.jvm.functions.Function0;

public final class ScreenActionFunction implements Function0 {
    // Selects which lambda body runs for the captured receiver
    public final int kind;
    public final Object receiver;

    public ScreenActionFunction(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 cast the receiver to ModernAccountsLoginScreen and call two different
        // screen lambdas. Every other kind, not only 2, casts it to Function0, so a receiver of
        // the wrong type fails with ClassCastException only when invoke runs.
        switch (this.kind) {
            case 0:
                return ModernAccountsLoginScreen$Screen$2$2.call((ModernAccountsLoginScreen) this.receiver);
            case 1:
                return ModernAccountsLoginScreen$Screen$3$2.call((ModernAccountsLoginScreen) this.receiver);
            default:
                return QuickLoginScreenKt$QuickLoginScreen$1.call((Function0) this.receiver);
        }
    }
}
