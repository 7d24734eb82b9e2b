/*
 * Builds a light Material color scheme whose primaryContainer is the SDK bridge's branding color,
 * rebuilt on every composable read.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector

object AssignTheme {
    val colors: ColorScheme
        @Composable
        get() {
            // A missing bridge or missing color falls back to 0, which as an ARGB int is fully
            // transparent.
            val sdkBranding = AssignInjector.pSDKBridge?.brandingColor ?: 0
            return lightColorScheme(
                primaryContainer = Color(sdkBranding)
            )
        }
}
