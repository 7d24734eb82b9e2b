/*
 * Drives the checkout view model directly. It is built by hand from real use cases, mappers and a
 * JavaScript bridge, and every callback of a user-analytics listener is recorded into one list.
 * Each test calls load, which hands onLoad the SDK settings, a website configuration, the checkout
 * parameters and the listener, and then drains the main looper so that posted work has run before
 * assertions read LiveData. The order and cart-expiry tests then push events through the bridge or
 * the view model. They check both the LiveData values and the recorded callbacks, in order. The
 * cookie test reads the process-wide CookieManager, so it sees whatever the cookie use case wrote
 * during load.
 */
package com.dranotix.purchase

import android.os.Looper
import android.webkit.CookieManager
import com.dranotix.analytics.google.GoogleAnalyticsTracker
import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.purchase.action.TMCheckoutEndReason
import com.dranotix.purchase.action.TMPurchaseMenuItem
import com.dranotix.purchase.action.TMPurchaseSubPage
import com.dranotix.purchase.action.TMTicketSelectionEndReason
import com.dranotix.purchase.entity.AnalyticsAppIDs
import com.dranotix.purchase.entity.TMPurchaseOrder
import com.dranotix.purchase.internal.data.cookie.CookieRepositoryImpl
import com.dranotix.purchase.internal.data.cookie.datasource.CookieLocalDataSourceImpl
import com.dranotix.purchase.internal.data.domain.mapper.DomainMapper
import com.dranotix.purchase.internal.ui.checkout.CartTimerDelegateImpl
import com.dranotix.purchase.internal.ui.checkout.CheckoutViewModel
import com.dranotix.purchase.internal.ui.checkout.entity.CheckoutParams
import com.dranotix.purchase.internal.ui.checkout.javascriptinterface.CheckoutJavaScriptInterfaceImpl
import com.dranotix.purchase.internal.ui.checkout.javascriptinterface.CheckoutWebListenerImpl
import com.dranotix.purchase.internal.ui.checkout.mapper.ICCPTransactionMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.ItemMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.OrderDataMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.TMPurchaseOrderMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.UALCommerceEventMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.UALPageViewMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.UALUserActionMapper
import com.dranotix.purchase.internal.ui.ticket.SubtitleDateFormatterImpl
import com.dranotix.purchase.internal.ui.webview.ProgressBarTimerImpl
import com.dranotix.purchase.internal.usecase.checkout.GlobalCheckoutUrlUseCase
import com.dranotix.purchase.internal.usecase.cookie.SaveCheckoutCookieUseCase
import com.dranotix.purchase.internal.util.TimeDuration
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** Checkout: the page opens with the buyer's cookie and app-view address, and its bridge calls end the purchase. */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {

    /**
     * The default event for every test. Its name is the title the LiveData must show, and the
     * order test compares the reported order's event to it by equality.
     */
    private val event = DiscoveryEvent(discoveryID = "vvG1IZ9YbmSdRk", name = "The Harbour Lights: Tide Tour")
    /**
     * Callbacks append here in arrival order: "started" and "tickets" as strings, and otherwise
     * the end reason, the sub-page or the order object. Tests can then filter by type or check the
     * last entry.
     */
    private val calls = mutableListOf<Any>()
    /**
     * Only the callbacks the tests inspect append anything. The menu-item and ticket-selection
     * callbacks return Unit and leave no trace.
     */
    private val userAnalytics = object : TMPurchaseUserAnalyticsListener {
        override fun onCheckoutStarted(event: DiscoveryEvent) { calls += "started" }
        override fun onCheckoutFinished(event: DiscoveryEvent, reason: TMCheckoutEndReason) { calls += reason }
        override fun onManageMyTicketsOpened(event: DiscoveryEvent) { calls += "tickets" }
        override fun onMenuItemSelected(event: DiscoveryEvent, menuItemSelected: TMPurchaseMenuItem) = Unit
        override fun onSubPageOpened(event: DiscoveryEvent, subPage: TMPurchaseSubPage) { calls += subPage }
        override fun onTicketSelectionStarted(event: DiscoveryEvent) = Unit
        override fun onTicketSelectionFinished(event: DiscoveryEvent, reason: TMTicketSelectionEndReason) = Unit
        override fun onTicketPurchased(event: DiscoveryEvent, order: TMPurchaseOrder) { calls += order }
    }
    /**
     * The same bridge instance goes into the view model and is kept in this field, so a test can
     * call didCompleteOrder on it and the view model receives that call.
     */
    private val bridge = CheckoutJavaScriptInterfaceImpl(CheckoutWebListenerImpl(UALPageViewMapper(), UALUserActionMapper()))
    /**
     * The cookie use case is given Dispatchers.Main, so its work completes only after the main
     * looper is idled, which load does.
     */
    private val viewModel = CheckoutViewModel(
        SaveCheckoutCookieUseCase(
            CookieRepositoryImpl(CookieLocalDataSourceImpl(CookieManager.getInstance(), Calendar.getInstance()), DomainMapper()),
            Dispatchers.Main
        ),
        GlobalCheckoutUrlUseCase(), TimeDuration(), ProgressBarTimerImpl(), bridge,
        TMPurchaseOrderMapper(ItemMapper()), OrderDataMapper(), SubtitleDateFormatterImpl(), CartTimerDelegateImpl(),
        UALCommerceEventMapper(), GoogleAnalyticsTracker(), ICCPTransactionMapper()
    )

    /**
     * The event parameter defaults to the shared event, so a test can pass a variant, such as the
     * copy with no venues, without repeating the rest of the setup.
     */
    private fun load(url: String, event: DiscoveryEvent = this.event) {
        // The website configuration takes event.discoveryID with !!, so an event without an id
        // throws here. "token-123" is the value the cookie test later finds as SOTC. The two nulls
        // leave those parameters unset.
        viewModel.onLoad(
            TMPurchase("test-api-key", TMEnvironment.Production, 0),
            TMPurchaseWebsiteConfiguration(event.discoveryID!!, TMMarketDomain.US),
            CheckoutParams(url, "token-123", event, TMMarketDomain.US),
            null, userAnalytics, null, AnalyticsAppIDs("app.installer", "com.dranotix.retail")
        )
        // Idling runs everything posted to the main looper, including the cookie save and the
        // LiveData updates, before the caller asserts anything.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theCheckoutPageOpensInAppViewWithTheBuyersCookie() {
        load("https://checkout.dranotix.com/checkout/order?id=77")

        // The address that loads is the given one with &appview=1 added after its existing id=77
        // parameter.
        assertEquals("https://checkout.dranotix.com/checkout/order?id=77&appview=1", viewModel.getLoadUrlLiveData().value)
        assertEquals("The Harbour Lights: Tide Tour", viewModel.titleLiveData.value)
        // Cookies are read back for the dotted domain, and only SOTC=token-123 has to appear among
        // them. orEmpty turns a missing cookie string into a failed assertion instead of a
        // NullPointerException.
        assertTrue(CookieManager.getInstance().getCookie("https://.dranotix.com").orEmpty().contains("SOTC=token-123"))
    }

    @Test
    fun anEventWithNoVenuesStillOpensTheCheckoutPage() {
        // A copy with an empty venue list. The expected address and title match those for the full
        // event, so neither depends on venues.
        load("https://checkout.dranotix.com/checkout/order?id=77", event.copy(venues = emptyList()))

        assertEquals("https://checkout.dranotix.com/checkout/order?id=77&appview=1", viewModel.getLoadUrlLiveData().value)
        assertEquals("The Harbour Lights: Tide Tour", viewModel.titleLiveData.value)
    }

    @Test
    fun aCompletedOrderIsReportedAsAPurchaseAndDoneEndsCheckout() {
        load("https://checkout.dranotix.com/checkout/order?id=77")
        // The JSON describes 2 tickets at a base price of 59.5 (baseTotal 119.0) and a grand total
        // of 131.5. The assertions below check that the identifier, grand total, quantity and
        // single item type name pass through into TMPurchaseOrder.
        bridge.didCompleteOrder(
            """{"orderID":"77-1234","orderDateTime":"05/02/2026 19:30:00 PM","eventID":"04005F6D",
               "eventName":"The Harbour Lights: Tide Tour","isResale":false,"ticketQuantity":2,"currencyCode":"USD",
               "baseTotal":119.0,"grandTotal":131.5,"items":[{"basePrice":59.5,"quantity":2,"ticketTypeName":"Standard Admission"}]}"""
        )
        // Idling delivers the order to the listener before onDoneClicked runs, so the end reason
        // can be checked as the last recorded call.
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.onDoneClicked()

        // single() fails if the order was reported zero times or more than once.
        val order = calls.filterIsInstance<TMPurchaseOrder>().single()
        assertEquals("77-1234", order.identifier)
        assertEquals(131.5, order.grandTotal!!, 0.0)
        assertEquals(2, order.ticketQuantity)
        assertEquals("Standard Admission", order.items!!.single().ticketTypeName)
        // The order's event equals the loaded DiscoveryEvent, even though the JSON carries its own
        // eventID and eventName.
        assertEquals(event, order.event)
        assertEquals(true, viewModel.transactionCompletedLiveData.value)
        // The last recorded call being UserCompletedPurchase shows that Done reports the end of
        // checkout after the purchase.
        assertEquals(TMCheckoutEndReason.UserCompletedPurchase, calls.last())
    }

    @Test
    fun anExpiredCartSendsTheBuyerBackToTheTicketsAndMayLeave() {
        load("https://checkout.dranotix.com/checkout/order?id=77")
        // Before any expiry shouldGoBack is false.
        assertFalse(viewModel.shouldGoBack())

        viewModel.onCartExpired()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(viewModel.shouldGoBack())
        // getContentIfNotHandled yields the content once. Getting Unit here shows the one-shot
        // event was posted and not yet consumed.
        assertEquals(Unit, viewModel.openTicketListLiveData.value?.getContentIfNotHandled())
        // Comparing the whole list shows that only CartTimerExpired was recorded; load itself
        // added nothing, not even "started".
        assertEquals(listOf<Any>(TMCheckoutEndReason.CartTimerExpired), calls)
    }
}
