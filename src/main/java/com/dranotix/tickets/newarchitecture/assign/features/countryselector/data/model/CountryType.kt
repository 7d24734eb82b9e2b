/*
 * Device countries the repository recognises, with OTHER as the catch-all.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.model

internal enum class CountryType {
    US,
    CA,
    MX,
    UK,
    IE,
    AU,
    NZ,
    OTHER
}
