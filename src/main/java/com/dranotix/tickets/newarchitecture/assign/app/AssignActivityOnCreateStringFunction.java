/*
 * Kotlin one-argument function that casts its argument to String and forwards it to
 * AssignActivity$onCreate$1.openTicketsScreen.
 */
package com.dranotix.tickets.newarchitecture.assign.app;

import kotlin.jvm.functions.Function1;

public final class AssignActivityOnCreateStringFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return AssignActivity$onCreate$1.openTicketsScreen((String) obj);
    }
}
