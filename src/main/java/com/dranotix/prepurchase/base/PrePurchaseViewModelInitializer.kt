/*
 * Creates the PrePurchaseViewModel through Koin when a fragment's viewModels delegate calls this
 * initializer. invoke takes the store from the owner producer, picks creation extras, and passes
 * them to resolveViewModel with the qualifier, the fragment's Koin scope and the parameters.
 */
package com.dranotix.prepurchase.base

import androidx.fragment.app.Fragment
import org.koin.android.ext.android.getKoinScope
import com.dranotix.prepurchase.viewmodel.PrePurchaseViewModel
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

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
     * The opt-in is required because this method uses Koin APIs marked internal.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        // The owner is produced on each call, so its store decides which fragment or activity
        // shares the instance.
        val owner = ownerProducer()
        val viewModelStore = owner.viewModelStore
        // Fall back to the fragment's default extras when no producer is given or it yields none
        val defaultExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The class is fixed to PrePurchaseViewModel, so the delegate's declared type must be that
        // class or a supertype.
        return resolveViewModel(
            vmClass = PrePurchaseViewModel::class,
            viewModelStore = viewModelStore,
            extras = defaultExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
