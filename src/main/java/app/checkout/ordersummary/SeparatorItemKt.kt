package app.checkout.ordersummary

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import orderconfirmation.OrderConfirmationItem

/**
 * A composable function that renders a separator with a specific height.
 *
 * @param item The separator item containing the height information.
 */
@Composable
fun SeparatorItemComposable(
    item: OrderConfirmationItem.SeparatorItem
) = Spacer(modifier = Modifier.height(item.dimenRes))
