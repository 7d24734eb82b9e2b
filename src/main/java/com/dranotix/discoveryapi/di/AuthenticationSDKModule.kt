package com.dranotix.discoveryapi.di

import com.dranotix.authenticationsdk.TMAuthentication
import org.koin.dsl.module

/**
 * Registered as single, so the first requester's API key is used for every later builder request.
 */
val authenticationSDKModule = module {
    // The API key is passed in as a definition parameter when the builder is requested.
    single { params ->
        TMAuthentication.Builder()
            .apiKey(params.get())
            .clientName("discovery")
    }
}
