/*
 * A closable sheet that can also name where to go once it closes. Only close has to be supplied,
 * so a lambda is enough. Each destination method first stores its type in the shared navigation
 * manager and then closes, so the type is already set when the screen underneath reacts.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.navigation

import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector

/**
 * Where the sender sheet can lead. Every way out closes the flow; the tickets screen reads the
 * destination from the sender navigation manager when it resumes (FAQ, transfer or My Tickets).
 */
fun interface AssignSenderNavigator {
    fun close()

    fun toMyTicketsScreen() = navigateTo(NavigationType.MY_TICKETS)

    fun toFaqs() = navigateTo(NavigationType.FAQ)

    fun toTransfer() = navigateTo(NavigationType.TRANSFER)

    private fun navigateTo(navigationType: NavigationType) {
        AssignInjector.getSenderNavigationManager().navigateTo(navigationType)
        close()
    }
}
