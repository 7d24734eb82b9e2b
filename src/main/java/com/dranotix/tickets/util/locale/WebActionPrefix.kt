/*
 * Three prefix kinds for web actions: ORDERS, IOMEDIA and OTHERS.
 */
package com.dranotix.tickets.util.locale

internal enum class WebActionPrefix {
    ORDERS,
    IOMEDIA,
    OTHERS
}
