/*
 * Sets up the process-wide services once when the application starts. FullStory starts in
 * attachBaseContext, before the base context is attached. onCreate must start Koin first, because
 * every later step reads its settings from the AppConfigProvider resolved from Koin. It then
 * installs the image loader, Rover, an HTTP response cache, Branch and Salesforce Marketing Cloud
 * push. A tapped push notification reopens MainActivity.
 */
package com.belvolio.mobile.android.sba.application

import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.http.HttpResponseCache
import android.util.Log
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.map.Mapper
import com.fullstory.FS
import com.belvolio.mobile.android.sba.MainActivity
import com.salesforce.marketingcloud.MCLogListener
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig
import com.salesforce.marketingcloud.sfmcsdk.components.logging.LogLevel
import com.salesforce.marketingcloud.sfmcsdk.components.logging.LogListener
import com.yinzcam.venues.sba.R
import app.di.AppModules.appModule
import config.AppConfigProvider
import config.AppEnvironment
import config.AppServers
import io.branch.referral.Branch
import io.branch.referral.BranchLogger
import io.rover.sdk.core.CoreAssembler
import io.rover.sdk.core.Rover
import io.rover.sdk.debug.DebugAssembler
import io.rover.sdk.experiences.ExperiencesAssembler
import io.rover.sdk.notifications.NotificationsAssembler
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import java.io.File

class ConcertoApplication : Application() {
    companion object {
        const val ZERO_VALUE = 0
    }

    override fun attachBaseContext(base: Context) {
        // Runs before super.attachBaseContext, so FullStory is set up before onCreate and before
        // anything it starts.
        FS.init(this, base)
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()

        // Registers appModule in Koin's global context. MainActivity's GlobalContext lookup for
        // ExceptionReporter depends on this having run.
        val koin = startKoin {
            androidContext(this@ConcertoApplication)
            modules(appModule)
        }

        // This can only resolve after startKoin above; moving it earlier would fail because no
        // Koin context exists yet.
        val config = koin.koin.get<AppConfigProvider>()

        SingletonImageLoader.setSafe { _ ->
            ImageLoader.Builder(this@ConcertoApplication)
                // Image URLs go through AppServers, which points them at this machine when its setting is given.
                .components { add(Mapper<String, String> { url, _ -> url.takeIf { it.startsWith("http") }?.let(AppServers::url) }) }
                .build()
        }

        val roverConfig = config.roverConfig
        // Rover's core is built from the account token, URL schemes and associated domains in the
        // config, alongside the experiences, notifications and debug modules.
        Rover.initialize(
            CoreAssembler(
                roverConfig.accountToken(),
                this,
                roverConfig.urlSchemes(),
                roverConfig.associatedDomains()
            ),
            ExperiencesAssembler(),
            NotificationsAssembler(),
            DebugAssembler()
        )

        val httpCacheDir = File(cacheDir, "http")
        val httpCacheSize = 50 * 1024 * 1024 // 50 MiB
        // The cache lives in the "http" folder under the app cache directory and serves
        // HttpURLConnection requests process-wide.
        HttpResponseCache.install(httpCacheDir, httpCacheSize.toLong())
        FS.log_v("NetworkClient", "Global HttpUrlConnection cache installed.")

        // Creates the Branch instance with the key from the config. MainActivity's session
        // builders in onStart and onNewIntent rely on it existing.
        Branch.getAutoInstance(this, config.branchConfig.key)
        Branch.enableTestMode()
        Branch.enableLogging(BranchLogger.BranchLogLevel.VERBOSE)

        val environment = config.environment
        val marketingCloud = config.marketingCloudConfig
        // Verbose SDK logging to Logcat is turned on only when the environment is at most DEV.
        if (environment.atMost(AppEnvironment.DEV)) {
            SFMCSdk.setLogging(LogLevel.DEBUG, LogListener.AndroidLogger())
            MarketingCloudSdk.setLogLevel(Log.VERBOSE)
            MarketingCloudSdk.setLogListener(MCLogListener.AndroidLogListener())
        }
        SFMCSdk.configure(
            applicationContext as Application,
            SFMCSdkModuleConfig.build {
                pushModuleConfig = MarketingCloudConfig.builder().apply {
                    setApplicationId(marketingCloud.applicationId())
                    setAccessToken(marketingCloud.accessToken())
                    setSenderId(marketingCloud.senderId())
                    setMarketingCloudServerUrl(marketingCloud.serverUrl())
                    // On tap, the notification opens MainActivity with request code 0. Because the
                    // request code and intent are the same for every notification, all of them
                    // share one PendingIntent. FLAG_UPDATE_CURRENT refreshes that shared
                    // PendingIntent, and FLAG_IMMUTABLE satisfies the mutability flag that newer
                    // Android versions require.
                    setNotificationCustomizationOptions(
                        NotificationCustomizationOptions.create(
                            R.drawable.sba_icon,
                            { context, _ ->
                                PendingIntent.getActivity(
                                    context,
                                    0,
                                    Intent(context, MainActivity::class.java),
                                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                                )
                            },
                            null
                        )
                    )
                }.build(applicationContext)
            }
        )
    }
}
