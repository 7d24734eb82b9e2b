package com.dranotix.purchase.entity

/**
 * The installing app's id and this SDK's id, reported with analytics hits.
 */
data class AnalyticsAppIDs(
    val appInstallerID: String,
    val appID: String
)
