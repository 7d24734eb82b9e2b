/*
 * Starts Koin with AppModules.appModule on the Robolectric application, as the app itself does,
 * then resolves the config, the services and each tab's view model. Any missing or mis-typed
 * binding makes a get throw. setUp registers the Firebase provider first, and tearDown stops Koin
 * so the next test can start it again.
 */
package app.di

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.artist.overlay.ShowtimesViewModel
import app.device.ErrorReporter
import app.events.EventsViewModel
import app.foryou.HomeViewModel
import app.marketing.InterestTagSyncer
import app.status.ProfileViewModel
import app.venue.PinMapViewModel
import calendar.CalendarRepository
import com.google.firebase.provider.FirebaseInitProvider
import config.AppConfigProvider
import config.AppEnvironment
import config.ExceptionReporter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import push.Mapper
import settings.SettingsViewModel
import shop.CatalogViewModel

/** The app's Koin module, as ConcertoApplication starts it, builds the config, the services and every view model of the tabs. */
@RunWith(RobolectricTestRunner::class)
class AppModuleTest {
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        // Android starts the manifest's providers before the application; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        // startKoin returns the Koin application, whose koin is kept for the lookups below.
        koin = startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Application>())
            modules(AppModules.appModule)
        }.koin
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theModuleBuildsTheConfigTheServicesAndTheViewModels() {
        // With nothing switching the environment, the config reports PROD.
        assertEquals(AppEnvironment.PROD, koin.get<AppConfigProvider>().environment)
        // Checks the binding's concrete type, not just that a binding exists.
        assertTrue(koin.get<ExceptionReporter>() is ErrorReporter)
        assertTrue(koin.get<Mapper>() is InterestTagSyncer)
        // Results are discarded: each get only has to succeed, which builds the object and all its
        // dependencies.
        koin.get<EventsViewModel>()
        koin.get<ShowtimesViewModel>()
        koin.get<CalendarRepository>()
        koin.get<SettingsViewModel>()
        koin.get<PinMapViewModel>()
        koin.get<CatalogViewModel>()
        koin.get<ProfileViewModel>()
        koin.get<HomeViewModel>()
    }
}
