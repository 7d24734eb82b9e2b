/*
 * Process-wide registry of the built flow components, keyed by api key.
 */
package com.dranotix.authenticationsdk.internal.di

internal object SingletonComponentProvider {
    internal val componentsMap: MutableMap<String, SingletonComponentInterface> =
        mutableMapOf()
}
