/*
 * Keeps the latest list of assign responses in memory, and each save replaces the previous
 * contents.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.cache

import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignResponseArchtics

class AssignCacheImpl : AssignCache {
    private val _assings = mutableListOf<AssignResponseArchtics>()
    override fun getArchticsAssigns(): List<AssignResponseArchtics> {
        // Returns the live backing list, so a later save changes what earlier callers see.
        return _assings
    }

    override fun saveArchticsAssigns(response: List<AssignResponseArchtics>) {
        _assings.clear()
        _assings.addAll(response)
    }
}
