/*
 * Resolves the PurchaseViewModel through Koin into the store of whatever owner the producer
 * returns, using the fragment's Koin scope.
 */
package com.dranotix.purchase.internal.ui.ticket

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PurchaseViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> PurchaseViewModel {
    /**
     * The owner producer decides where the instance lives and who shares it; the fragment's
     * default creation extras are used when no extras producer is given.
     */
    override fun invoke(): PurchaseViewModel = resolveViewModel(
        vmClass = PurchaseViewModel::class,
        viewModelStore = ownerProducer().viewModelStore,
        extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = fragment.getKoinScope(),
        parameters = parameters
    )
}
