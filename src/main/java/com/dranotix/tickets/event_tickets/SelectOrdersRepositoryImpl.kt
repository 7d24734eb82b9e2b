/*
 * Keeps one order list as a single JSON string in SharedPreferences and rebuilds it from that JSON
 * on each read of orders.
 */
package com.dranotix.tickets.event_tickets

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal class SelectOrdersRepositoryImpl(val sharedPreferences: SharedPreferences) : SelectOrdersRepository {

    /**
     * Created once and reused by every save.
     */
    private val editor: SharedPreferences.Editor by lazy { sharedPreferences.edit() }
    private val gson: Gson by lazy { Gson() }

    override val orders: List<OrderData>
        get() {
            val type = object : TypeToken<List<OrderData>>() {}.type
            // With nothing saved, the stored string is empty and Gson returns null, read as an
            // empty list.
            return gson.fromJson(sharedPreferences.getString(ORDERS_PREFS_TAG, ""), type) ?: emptyList()
        }

    /**
     * Overwrites any earlier list; commit writes synchronously, so a following read of orders sees
     * the new list.
     */
    override fun saveOrders(orders: List<OrderData>) {
        editor.putString(ORDERS_PREFS_TAG, gson.toJson(orders))
        editor.commit()
    }

    companion object {
        private const val ORDERS_PREFS_TAG = "ORDERS_PREFS_TAG"
        const val ORDERS_PREFS_KEY = "ORDERS_PREFS_KEY"
    }
}
