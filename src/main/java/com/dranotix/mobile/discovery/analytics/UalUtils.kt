/*
 * Turns JSON analytics events from a web page, already flattened into dotted-key maps, into string
 * maps and typed cart, transaction and product objects. Each clean function filters, stringifies
 * and prefixes the keys in its own way for one event kind. getCart and getTransaction decide
 * whether an event is complete enough to report. All functions are stateless and share the
 * isValidValue and stringValue helpers.
 */
package com.dranotix.mobile.discovery.analytics

import com.dranotix.mobile.discovery.data.cart.AddToCartEvent
import com.dranotix.mobile.discovery.data.cart.Cart
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.ProductItem
import com.dranotix.mobile.discovery.data.transaction.Transaction
import com.dranotix.mobile.discovery.data.transaction.TransactionEvent

class UalUtils {
    companion object {
        fun cleanMap(map: Map<String, Any?>): Map<String, String> {
            return map.filter { isValidValue(it.value) }.mapValues { stringValue(it.value) }
                .mapKeys { "digitalData.${it.key}" }
        }

        /**
         * Unlike cleanMap, this keeps every entry and adds no prefix, so a null value arrives as
         * an empty string.
         */
        fun cleanAction(map: Map<String, Any?>): Map<String, String> {
            return map.mapValues { stringValue(it.value) }
        }

        /**
         * Cart totals are dropped because getCart reports them separately, and of the item keys
         * only the first item's productVariant and productClass are kept. The added appPlatform
         * entry is prefixed as well, ending up as digitalData.appPlatform.
         */
        fun cleanAddToCart(map: Map<String, Any?>): Map<String, String> {
            return map.filterKeys { !it.startsWith("cart.total.") }
                .filterKeys {
                    !it.startsWith("cart.item") ||
                            (it == "cart.item[0].productInfo.productVariant" ||
                                    it == "cart.item[0].productInfo.productClass")
                }
                .filter { isValidValue(it.value) }
                .mapValues { stringValue(it.value) }
                .plus(Pair("appPlatform", "CCP"))
                .mapKeys { "digitalData.${it.key}" }
        }

        /**
         * Keeps every entry, with nulls as empty strings, and adds appPlatform before prefixing.
         */
        fun cleanTransaction(map: Map<String, Any?>): Map<String, String> {
            return map.mapValues { stringValue(it.value) }
                .plus(Pair("appPlatform", "CCP"))
                .mapKeys { "digitalData.${it.key}" }
        }

        fun cleanProductsList(
            products: List<ProductItem>?,
            flatAttributes: Map<String, Any?>
        ): List<Product> {
            val list = mutableListOf<Product>()
            products?.forEach {
                // Null items and items without a productID are skipped, so a null list gives an
                // empty list. The first key ending in .productInfo.productID whose value equals
                // this ID is cut after the first dot at or after index 6, so
                // cart.item[0].productInfo.productID gives the prefix cart.item[0]. Products that
                // share an ID all take the first match's attributes.
                it?.productInfo?.productID?.let { productId ->
                    val attributes = flatAttributes.entries.firstOrNull { entry ->
                        entry.key.endsWith(".productInfo.productID") && entry.value == productId
                    }?.key?.let { attribute ->
                        val cartItemPrefix = attribute.substring(
                            0,
                            attribute.indexOf(".", startIndex = 6) + 1
                        )
                        // Keys under the prefix are kept, except the ID, name and variant, which
                        // Product already holds. Each kept key is renamed after its first dot, so
                        // cart.item[0].price.basePrice becomes
                        // productInfo.item[0].price.basePrice. With no match, attributes stay
                        // empty.
                        flatAttributes.filter { entry ->
                            entry.key.startsWith(cartItemPrefix) && entry.key != cartItemPrefix
                        }.filterNot { entry ->
                            entry.key.endsWith(".productID") ||
                                    entry.key.endsWith(".productName") ||
                                    entry.key.endsWith(".productVariant")
                        }.mapKeys { entry ->
                            "productInfo.${entry.key.substringAfter(".")}"
                        }.filter { entry -> isValidValue(entry.value) }
                            .mapValues { entry ->
                                stringValue(entry.value)
                            }
                    } ?: mapOf()

                    list.add(
                        Product(
                            name = it.productInfo.productName,
                            id = it.productInfo.productID,
                            variant = it.productInfo.productVariant,
                            category = it.category?.primaryCategory,
                            price = it.price?.basePrice ?: 0.0,
                            quantity = it.quantity,
                            attributes = attributes
                        )
                    )
                }
            }
            return list
        }

        /**
         * Returns null, so the event is not reported, when the event, its cart or its total is
         * missing, or the currency is null or blank.
         */
        fun getCart(cartEvent: AddToCartEvent?): Cart? {
            val webCart = cartEvent?.cart
            return if (webCart?.total == null || webCart.total.currency.isNullOrBlank()) {
                null
            } else {
                Cart(
                    totalAmount = webCart.total.cartTotal,
                    tax = webCart.total.tax,
                    shipping = webCart.total.shipping,
                    currency = webCart.total.currency
                )
            }
        }

        /**
         * Follows the same rule as getCart, and a null or blank transactionID also gives null.
         */
        fun getTransaction(transactionEvent: TransactionEvent?): Transaction? {
            val webTransaction = transactionEvent?.transaction
            return if (webTransaction == null ||
                webTransaction.transactionID.isNullOrBlank() ||
                webTransaction.total == null ||
                webTransaction.total.currency.isNullOrBlank()
            ) {
                null
            } else {
                Transaction(
                    transactionId = webTransaction.transactionID,
                    totalAmount = webTransaction.total.transactionTotal,
                    tax = webTransaction.total.tax,
                    shipping = webTransaction.total.shipping,
                    currency = webTransaction.total.currency
                )
            }
        }

        /**
         * Rejects null, the empty string, the literal text null, and anything that prints as [],
         * such as an empty list.
         */
        private fun isValidValue(value: Any?) = value != null &&
                value != "" &&
                value != "null" &&
                value.toString() != "[]"

        /**
         * Null becomes the empty string, not the text null.
         */
        private fun stringValue(value: Any?) = value?.toString().orEmpty()
    }
}
