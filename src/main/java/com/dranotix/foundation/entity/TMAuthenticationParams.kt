package com.dranotix.foundation.entity

import android.os.Parcelable
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import kotlinx.parcelize.Parcelize

/**
 * What purchase and prepurchase need to build their authentication client: key, client name and
 * region, plus optional settings that are applied only when set.
 */
@Parcelize
data class TMAuthenticationParams(
    val apiKey: String,
    val clientName: String,
    val region: TMXDeploymentRegion,
    val environment: TMXDeploymentEnvironment? = null,
    val lightColors: TMAuthenticationColors? = null,
    val darkColors: TMAuthenticationColors? = null,
    val quickLogin: Boolean? = null,
    val autoQuickLogin: Boolean? = null,
    val hostModernLoginParameters: Map<String, String>? = null,
    val archticsModernLoginParameters: Map<String, String>? = null,
    val forceNewSession: Boolean? = null,
    val externalToken: String? = null
) : Parcelable
