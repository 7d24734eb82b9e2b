/*
 * Lets one no-argument callable stand for four screen actions by pairing a captured value with an
 * integer tag. invoke picks the target static method by that tag and casts the value to match.
 */
package com.dranotix.authenticationsdk.internal.federated.presentation;

import k1.g1_2;

import kotlin.jvm.functions.Function0;

public final class FederatedScreenAction implements Function0 {

    public final int id;
    public final Object value;

    public FederatedScreenAction(Object value, int id) {
        this.id = id;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // id selects which screen lambda this instance stands for
        switch (this.id) {
            // Ids 0, 1 and 2 need the captured value to be a Function0, and each hands it to a
            // different static method.
            case 0:
                return FederatedScreenKt$FederatedScreen$5.invokeCallback((Function0) this.value);
            case 1:
                return FederatedScreenKt$FederatedScreen$5.invokeWrappedCallback((Function0) this.value);
            case 2:
                return FederatedScreenKt$FederatedScreen$5.invokeInnerCallback((Function0) this.value);
            // Every id above 2, not only 3, lands here and needs the value to be a g1_2.
            default:
                return FederatedScreenKt$FederatedScreen$5$1$3.updateState((g1_2) this.value);
        }
    }
}
