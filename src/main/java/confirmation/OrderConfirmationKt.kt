/*
 * Builds the order confirmation screen by reading the view model's recommendations state as a
 * nullable list of confirmation items. When the list is present, it lays the items out in a padded
 * lazy column and routes each item type to its own row composable with the matching callbacks.
 * After the list, it shows the offer wall, enabled by the shared checkout view model's codes flow,
 * which starts as false. Callbacks pass through unchanged, except store-detail taps, which go to
 * the confirmation view model.
 */
package confirmation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.velmedex.presentation.home.buy.checkout.CheckoutSharedViewModel
import app.config.Dimens
import offerwall.OfferWall
import orderconfirmation.OrderConfirmationItem
import orderconfirmation.OrderConfirmationItem.CarouselItem
import app.checkout.ordersummary.JoinNowDoneItem
import orderconfirmation.OrderConfirmationItem.JoinNowItem
import orderconfirmation.OrderConfirmationItem.MakeChangeItem
import orderconfirmation.OrderConfirmationItem.OrderSummaryItem
import orderconfirmation.OrderConfirmationItem.PickupStoreItem
import orderconfirmation.OrderConfirmationItem.PushNotificationMessageItem
import orderconfirmation.OrderConfirmationItem.SeparatorItem
import orderconfirmation.OrderConfirmationItem.ShippingItem
import orderconfirmation.OrderConfirmationItem.ThankYouItem
import app.checkout.ordersummary.CertonaProductCarousel
import ordersummary.JoinNowDoneItemComposable
import app.checkout.ordersummary.NotificationMessageComposable
import app.checkout.ordersummary.OrderSummaryItemComposable
import app.checkout.ordersummary.ThankYouItemComposable
import ordersummary.joinNowItem
import app.checkout.ordersummary.makeChangeItem
import ordersummary.pickupStoreItem
import ordersummary.separatorItem
import app.checkout.ordersummary.shippingItem
import app.orderconfirmation.OrderConfirmationViewModel

/**
 * Composable entry point that leaves all navigation and click handling to the caller's lambdas, so
 * it keeps no state of its own beyond the two collected flows.
 */
@Composable
fun OrderConfirmationScreen(newOrderConfirmationViewModel: OrderConfirmationViewModel,
    checkoutSharedViewModel: CheckoutSharedViewModel, onCloseButtonClick: () -> Unit,
    onGoToOrderDetails: () -> Unit, onPushNotificationsMessageClick: () -> Unit,
    onStoreAddressClick: (String) -> Unit, onStorePhoneClick: (String) -> Unit,
    onJoinNow: () -> Unit, onProductClick: (String, String) -> Unit,
    onFavoriteClick: (Item, String) -> Unit, onStateRegulatoryIconClick: () -> Unit) {

  // Collecting the state subscribes this composable to recommendations, so each new emitted list
  // recomposes the screen and rebuilds the column from it.
  val orderList = unwrapOrderItems(newOrderConfirmationViewModel.recommendations.collectAsState())
  // A null value means there is nothing to show yet, so no column is emitted while the offer wall
  // below still is. An empty list emits a column with no rows.
  if (orderList != null) {
    LazyColumn(contentPadding = PaddingValues(Dimens.screenPadding)) {
      // The LazyColumn receiver is passed explicitly as lazyListScope so the row builder can add
      // items from outside this lambda.
      populateOrderItems(orderList = orderList, onCloseButtonClick = onCloseButtonClick,
          onGoToOrderDetails = onGoToOrderDetails, onPushNotificationsMessageClick =
          onPushNotificationsMessageClick, onStoreAddressClick = onStoreAddressClick, onStorePhoneClick =
          onStorePhoneClick, newOrderConfirmationViewModel = newOrderConfirmationViewModel,
          onStateRegulatoryIconClick = onStateRegulatoryIconClick, onJoinNow = onJoinNow,
          onProductClick = onProductClick, onFavoriteClick = onFavoriteClick, lazyListScope = this)
    }
  }

  // The offer wall stays disabled with the initial false until the flow emits its first value.
  val hasOfferWallExperiment = checkoutSharedViewModel.hasCodes.collectAsState(initial = false).value
  OfferWall(isOfferWallEnabled = hasOfferWallExperiment)
}

/**
 * Reading state.value here, during composition, registers the read, so later changes to the state
 * trigger recomposition.
 */
private fun unwrapOrderItems(state: State<List<OrderConfirmationItem>?>): List<OrderConfirmationItem>? =
    state.value

// Adds one row per confirmation item, picking the composable by the item's type.
private fun populateOrderItems(orderList: List<OrderConfirmationItem>, onCloseButtonClick: () ->
    Unit, onGoToOrderDetails: () -> Unit, onPushNotificationsMessageClick: () -> Unit,
    onStoreAddressClick: (String) -> Unit, onStorePhoneClick: (String) -> Unit,
    newOrderConfirmationViewModel: OrderConfirmationViewModel, onStateRegulatoryIconClick: () ->
    Unit, onJoinNow: () -> Unit, onProductClick: (String, String) -> Unit, onFavoriteClick: (Item,
    String) -> Unit, lazyListScope: LazyListScope) {
  // Rows are created lazily by index, and only indices that come into view run the content lambda,
  // which looks up the item and picks its composable.
  return lazyListScope.items(count = orderList.size, contentType = { null
   }) { index -> val item = orderList[index]
    // The type checks run in order and the first match wins. An item that matches none of them
    // emits an empty row.
    if (item is SeparatorItem) {
      separatorItem(separatorItem = item)
    } else if (item is ThankYouItem) {
      ThankYouItemComposable(thankYouItem = item, onCloseButtonClick = onCloseButtonClick, onGoToOrderDetails = onGoToOrderDetails)
    } else if (item is PushNotificationMessageItem) {
      NotificationMessageComposable(pushNotificationMessageItem = item, onPushNotificationsMessageClick = onPushNotificationsMessageClick)
    } else if (item is ShippingItem) {
      shippingItem(shippingItem = item, onGoToOrderDetails = onGoToOrderDetails)
    } else if (item is PickupStoreItem) {
      // Store-detail taps skip the caller's lambdas and go straight to the confirmation view model
      // through a bound method reference.
      pickupStoreItem(pickupStoreItem = item, onStoreAddressClick = onStoreAddressClick, onStorePhoneClick = onStorePhoneClick, onOrderDetailClick = newOrderConfirmationViewModel::onStoreDetailsTapped)
    } else if (item is OrderSummaryItem) {
      OrderSummaryItemComposable(orderSummaryItem = item, onStateRegulatoryIconClick = onStateRegulatoryIconClick)
    } else if (item is JoinNowItem) {
      // Only the callback is passed here, and none of the item's own data.
      joinNowItem(onJoinNow = onJoinNow)
    } else if (item is JoinNowDoneItem) {
      // This row takes no arguments, so it renders the same content for every such item.
      JoinNowDoneItemComposable()
    } else if (item is MakeChangeItem) {
      makeChangeItem(onGoToOrderDetails = onGoToOrderDetails)
    } else if (item is CarouselItem) {
      // The item itself is the carousel data, and product and favorite clicks are forwarded to it
      // unchanged.
      CertonaProductCarousel(certonaCarousel = item, onProductClick = onProductClick, onFavoriteClick = onFavoriteClick)
    }  }
}
