/*
 * Gson shape of one item in a discovery page's cart or transaction message: product identity, base
 * price, quantity and primary category, each optional.
 */
package com.dranotix.mobile.discovery.data.transaction

import com.google.gson.annotations.SerializedName

/**
 * One item of a cart or transaction message as a discovery page posts it.
 */
data class ProductItem(
    @SerializedName("productInfo") val productInfo: ProductInfo?,
    @SerializedName("price") val price: Price?,
    @SerializedName("quantity") val quantity: Int?,
    @SerializedName("category") val category: Category?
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

    data class Category(@SerializedName("primaryCategory") val primaryCategory: String?)
}
