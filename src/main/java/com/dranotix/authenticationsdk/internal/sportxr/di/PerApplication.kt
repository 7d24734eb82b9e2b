package com.dranotix.authenticationsdk.internal.sportxr.di

import javax.inject.Scope

/**
 * One instance per SportXR component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerApplication

/**
 * Names the SportXR identity base URL bound into the SportXR component.
 */
internal const val SPORTXR_BASE_URL = "SPORTXR_BASE_URL"
