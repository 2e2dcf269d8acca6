/*
 * Defines the analytics calls that the orders screens make, with one method per screen view or
 * user action. Some methods carry an order id, product and reason sets, or an experiment
 * variation. Callers depend only on this contract, and MyOrdersTrackerImpl turns each call into an
 * event on AnalyticsStorage.
 */
package myorders2

import com.valvirex.velmedex.domain.home.profile.account.myorders.model.MyOrderDetails
import experiments.AbTestVariation

interface MyOrdersTracker {
    fun trackOrdersPageLoaded()
    fun trackPageView(pageType: String, pageName: String)
    fun trackPageAction(pageType: String, pageName: String)
    fun trackPurchaseHistoryClick()
    fun trackReturnsClick()
    fun trackViewAllOrders()
    fun trackHelpClick()
    fun trackHelpBack()
    fun trackContactSupport()
    fun trackStoreLocator()
    fun trackOrderDetailsClick(orderId: String)
    fun trackOrderDetailsPageClick()
    fun trackTrackOrderClick()
    fun trackInvoiceClick()
    /**
     * Product ids and reasons are passed as sets, so any duplicates collapse before they are
     * logged.
     */
    fun trackOrderCancellation(
        productIdApp: Set<String>,
        cancelOrderIdApp: String,
        cancellationTypeApp: String,
        productCancellationReasonApp: Set<String>
    )
    fun trackCancelOrderClick()
    fun trackExperimentView(experimentIdVariationId: AbTestVariation)
    fun trackOrderTapped(orderId: String)
    fun trackReorderClick(orderId: String)
    fun trackTrackingOpened(orderId: String)
    fun trackOrderAction(screen: String, orderId: String)
    fun trackOrderDetailsPageView()
    fun trackOrderItemsView(orderDetails: MyOrderDetails, orderId: String)
    fun trackEmptyOrdersShown()
}
