package com.dranotix.authenticationsdk.internal.federated.presentation

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dranotix.authenticationsdk.R

/**
 * Holds composable lambdas as singletons so each is created once and reused; samplePreview
 * renders the screen with sample values for preview.
 */
object ComposableSingletonsFederatedScreenKt {
  @JvmField
  val emailLabel: @Composable () -> Unit = {
    Text(stringResource(R.string.email))
  }

  @JvmField
  val passwordLabel: @Composable () -> Unit = {
    Text(stringResource(R.string.password))
  }

  @JvmField
  val samplePreview: @Composable () -> Unit = {
    FederatedScreen("Sample Club", true, false, "Tickets v3.2.0")
  }
}
