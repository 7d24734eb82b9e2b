/*
 * Helpers to start the app under Robolectric. launchMainActivity runs Firebase's init provider and
 * then launches MainActivity, through a VIEW link when one is given. useDevEnvironment changes the
 * app's config after the app has already started Koin.
 */
package testing

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.belvolio.mobile.android.sba.MainActivity
import com.google.firebase.provider.FirebaseInitProvider
import config.AppConfigProvider
import config.AppEnvironment
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric

/**
 * Starts MainActivity as Android does: the manifest's Firebase provider first (Robolectric leaves that to
 * the test), then the activity; a [link] comes as a device opens it, a VIEW intent that the manifest resolves.
 */
fun launchMainActivity(link: String? = null): ActivityScenario<MainActivity> {
    Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
    val context = ApplicationProvider.getApplicationContext<Context>()
    // setPackage keeps the VIEW link resolving to this app's own activity and not to another app
    // or a chooser.
    val intent = link?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)).setPackage(context.packageName) }
    // Without a link, an explicit intent for MainActivity.
    return ActivityScenario.launch(intent ?: Intent(context, MainActivity::class.java))
}

/** Gives the started app a non-production build's config: the environment DEV, the rest of the config as it is. */
fun useDevEnvironment() {
    // GlobalContext.get() throws if Koin has not been started, so this must run after the
    // application has started.
    val prod = GlobalContext.get().get<AppConfigProvider>()
    loadKoinModules(module {
        // Copies every field of the current config and changes only the environment.
        single { AppConfigProvider(AppEnvironment.DEV, prod.contentful, prod.auth, prod.roverConfig, prod.ticketsConfig, prod.branchConfig, prod.marketingCloudConfig) }
    })
}
