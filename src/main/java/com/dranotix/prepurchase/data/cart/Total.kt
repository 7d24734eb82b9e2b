package com.dranotix.prepurchase.data.cart

import jm.b_2

/**
 * Field names are bound by the b_2 keys, so renaming a property leaves the mapped JSON key
 * unchanged.
 */
data class Total(
    @b_2("cartTotal")
    val cartTotal: Double,
    @b_2("currency")
    val currency: String?,
    @b_2("shipping")
    val shipping: Double,
    @b_2("tax")
    val tax: Double
)
