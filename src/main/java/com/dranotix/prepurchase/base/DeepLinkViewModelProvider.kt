/*
 * Supplies DeepLinkViewModel through Koin, resolved in the fragment's Koin scope and kept in the
 * ViewModelStore of whatever owner the producer returns.
 */
package com.dranotix.prepurchase.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.dranotix.prepurchase.viewmodel.DeepLinkViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DeepLinkViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: ParametersDefinition?
) : () -> DeepLinkViewModel {
    /**
     * resolveViewModel is internal to Koin, so this opt-in is needed for the call to compile.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): DeepLinkViewModel {
        val resolveOwnerProducer = ownerProducer().viewModelStore
        // Extras from the producer win; when the producer is absent or returns null, the
        // fragment's default creation extras are used.
        val resolveExtrasProducer = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            vmClass = DeepLinkViewModel::class,
            viewModelStore = resolveOwnerProducer,
            extras = resolveExtrasProducer,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
