/*
 * Builds what settings-sheet tests need without the app's Koin graph. sessionViewModel wires
 * SessionViewModel by hand over Cache2, SecureKeyStore, InterestTagSyncer and DeviceIdLoader, and
 * emptyAuthConfig and unusedAuthApi fill in its arguments. installBrowser and browserRedirect let
 * a test resolve a browser and follow sign-in pages one redirect at a time.
 */
package testing

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.net.Uri
import app.account.SessionViewModel
import app.account.SettingsStore
import app.api.AuthApi
import app.crypto.SecureKeyStore
import app.device.DeviceIdLoader
import app.marketing.InterestTagSyncer
import app.pipeline.Cache2
import config.AppConfigProvider
import config.AppEnvironment
import config.AuthConfig
import config.BranchConfig
import config.ContentfulConfig
import config.ExceptionReporter
import config.MarketingCloudConfig
import config.RoverConfig
import config.TicketsConfig
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.Shadows.shadowOf

/** The settings sheet's view model over [auth] and [authApi]; the Android key store must be installed (com.dranotix.authenticationsdk.FakeAndroidKeyStore). */
fun sessionViewModel(
    context: Context,
    auth: AuthConfig,
    authApi: AuthApi,
    reporter: ExceptionReporter,
    settings: SettingsStore = SettingsStore(context),
): SessionViewModel {
    // Every config lambda built from this returns an empty string.
    val none = { "" }
    // Only auth comes from the caller; the environment is whichever AppEnvironment is declared
    // first.
    val config = AppConfigProvider(
        AppEnvironment.values().first(), ContentfulConfig(none, none, none), auth,
        RoverConfig(none, { emptyList() }, { emptyList() }), TicketsConfig(none, none),
        BranchConfig(""), MarketingCloudConfig(none, none, none, none),
    )
    // SecureKeyStore reads the Android key store, which is why the fake must be installed before
    // this call.
    val cache = Cache2(context, auth, authApi, SecureKeyStore(config, context))
    // SessionViewModel, InterestTagSyncer and DeviceIdLoader all get the same settings store, so
    // they read and write one store.
    return SessionViewModel(settings, cache, reporter, InterestTagSyncer(settings), DeviceIdLoader(context, settings, reporter))
}

/** An AuthConfig with every value empty. */
fun emptyAuthConfig() = AuthConfig().apply {
    issuerUrl = { "" }
    clientId = { "" }
    deleteAccountUrl = { "" }
    apiKey = { "" }
}

/** A sign-in API that no test case expects to be called. */
val unusedAuthApi: AuthApi = java.lang.reflect.Proxy.newProxyInstance(
    AuthApi::class.java.classLoader, arrayOf(AuthApi::class.java),
) { _, method, _ -> error("unexpected ${method.name}") } as AuthApi

/** A browser on the device, for AppAuth's pages (sign-in, sign-off). */
fun installBrowser(context: Context) {
    val packages = shadowOf(context.packageManager)
    // Installs the package so that the resolved browser belongs to an installed app.
    packages.installPackage(PackageInfo().apply {
        packageName = "org.example.browser"
        @Suppress("DEPRECATION")
        signatures = arrayOf(Signature("00"))
    })
    // An activity whose filter accepts browsable VIEW intents for http and https.
    val browser = ResolveInfo().apply {
        activityInfo = ActivityInfo().apply { packageName = "org.example.browser"; name = "Browser" }
        filter = IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http"); addDataScheme("https") }
    }
    // Registered for a browsable http VIEW intent, so queries with that intent find the browser.
    packages.addResolveInfoForIntent(Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE).setData(Uri.fromParts("http", "", null)), browser)
}

/** Where the page at [page] sends the browser back to, after posting [form] to it when given. */
fun browserRedirect(page: Uri, form: String?): Uri {
    val connection = URL(page.toString()).openConnection() as HttpURLConnection
    // Redirects are not followed, so the first response's Location header is read as it was sent.
    connection.instanceFollowRedirects = false
    // Writing to the output turns the request into a POST, and Kotlin's toByteArray encodes the
    // form as UTF-8; with no form the request is a GET.
    form?.let { connection.doOutput = true; connection.outputStream.use { out -> out.write(it.toByteArray()) } }
    // A response without a Location header gives null, and Uri.parse throws on null.
    return Uri.parse(connection.getHeaderField("Location"))
}
