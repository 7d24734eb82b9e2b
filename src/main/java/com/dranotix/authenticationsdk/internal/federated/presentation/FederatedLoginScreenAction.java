/*
 * Pairs one value and a FederatedLoginScreen with an integer tag, so that a single no-argument
 * callable can stand for three screen actions. invoke uses the tag to pick a static method of
 * FederatedLoginScreen$onCreate$1$1 and casts the stored value to the type that method expects.
 */
package com.dranotix.authenticationsdk.internal.federated.presentation;

import com.dranotix.authenticationsdk.Federated;

import kotlin.jvm.functions.Function0;

public final class FederatedLoginScreenAction implements Function0 {

    public final int id;
    public final Object value;
    public final FederatedLoginScreen screen;

    public FederatedLoginScreenAction(Object value, FederatedLoginScreen screen, int id) {
        this.id = id;
        this.value = value;
        this.screen = screen;
    }

    @Override
    public final Object invoke() {
        // id selects which screen lambda this instance stands for
        switch (this.id) {
            case 0:
                // Ids 0 and 1 need the value to be a String, or the cast throws
                // ClassCastException.
                return FederatedLoginScreen$onCreate$1$1.openPrimaryLink((String) this.value, this.screen);
            case 1:
                return FederatedLoginScreen$onCreate$1$1.openSecondaryLink((String) this.value, this.screen);
            // Every id other than 0 or 1 ends up here, so the value must then be a Federated.
            default:
                return FederatedLoginScreen$onCreate$1$1.onFederatedClick((Federated) this.value, this.screen);
        }
    }
}
