package com.dranotix.prepurchase.base

import androidx.fragment.app.Fragment
import bz.getFragmentScope
import com.dranotix.prepurchase.viewmodel.PrePurchaseViewModel
import g50.Qualifier
import ke.resolveViewModel
import p6.ViewModel
import p6.ViewModelStoreOwner
import r6.CreationExtras

/**
 * Function that is passed to viewModels delegate.
 * This class instantiates view model.
 */
class PrePurchaseViewModelInitializer(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : Function0<ViewModel> {

    /**
     * Called each time the delegate needs a view model; the store comes from ownerProducer, so a
     * later call with the same owner can get back the existing PrePurchaseViewModel instead of a
     * new one.
     */
    override fun invoke(): ViewModel {
        val owner = ownerProducer()
        val viewModelStore = owner.viewModelStore
        // Fall back to the fragment's default extras when no producer is given or it yields none
        val defaultExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // Resolution runs inside the fragment's own scope, so scoped dependencies follow the
        // fragment, while qualifier and parameters are passed through unchanged.
        return resolveViewModel(
            PrePurchaseViewModel::class,
            viewModelStore,
            defaultExtras,
            qualifier,
            getFragmentScope(fragment),
            parameters
        )
    }
}
