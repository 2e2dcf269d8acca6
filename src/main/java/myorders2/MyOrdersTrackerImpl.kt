/*
 * Turns each MyOrdersTracker call into one event on AnalyticsStorage, built from the call's
 * arguments. Page views and page actions go through logView as PageEvent values. All other calls
 * go through logEvent, using AnalyticsEvent, AddressChangeEvent, BuyItAgainEvent or
 * EnrollmentAction objects. Events that carry a brand reuse the brand code read when the tracker
 * is created, and some events use fixed screen names. The class holds no other state, so its
 * methods can be called in any order.
 */
package myorders2

import com.valvirex.velmedex.domain.home.profile.account.myorders.model.MyOrderDetails
import enrollment.EnrollmentAction
import app.ui.BrandConfig
import app.analytics.storage.AnalyticsStorage
import analytics.events2.AddressChangeEvent
import analytics.events2.AnalyticsEvent
import analytics.events2.BuyItAgainEvent
import analytics.events2.PageEvent
import experiments.AbTestVariation

class MyOrdersTrackerImpl(
    private val analyticsService: AnalyticsStorage
) : MyOrdersTracker {
    /**
     * Read once from the default BrandConfig when the tracker is created, so a brand change after
     * that does not reach later events.
     */
    private val brandCode = BrandConfig.getDefault().getBrand().brandCode

    /**
     * The three log helpers differ only in the type they accept. logScreenEvent is the only one
     * that records a view instead of an event.
     */
    private fun logEvent(event: EnrollmentAction) {
        analyticsService.logEvent(event)
    }

    private fun logAccountEvent(accountEvent: AnalyticsEvent) {
        analyticsService.logEvent(accountEvent)
    }

    private fun logScreenEvent(screen: PageEvent) {
        analyticsService.logView(screen)
    }

    override fun trackOrdersPageLoaded() {
        logAccountEvent(AnalyticsEvent.OrderTrackingTapped)
    }

    override fun trackPageView(pageType: String, pageName: String) {
        logScreenEvent(PageEvent.PageView(pageType,pageName))
    }

    override fun trackPageAction(pageType: String, pageName: String) {
        logScreenEvent(PageEvent.PageAction(pageType,pageName))
    }

    /**
     * The screen is always reported as My Orders, whichever screen makes this call.
     */
    override fun trackExperimentView(experimentIdVariationId: AbTestVariation) {

        analyticsService.logEvent(
            analyticsEvent = BuyItAgainEvent.BuyItAgainVariationEvent(
                brandApp = brandCode,
                screen = "My Orders",
                experimentIdVariationId = experimentIdVariationId
            )
        )

    }

    /**
     * All four arguments are passed through unchanged as a single OrderCancelled event.
     */
    override fun trackOrderCancellation(
        productIdApp: Set<String>,
        cancelOrderIdApp: String,
        cancellationTypeApp: String,
        productCancellationReasonApp: Set<String>
    ) {
        analyticsService.logEvent(
            analyticsEvent = AnalyticsEvent.OrderCancelled(
                productIdApp = productIdApp,
                cancelOrderIdApp = cancelOrderIdApp,
                cancellationTypeApp = cancellationTypeApp,
                productCancellationReasonApp = productCancellationReasonApp
            )
        )
    }

    override fun trackCancelOrderClick() {
        logAccountEvent(AnalyticsEvent.GoToCustomerServiceTapped)
    }

    override fun trackHelpClick() {
        logAccountEvent(AnalyticsEvent.OrderTrackingLinkTapped)
    }

    override fun trackViewAllOrders() {
        logAccountEvent(AnalyticsEvent.OrderReturnsTapped)
    }

    /**
     * Sends an address-change event tagged only with the brand code, with no order data.
     */
    override fun trackPurchaseHistoryClick() {
        analyticsService.logEvent(
            AddressChangeEvent.AddressChangeFailure(
                brand = brandCode
            )
        )
    }

    /**
     * Logs the same EnrollmentAction.BackEvent as trackHelpBack, so the two calls produce
     * identical events.
     */
    override fun trackReturnsClick() {
        logEvent(EnrollmentAction.BackEvent)
    }

    /**
     * The order id is sent in the cancelOrderIdApp field of CancelOrderFlowBegin.
     */
    override fun trackOrderTapped(orderId: String) {
        analyticsService.logEvent(
            analyticsEvent = AnalyticsEvent.CancelOrderFlowBegin(cancelOrderIdApp = orderId)
        )
    }

    override fun trackTrackOrderClick() {
        analyticsService.logEvent(
            analyticsEvent = AddressChangeEvent.ChangeShippingOutOfTime(
                brand =  brandCode,
            )
        )
    }

    /**
     * Here the screen name comes from the caller, unlike the fixed screen names used elsewhere in
     * this class.
     */
    override fun trackOrderAction(screen: String, orderId: String) {
        analyticsService.logEvent(
            AnalyticsEvent.CancelOrderTapped(
                screenApp = screen,
                cancelOrderIdApp = orderId
            )
        )
    }

    override fun trackTrackingOpened(orderId: String) {
        analyticsService.logEvent(
            AnalyticsEvent.ConfirmAndCancelTapped(
                cancelOrderIdApp = orderId
            )
        )
    }

    /**
     * The screen name is fixed, so only the brand code varies between calls.
     */
    override fun trackOrderDetailsPageView() {
        analyticsService.logEvent(
            analyticsEvent = AnalyticsEvent.FactoryItemsPresent(
                brandApp = brandCode,
                screenApp = "Order Details"
            )
        )
    }

    override fun trackReorderClick(orderId: String) {
        analyticsService.logEvent(
            analyticsEvent = AnalyticsEvent.CancelSelectedItemsTapped(
                cancelOrderIdApp = orderId
            )
        )
    }

    override fun trackInvoiceClick() {
        analyticsService.logEvent(
            analyticsEvent = AddressChangeEvent.ChangeShippingAddressButtonTapped(
                brand = brandCode,
            )
        )
    }

    /**
     * Collects the distinct brand abbreviations of the order's items, and a null item list gives
     * an empty set. For example, items from brands A, A and B yield the set {A, B}.
     */
    override fun trackOrderItemsView(orderDetails: MyOrderDetails, orderId: String) {
        val brands = orderDetails.orderItems?.map { order ->
            order.product.brand.abbrName
        }?.toSet() ?: setOf()

        logAccountEvent(
            AnalyticsEvent.OrderDetailsTapped(
                brands = brands,
                orderIdApp = orderId
            )
        )
    }

    override fun trackEmptyOrdersShown() {
        logAccountEvent(AnalyticsEvent.BackToOrderDetailsTapped)
    }

    override fun trackOrderDetailsClick(orderId: String) {
        analyticsService.logEvent(
            AnalyticsEvent.CancelAllTapped(
                cancelOrderIdApp = orderId
            )
        )
    }

    override fun trackContactSupport() {
        analyticsService.logEvent(
            analyticsEvent = AddressChangeEvent.AddressChangeSubmittedEvent(
                brand =  brandCode,
            )
        )
    }

    /**
     * Uses the same fixed Order Details screen name as trackOrderDetailsPageView but sends
     * FactoryItemDetails instead of FactoryItemsPresent.
     */
    override fun trackOrderDetailsPageClick() {
        analyticsService.logEvent(
            analyticsEvent = AnalyticsEvent.FactoryItemDetails(
                brandApp = brandCode,
                screenApp = "Order Details"
            )
        )
    }

    override fun trackStoreLocator() {
        analyticsService.logEvent(
            analyticsEvent = AddressChangeEvent.AddressChangeSuccessful(
                brand =  brandCode,
            )
        )
    }

    override fun trackHelpBack() {
        logEvent(EnrollmentAction.BackEvent)
    }
}
