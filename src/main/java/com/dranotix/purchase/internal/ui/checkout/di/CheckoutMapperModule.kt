/*
 * Registers the checkout mappers as Koin factories, so every resolution builds a new mapper
 * instance.
 */
package com.dranotix.purchase.internal.ui.checkout.di

import com.dranotix.purchase.internal.ui.checkout.mapper.ICCPTransactionMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.ItemMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.OrderDataMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.TMPurchaseOrderMapper
import org.koin.dsl.module

val checkoutMapperModule = module {
    factory { ItemMapper() }
    // get() resolves the ItemMapper factory above, giving each purchase-order mapper its own
    // ItemMapper.
    factory { TMPurchaseOrderMapper(itemMapper = get()) }
    factory { OrderDataMapper() }
    factory { ICCPTransactionMapper() }
}
