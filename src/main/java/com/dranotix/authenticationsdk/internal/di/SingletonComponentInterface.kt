/*
 * Code that holds any backend's component uses this type to read the colour theme and fill a
 * builder's injected fields.
 */
package com.dranotix.authenticationsdk.internal.di

import com.dranotix.authenticationsdk.TMAuthentication

/**
 * What every backend's singleton component offers the SDK: its colours and the injection of the
 * builder's wrappers.
 */
internal interface SingletonComponentInterface {
    val sdkColors: TMAuthentication.ColorTheme

    fun injectAuthenticationBuilder(builder: TMAuthentication.Builder)
}
