/*
 * Material shapes for the SDK theme: small and medium corners rounded by 4 dp, large square.
 */
package com.dranotix.authenticationsdk.ui.theme

import androidx.compose.ui.unit.dp

import androidx.compose.material.Shapes
import androidx.compose.foundation.shape.RoundedCornerShape

internal val Shapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(4.dp),
    large = RoundedCornerShape(0.dp)
)
