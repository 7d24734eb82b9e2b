package com.dranotix.purchase.internal.data.cookie.di

import android.webkit.CookieManager
import com.dranotix.purchase.internal.data.cookie.CookieRepository
import com.dranotix.purchase.internal.data.cookie.CookieRepositoryImpl
import com.dranotix.purchase.internal.data.cookie.datasource.CookieLocalDataSource
import com.dranotix.purchase.internal.data.cookie.datasource.CookieLocalDataSourceImpl
import java.util.Calendar
import org.koin.dsl.module

internal val cookieDataModule = module {
    // A single Calendar is shared by every data source; each expiry is taken from a copy of it.
    single { Calendar.getInstance() }
    // A factory creates a fresh data source on each lookup, but its CookieManager and Calendar are
    // shared singletons.
    factory<CookieLocalDataSource> {
        CookieLocalDataSourceImpl(get(), get())
    }
    factory<CookieRepository> {
        CookieRepositoryImpl(get(), get())
    }
    // Uses the process-wide WebView cookie store.
    single { CookieManager.getInstance() }
}
