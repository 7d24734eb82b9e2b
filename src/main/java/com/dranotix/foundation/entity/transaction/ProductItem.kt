/*
 * Gson shape of one cart or transaction item: product identity, base price, quantity and primary
 * category, each nested the way the page sends it.
 */
package com.dranotix.foundation.entity.transaction

import com.google.gson.annotations.SerializedName

/**
 * One item of a cart or transaction message as the checkout page posts it.
 */
data class ProductItem(
    @SerializedName("productInfo") val productInfo: ProductInfo?,
    @SerializedName("price") val price: Price?,
    @SerializedName("quantity") val quantity: Int?,
    @SerializedName("category") val category: ProductCategory?
) {
    /**
     * The product's id, name and variant, all optional.
     */
    data class ProductInfo(
        @SerializedName("productID") val productID: String?,
        @SerializedName("productName") val productName: String?,
        @SerializedName("productVariant") val productVariant: String?
    )

    /**
     * Only the base price is read.
     */
    data class Price(@SerializedName("basePrice") val basePrice: Double?)

    data class ProductCategory(@SerializedName("primaryCategory") val primaryCategory: String?)
}
