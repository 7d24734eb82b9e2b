/*
 * Holds UiState, with an optional URL and error and a loading flag that defaults to false.
 */
package com.dranotix.authenticationsdk.internal.mfa.presentation

class MFAUIStates {
    data class UiState(val url: String? = null, val error: String? = null, val isLoading: Boolean = false)
}
