/*
 * Wraps a captured value with an integer tag so that one single-argument callable can serve as
 * three screen callbacks. invoke sends the captured value and the runtime argument to a static
 * method chosen by the tag.
 */
package com.dranotix.authenticationsdk.internal.federated.presentation;

import k1.g1_2;

import kotlin.jvm.functions.Function1;

public final class FederatedLoginSignInCallback implements Function1 {

    public final int id;
    public final Object value;

    public FederatedLoginSignInCallback(Object value, int id) {
        this.id = id;
        this.value = value;
    }

    @Override
    public final Object invoke(Object argument) {
        // id selects which screen lambda this instance stands for
        switch (this.id) {
            case 0:
                // For ids 0 and 1 the captured value is cast to g1_2 and the argument to String,
                // and a mismatch throws ClassCastException.
                return FederatedScreenKt$FederatedScreen$5.updateEmail((g1_2) this.value, (String) argument);
            case 1:
                return FederatedScreenKt$FederatedScreen$5.updatePassword((g1_2) this.value, (String) argument);
            // Any other id treats the captured value as the screen and the argument as its
            // SignInData.
            default:
                return FederatedLoginScreen$onCreate$1$1.onSignIn((FederatedLoginScreen) this.value,
                        (FederatedLoginScreen.SignInData) argument);
        }
    }
}
