/*
 * Supplies the SportXR host for each deployment environment and a plain query-string joiner used
 * by SportXRUrlBuilder.
 */
@file:JvmName("SportXRUrlBuilderKt")

package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment

fun TMXDeploymentEnvironment.baseUrl(): String =
    when (this) {
        is TMXDeploymentEnvironment.Staging,
        is TMXDeploymentEnvironment.StagingK8s -> "https://web-identity.tmtickets.co.uk"
        is TMXDeploymentEnvironment.Preproduction,
        is TMXDeploymentEnvironment.Development,
        is TMXDeploymentEnvironment.Test -> "https://web-identity.uat.tmtickets.co.uk"
        is TMXDeploymentEnvironment.Production -> "https://web-identity.tmtickets.co.uk"
    }

/**
 * Joins entries as key=value separated by & in iteration order, with no encoding: {a=1, b=2} gives
 * a=1&b=2, and an empty map gives an empty string.
 */
fun Map<String, String?>.buildUrlPath(): String =
    this.entries.foldIndexed("") { index, acc, entry ->
        "$acc${if (index > 0) "&" else ""}${entry.key}=${entry.value}"
    }
