package com.dranotix.authenticationsdk.internal.di

import javax.inject.Qualifier

/**
 * Marks the application context bound into a component.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationContext
