/*
 * Loads a category page from the pair's string, ignoring its Int.
 */
package com.dranotix.prepurchase.base

import com.dranotix.prepurchase.viewmodel.PrePurchaseViewModel

internal suspend fun PrePurchaseViewModel.loadCategoryPage(json: Pair<Int, String>) {
    getCategoryPage(json.second)
}
