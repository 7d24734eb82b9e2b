/*
 * Turns loosely typed analytics data into string maps and typed cart, transaction and product
 * records, and keeps no state of its own. The clean functions each take a flat map of Any? values,
 * may drop some keys or invalid values, turn each value into a string, and some add an appPlatform
 * entry and a "digitalData." key prefix. cleanProductsList builds Products from ProductItems and
 * takes extra attributes from a flat map by matching productID. getCart and getTransaction return
 * null unless their required fields are non-blank.
 */
package com.dranotix.foundation

import com.dranotix.foundation.entity.cart.AddToCartEvent
import com.dranotix.foundation.entity.cart.Cart
import com.dranotix.foundation.entity.transaction.Product
import com.dranotix.foundation.entity.transaction.ProductItem
import com.dranotix.foundation.entity.transaction.Transaction
import com.dranotix.foundation.entity.transaction.TransactionEvent

object UalUtils {

    /**
     * Rejects null, the empty string, the literal "null", and anything whose toString is "[]",
     * such as an empty list.
     */
    private fun Any?.isValidValue(): Boolean {
        return this != null &&
                this != "" &&
                this != "null" &&
                this.toString() != "[]"
    }

    /**
     * Null becomes "" rather than the text "null".
     */
    private fun Any?.stringValue(): String {
        return this?.toString() ?: ""
    }

    fun cleanAction(map: Map<String, Any?>): Map<String, String> {
        return map.mapValues { it.value.stringValue() }
    }

    /**
     * Drops every cart.total.* key and every cart.item key except the first item's productVariant
     * and productClass, then filters invalid values before stringifying; appPlatform is added
     * before prefixing, so it ends up as digitalData.appPlatform.
     */
    fun cleanAddToCart(map: Map<String, Any?>): Map<String, String> {
        return map
            .filterNot { (key, _) ->
                (key.startsWith("cart.total.")) || (key.startsWith("cart.item") && key != "cart.item[0].productInfo.productVariant" && key != "cart.item[0].productInfo.productClass")
            }
            .filterValues { it.isValidValue() }
            .mapValues { it.value.stringValue() }
            .plus("appPlatform" to "CCP")
            .mapKeys { "digitalData." + it.key }
    }

    fun cleanProductsList(
        products: List<ProductItem?>?, flatAttributes: Map<String, Any?>
    ): List<Product> {
        // A null list gives an empty list, and items lacking productInfo or productID are skipped.
        return products?.mapNotNull { item ->
            item?.productInfo?.productID?.let { productId ->
                val attributesMap =
                    flatAttributes.entries.find { it.key.endsWith(".productInfo.productID") && it.value == productId }
                        ?.let { match ->
                            // Prefix of the matched key up to and including its last dot
                            val prefix =
                                match.key.substring(0, match.key.lastIndexOf(".") + 1)
                            // Uses only the first entry whose value equals the ID; for example,
                            // key "product[1].productInfo.productID" gives prefix
                            // "product[1].productInfo.", so "product[1].productInfo.color" becomes
                            // "productInfo.color".
                            flatAttributes.filterKeys { it.startsWith(prefix) && it != prefix }
                                .filterKeys {
                                    // These three fields already go into dedicated Product fields.
                                    !(it.endsWith(".productID") || it.endsWith(".productName") || it.endsWith(
                                        ".productVariant"
                                    ))
                                }
                                .mapKeys { (k, _) -> "productInfo." + k.substringAfterLast('.', k) }
                                .filterValues { it.isValidValue() }
                                .mapValues { it.value.stringValue() }
                        } ?: emptyMap()
                // Price falls back to 0.0, and the sixth argument is passed positionally as null.
                Product(
                    name = item.productInfo.productName,
                    id = item.productInfo.productID,
                    price = item.price?.basePrice ?: 0.0,
                    quantity = item.quantity,
                    category = item.category?.primaryCategory,
                    null,
                    variant = item.productInfo.productVariant,
                    attributes = attributesMap
                )
            }
        } ?: emptyList()
    }

    /**
     * Null values are kept as "" and no prefix is added.
     */
    fun cleanPageView(map: Map<String, Any?>): Map<String, String> {
        return map
            .filterNot { (key, _) ->
                key.startsWith("digitalData.page.attributes.discovery")
            }
            .mapValues { it.value.stringValue() }
    }

    /**
     * Unlike cleanAction, drops invalid values and prefixes every key.
     */
    fun cleanMap(map: Map<String, Any?>): Map<String, String> {
        return map
            .filterValues { it.isValidValue() }
            .mapValues { it.value.stringValue() }
            .mapKeys { "digitalData." + it.key }
    }

    /**
     * Keeps every value, including null as "".
     */
    fun cleanTransaction(map: Map<String, Any?>): Map<String, String> {
        return map
            .mapValues { it.value.stringValue() }
            .plus("appPlatform" to "CCP")
            .mapKeys { "digitalData." + it.key }
    }

    /**
     * Only currency is checked; the other totals pass through as they are, possibly null.
     */
    fun getCart(cartEvent: AddToCartEvent?): Cart? {
        return cartEvent?.cart?.total?.let { total ->
            if (total.currency != null && total.currency.isNotBlank()) Cart(
                total.transactionTotal,
                total.tax,
                total.shipping,
                total.currency
            )
            else
                null
        }
    }

    /**
     * Any null link in the chain, or a blank transactionID or currency, yields null.
     */
    fun getTransaction(transactionEvent: TransactionEvent?): Transaction? {
        return transactionEvent?.transaction?.let { tran ->
            tran.total?.let { total ->
                if (tran.transactionID != null && tran.transactionID.isNotBlank() && total.currency != null && total.currency.isNotBlank()) Transaction(
                    transactionId = tran.transactionID,
                    totalAmount = total.transactionTotal,
                    tax = total.tax,
                    shipping = total.shipping,
                    currency = total.currency
                )
                else
                    null
            }
        }
    }
}
