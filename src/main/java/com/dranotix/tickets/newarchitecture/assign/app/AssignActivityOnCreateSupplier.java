/*
 * Kotlin no-argument function that returns whatever
 * AssignActivity$onCreate$1.provideAssignDetailsViewModel produces, for callers expecting a
 * Function0.
 */
package com.dranotix.tickets.newarchitecture.assign.app;

import kotlin.jvm.functions.Function0;

public final class AssignActivityOnCreateSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return AssignActivity$onCreate$1.provideAssignDetailsViewModel();
    }
}
