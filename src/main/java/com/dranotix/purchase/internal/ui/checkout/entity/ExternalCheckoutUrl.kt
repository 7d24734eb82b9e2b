/*
 * Wraps one URL string in a typed value with data-class equality.
 */
package com.dranotix.purchase.internal.ui.checkout.entity

internal data class ExternalCheckoutUrl(val url: String)
