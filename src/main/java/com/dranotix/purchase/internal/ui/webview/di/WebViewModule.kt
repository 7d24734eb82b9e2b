/*
 * Koin builds a new ProgressBarTimerImpl for each ProgressBarTimer request, so each gets its own
 * job.
 */
package com.dranotix.purchase.internal.ui.webview.di

import com.dranotix.purchase.internal.ui.webview.ProgressBarTimer
import com.dranotix.purchase.internal.ui.webview.ProgressBarTimerImpl
import org.koin.dsl.module

internal val webViewModule = module {
    factory<ProgressBarTimer> {
        ProgressBarTimerImpl()
    }
}
