/*
 * Holds the key ApiKeyInterceptor reads on each request, so reassigning apiKey affects later
 * calls.
 */
package com.dranotix.discoveryapi

internal data class ApiKeyProvider(var apiKey: String)
