/*
 * Coroutine block that loads the category page for the pair's second value, which must be a String
 * or the cast throws.
 */
package com.dranotix.prepurchase.base

import com.dranotix.prepurchase.viewmodel.DeepLinkViewModel
import kotlinx.coroutines.CoroutineScope

internal class SetObserversCategoryLoader(
    val model: DeepLinkViewModel,
    val pair: Pair<*, *>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        model.getCategoryPage(pair.second as String)
    }
}
