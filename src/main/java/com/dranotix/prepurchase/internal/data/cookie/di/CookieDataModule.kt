/*
 * Koin module wiring the cookie data layer: the data source gets the platform CookieManager and a
 * Calendar, and the repository gets that data source.
 */
package com.dranotix.prepurchase.internal.data.cookie.di

import android.webkit.CookieManager
import com.dranotix.prepurchase.internal.data.cookie.CookieRepository
import com.dranotix.prepurchase.internal.data.cookie.CookieRepositoryImpl
import com.dranotix.prepurchase.internal.data.cookie.datasource.CookieLocalDataSource
import com.dranotix.prepurchase.internal.data.cookie.datasource.CookieLocalDataSourceImpl
import org.koin.dsl.module
import java.util.Calendar

val cookieDataModule = module {

    // One Calendar is shared by every data source instance, so users must clone it before changing
    // it.
    single {
        Calendar.getInstance()
    }

    factory<CookieLocalDataSource> {
        CookieLocalDataSourceImpl(
            cookieManager = get(),
            calendar = get()
        )
    }

    factory<CookieRepository> {
        CookieRepositoryImpl(
            cookieLocalDataSource = get(),
            domainMapper = get()
        )
    }

    single {
        CookieManager.getInstance()
    }
}
