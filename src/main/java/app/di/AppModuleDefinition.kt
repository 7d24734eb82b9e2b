/*
 * Fills the app's Koin module. It includes the config, service and network modules, then registers
 * each app type. Each definition builds its instance through ModuleDefinitions with its own index
 * and casts the result.
 */
package app.di

import app.account.SessionViewModel
import app.account.SettingsStore
import app.artist.overlay.ShowtimesViewModel
import app.di2.Base64Strings
import app.di2.ServiceModule
import app.events.EventsViewModel
import app.events.FeedItemMapper
import app.events.LikedEventsStore
import app.foryou.HomeViewModel
import app.nextup.widget.NextUpRepository
import app.status.ProfileViewModel
import app.venue.PinMapViewModel
import calendar.CalendarRepository
import client.ClientProvider
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import settings.SettingsViewModel
import shop.CatalogViewModel

/**
 * The app's Koin module: the config (Base64Strings.module), the services (ServiceModule.module) and the
 * network (networkModule) modules, and the app's own beans, each built by its ModuleDefinitions case.
 */
object AppModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        with(module) {
            // Included first, so the beans below can resolve what those modules provide.
            includes(Base64Strings.module, ServiceModule.module, networkModule)
            // A factory definition builds a new repository every time it is requested.
            factory { ModuleDefinitions(5).invoke(this, it) as NextUpRepository }
            // Singles are built once and shared by every caller.
            single { ModuleDefinitions(9).invoke(this, it) as SessionViewModel }
            single { ModuleDefinitions(10).invoke(this, it) as ClientProvider }
            single { ModuleDefinitions(11).invoke(this, it) as FeedItemMapper }
            single { ModuleDefinitions(12).invoke(this, it) as SettingsStore }
            single { ModuleDefinitions(13).invoke(this, it) as LikedEventsStore }
            // View models here are scoped to their owner. An index that builds another type fails
            // the cast with a ClassCastException when the bean is first resolved.
            viewModel { ModuleDefinitions(14).invoke(this, it) as EventsViewModel }
            viewModel { ModuleDefinitions(15).invoke(this, it) as ShowtimesViewModel }
            viewModel { ModuleDefinitions(16).invoke(this, it) as CalendarRepository }
            viewModel { ModuleDefinitions(17).invoke(this, it) as SettingsViewModel }
            viewModel { ModuleDefinitions(18).invoke(this, it) as PinMapViewModel }
            viewModel { ModuleDefinitions(19).invoke(this, it) as CatalogViewModel }
            viewModel { ModuleDefinitions(20).invoke(this, it) as ProfileViewModel }
            viewModel { ModuleDefinitions(21).invoke(this, it) as HomeViewModel }
        }
    }
}
