package testing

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
 * the test), then the activity, with [link] as its intent's data when given.
 */
fun launchMainActivity(link: String? = null): ActivityScenario<MainActivity> {
    Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
    val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
    link?.let { intent.data = Uri.parse(it) }
    return ActivityScenario.launch(intent)
}

/** Gives the started app a non-production build's config: the environment DEV, the rest of the config as it is. */
fun useDevEnvironment() {
    val prod = GlobalContext.get().get<AppConfigProvider>()
    loadKoinModules(module {
        single { AppConfigProvider(AppEnvironment.DEV, prod.contentful, prod.auth, prod.roverConfig, prod.ticketsConfig, prod.branchConfig, prod.marketingCloudConfig) }
    })
}
