/*
 * Checks how UalUtils turns analytics events parsed by Gson into models. A transaction or cart
 * becomes its totals only when its required fields are set. The page's flat key-to-value map
 * supplies each product's extra attributes. The tests build the events from JSON strings and pass
 * the same data in flattened form where a method needs it.
 */
package com.dranotix.foundation

import com.dranotix.foundation.entity.cart.AddToCartEvent
import com.dranotix.foundation.entity.cart.Cart
import com.dranotix.foundation.entity.transaction.Transaction
import com.dranotix.foundation.entity.transaction.TransactionEvent
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UalUtilsTest {

    private val gson = Gson()

    @Test
    fun transactionMessageBecomesTheOrderAndItsProducts() {
        // The second item has a name but no productID, and the single() below shows that such an
        // item is dropped from the product list.
        val json = """{"transaction":{"transactionID":"ORD-7","total":{"transactionTotal":120.5,"tax":10.0,"shipping":0.0,"currency":"USD"},
            "item":[{"productInfo":{"productID":"P1","productName":"Floor","productVariant":"GA"},"price":{"basePrice":55.0},"quantity":2,"category":{"primaryCategory":"Tickets"}},
                    {"productInfo":{"productName":"no id"}}]}}"""
        val event = gson.fromJson(json, TransactionEvent::class.java)
        // For item 0, only section comes out as an attribute, with the item prefix stripped. The
        // ID and name already have fields, and the empty row and the "[]" seats are left out.
        val flat = mapOf<String, Any?>(
            "transaction.item[0].productInfo.productID" to "P1",
            "transaction.item[0].productInfo.productName" to "Floor",
            "transaction.item[0].productInfo.section" to "101",
            "transaction.item[0].productInfo.row" to "",
            "transaction.item[0].productInfo.seats" to "[]"
        )

        assertEquals(Transaction("ORD-7", 120.5, 10.0, 0.0, "USD"), UalUtils.getTransaction(event))
        val product = UalUtils.cleanProductsList(event.transaction?.products, flat).single()
        assertEquals("P1", product.id)
        assertEquals("Floor", product.name)
        assertEquals("GA", product.variant)
        assertEquals(55.0, product.price!!, 0.0)
        assertEquals(2, product.quantity)
        assertEquals("Tickets", product.category)
        assertEquals(mapOf("productInfo.section" to "101"), product.attributes)
    }

    @Test
    fun cartAndTransactionNeedACurrencyAndTheOrderAnId() {
        val cart = gson.fromJson("""{"cart":{"total":{"transactionTotal":40.0,"tax":4.0,"shipping":1.0,"currency":"CAD"}}}""", AddToCartEvent::class.java)
        assertEquals(Cart(40.0, 4.0, 1.0, "CAD"), UalUtils.getCart(cart))
        // A currency made only of a space counts as missing, so no Cart is made; the same goes for
        // an empty transaction ID below.
        assertNull(UalUtils.getCart(gson.fromJson("""{"cart":{"total":{"transactionTotal":40.0,"currency":" "}}}""", AddToCartEvent::class.java)))
        assertNull(UalUtils.getCart(null))
        assertNull(UalUtils.getTransaction(gson.fromJson("""{"transaction":{"transactionID":"","total":{"currency":"USD"}}}""", TransactionEvent::class.java)))
        // Only the product class survives, under the digitalData. prefix, and appPlatform is
        // added. The currency, the numeric price and the null note are not kept.
        assertEquals(
            mapOf("digitalData.cart.item[0].productInfo.productClass" to "Seat", "digitalData.appPlatform" to "CCP"),
            UalUtils.cleanAddToCart(mapOf("cart.total.currency" to "CAD", "cart.item[0].price" to 3, "cart.item[0].productInfo.productClass" to "Seat", "cart.note" to null))
        )
    }
}
