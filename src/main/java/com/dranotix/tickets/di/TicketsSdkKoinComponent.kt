/*
 * Makes subclasses resolve dependencies from TicketsSdkKoinContext's Koin instance, not the global
 * one.
 */
package com.dranotix.tickets.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

abstract class TicketsSdkKoinComponent : KoinComponent {
    override fun getKoin(): Koin {
        return TicketsSdkKoinContext.koin
    }
}
