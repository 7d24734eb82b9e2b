package com.dranotix.authenticationsdk.internal.federated.presentation

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dranotix.authenticationsdk.R

/**
 * Holds composable lambdas as singletons so each is created once and reused; lambda3 renders the
 * screen with sample values for preview.
 */
object ComposableSingletonsFederatedScreenKt {
  @JvmField
  val lambda1: @Composable () -> Unit = {
    Text(stringResource(R.string.email))
  }

  @JvmField
  val lambda2: @Composable () -> Unit = {
    Text(stringResource(R.string.password))
  }

  @JvmField
  val lambda3: @Composable () -> Unit = {
    FederatedScreen("Sample Club", true, false, "Tickets v3.2.0")
  }
}
