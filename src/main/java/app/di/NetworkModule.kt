package app.di

import android.content.Context
import app.api.AuthApi
import app.api.EventFeedApi
import app.api.VenueShowApi
import config.AppConfigProvider
import config.AppServers
import app.schedule.ApiClient
import app.schedule.ContentRepository
import app.schedule.EventRepository
import app.schedule.TimetableRepository
import eventcache.EventsCache
import network.NetworkInfo
import com.contentful.java.cda.CDAClient
import kotlinx.serialization.json.Json
import okhttp3.Cache
import okhttp3.MediaType.Companion.toMediaType
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Singles are built once on first lookup and then shared, while factories build a new object on
 * every lookup, so each API below gets its own Retrofit instance.
 */
val networkModule = module {

    // JSON Configuration
    single {
        // One Json instance is shared by every Retrofit built here, so these settings apply to all
        // decoded responses.
        Json {
            // Response fields with no matching property are skipped instead of failing the decode.
            ignoreUnknownKeys = true
            isLenient = true
        }
    }

    // Retrofit
    factory { (baseUrl: String) ->
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(get<Json>().asConverterFactory("application/json; charset=UTF8".toMediaType()))
            .build()
    }

    // Other dependencies
    single {
        val appConfig = get<AppConfigProvider>()
        val builder = CDAClient.builder()
        // The builder is kept in a variable because its own default call factory builder is
        // extended below, adding a disk cache of 15,728,640 bytes under the app cache directory.
        builder
            .setSpace(appConfig.contentful.space())
            .setToken(appConfig.contentful.token())
            .setEnvironment(appConfig.contentful.environment())
            .setEndpoint(AppServers.url("https://cdn.contentful.com/"))
            .setCallFactory(
                builder.defaultCallFactoryBuilder()
                    // 15MB
                    .cache(
                        Cache(
                            get<Context>().cacheDir.resolve("contentful"),
                            15 * 1024 * 1024L
                        )
                    )
                    .build()
            )
            .build()
    }
    factory {
        get<Retrofit>().create(EventFeedApi::class.java)
    }
    // The resolved value is cast to the declared type, so the lookup throws if it has another
    // type.
    single { ModuleDefinitions(0).invoke(this, it) as ApiClient }
    single { ModuleDefinitions(1).invoke(this, it) as TimetableRepository }
    single { ModuleDefinitions(2).invoke(this, it) as EventRepository }
    single { ModuleDefinitions(3).invoke(this, it) as EventsCache }
    single { NetworkInfo(get()) }
    single { ModuleDefinitions(4).invoke(this, it) as ContentRepository }

    // Service APIs, each on its own base URL
    factory {
        // The base URL ends with a slash, which Retrofit requires.
        get<Retrofit> { parametersOf(AppServers.url("https://www.venue.example/api/v2/")) }.create(EventFeedApi::class.java)
    }
    factory {
        // Because this is a factory, the auth base URL is read from configuration on each
        // resolution.
        val url = get<AppConfigProvider>().auth.baseUrl()
        get<Retrofit> { parametersOf(url) }.create(AuthApi::class.java)
    }
    factory {
        get<Retrofit> { parametersOf(AppServers.url("https://shop.venue.example/")) }.create(VenueShowApi::class.java)
    }
}
