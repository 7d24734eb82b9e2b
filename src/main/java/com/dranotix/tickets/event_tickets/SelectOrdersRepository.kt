/*
 * The dialog reads orders after saveOrders has been called with them.
 */
package com.dranotix.tickets.event_tickets

/**
 * Keeps the orders offered by the select-orders dialog between its creation and its display.
 */
interface SelectOrdersRepository {
    val orders: List<OrderData>
    fun saveOrders(orders: List<OrderData>)
}
