/*
 * Holds one pending destination, starting as IDLE. Each navigateTo overwrites the previous one, so
 * only the latest request survives. Reading it does not clear it; resetNavigation must be called
 * to consume it.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.navigation

/**
 * Where the tickets screen goes when the assign sender flow closes: the flow sets it, the tickets
 * screen acts on it when it resumes and resets it to IDLE.
 */
class SenderNavigationManager {
    private var currentNavigationType = NavigationType.IDLE

    fun navigateTo(navigationType: NavigationType) {
        currentNavigationType = navigationType
    }

    fun getCurrentNavigationType(): NavigationType = currentNavigationType

    fun resetNavigation() {
        currentNavigationType = NavigationType.IDLE
    }
}
