/*
 * Draws one shipping group of the order confirmation as a rounded card in the mist colour. The
 * card shows a header with the arrival estimate, the address and an edit button, above a product
 * grid. shippingItem unpacks an OrderConfirmationItem.ShippingItem and passes its fields to
 * shippingHeader and OrderConfirmationProductGrid. The same onGoToOrderDetails callback is handed
 * unchanged to the edit button, and no state is kept here.
 */
package app.checkout.ordersummary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.config.CustomTextStyles
import app.config.Dimens
import app.config.getDp12
import app.config.getDp16
import app.config.LocalCornerRadius
import app.config.ThemeColors
import app.ui.layouts.EditButton
import app.ui.layouts.OrderConfirmationProductGrid
import orderconfirmation.OrderConfirmationItem

/**
 * Stacks the arrival text above a row that holds the address, a 12dp gap and a fixed 96 by 32 edit
 * button. buttonText is turned into a plain String with toString before it reaches the button.
 */
@Composable
private fun shippingHeader(estimatedArrival : String, address :String,  buttonText: CharSequence, onGoToOrderDetails: () -> Unit){
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Text(
            text = estimatedArrival,
            style = CustomTextStyles.headerTextStyle(),
        )

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight makes the address take whatever width the spacer and the fixed-size
            // button leave, so a long address wraps instead of squeezing the button.
            Text(
                modifier = Modifier.weight(1f),
                text =  address,
                style = CustomTextStyles.descriptionTextStyle(),
            )
            Spacer(Modifier.width(getDp12))
            EditButton(
                Modifier
                    .height(Dimens.dp32)
                    .width(Dimens.dp96),
                buttonText.toString(),
                onGoToOrderDetails
            )
        }
    }
}

@Composable
internal fun shippingItem(shippingItem: OrderConfirmationItem.ShippingItem ,onGoToOrderDetails: () -> Unit) {
    // The background is drawn with the rounded shape, then the content is clipped to that same
    // shape. The padding comes after the clip, so the inset sits inside the rounded area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ThemeColors.getColorMist(), RoundedCornerShape(LocalCornerRadius.current.small))
            .clip(RoundedCornerShape(LocalCornerRadius.current.small))
            .padding(getDp16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        shippingHeader(
            estimatedArrival = shippingItem.estimatedArrival,
            address = shippingItem.address,
            buttonText = shippingItem.buttonText,
            onGoToOrderDetails
        )
        Spacer(Modifier.height(getDp12))
        // The label and the product cards are passed through unchanged.
        OrderConfirmationProductGrid(
            productCount = shippingItem.totalItemsLabel,
            productCards = shippingItem.shippingProductCards
        )
    }

}
