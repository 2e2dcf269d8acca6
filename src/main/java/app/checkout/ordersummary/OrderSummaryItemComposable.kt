/*
 * Renders a collapsible order-summary card: a header showing the total paid, an optional
 * payment-method logo with its text, and a toggle icon that reveals a breakdown of totals.
 * OrderSummaryItemComposable keeps the expanded flag as local remembered state and adds
 * TotalsContainer only while that flag is true. TotalsContainer stacks label/amount rows built
 * from the Breakdown* row composables, which in turn use the BoldItem, NormalItem and HeaderItem
 * text styles. The regulatory-fee click callback is passed down unchanged to the info icon in
 * RegulatoryFeeRow.
 */
package app.checkout.ordersummary

import androidx.annotation.DrawableRes
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.config.Dimens
import app.config.getDp4
import app.config.getDp8
import app.config.getDp16
import app.config.ThemeColors
import app.config.colorsLocal
import app.config.extrasLocal
import app.config.fontWeightsLocal
import app.config.letterSpacingLocal
import app.config.lineHeightsLocal
import app.config.localTypography
import com.valvirex.mobile.gap.R
import orderconfirmation.OrderConfirmationItem

/**
 * The expanded flag is held with remember rather than rememberSaveable, so the card returns to
 * collapsed whenever this composable leaves composition or the activity is recreated.
 */
@Composable
fun OrderSummaryItemComposable(
    item: OrderConfirmationItem.OrderSummaryItem,
    onStateRegulatoryIconClick: () -> Unit
) {
    // Starts collapsed. Flipping this one flag both rotates the icon and adds or removes the
    // totals block.
    val isExpanded = remember { mutableStateOf(false) }
    // Animates the icon angle between 0 and 180 degrees. A tap while collapsed drives it from 0
    // toward 180. A second tap mid-animation reverses from the current angle rather than jumping.
    val animateRotation by animateFloatAsState(
        if (isExpanded.value)
            180f
        else
            0f
    )

    // The background comes before clip and padding, so the rounded tint covers the padding area
    // too. animateContentSize animates the height change when the totals appear or disappear.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                ThemeColors.colorMist,
                RoundedCornerShape(extrasLocal.current.cornerRadius)
            )
            .clip(RoundedCornerShape(extrasLocal.current.cornerRadius))
            .padding(getDp16)
            .animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            PaymentHeader(
                totalPaid = item.totalPaidDescription,
                logo = item.paymentMethodIcon,
                paymentMethodText = item.paymentMethodText,
            )
            // The weighted spacer takes all width left over after the header, which pushes the
            // toggle icon to the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            // The expand icon turns upside down while the totals are shown
            Icon(
                painter = painterResource(R.drawable.ic_show_all_collapsed_black),
                contentDescription = stringResource(R.string.text_expand_collapse),
                modifier = Modifier.clickable {
                    // clickable is applied before padding, so the 8dp padding is part of the touch
                    // area. The rotation is applied in graphicsLayer, so it changes only drawing,
                    // not layout.
                    isExpanded.value = !isExpanded.value
                }.padding(getDp8).graphicsLayer(rotationZ = animateRotation)
            )
        }
        // The totals are left out of composition entirely when collapsed, not merely hidden.
        if(isExpanded.value) {
            Spacer(modifier = Modifier.height(getDp16))
            TotalsContainer(item, onStateRegulatoryIconClick)
        }
    }
}

/**
 * Shows the total paid in header style above a row holding the optional logo and the
 * payment-method text.
 */
@Composable
fun PaymentHeader(
    totalPaid: String,
    @DrawableRes logo: Int?,
    paymentMethodText: String,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HeaderItem(totalPaid)
        Spacer(modifier = Modifier.height(Dimens.paymentHeaderSpacing))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With a null logo, neither the image nor its 8dp spacer is emitted, so the text
            // starts at the row edge.
            if(logo != null) {
                // A null content description marks the logo as decorative; the adjacent text names
                // the payment method.
                Image(
                    painter = painterResource(id = logo),
                    contentDescription = null,
                )
                Spacer(modifier = Modifier.width(getDp8))
            }
            NormalItem(paymentMethodText)
        }
    }
}

/**
 * Rows appear in a fixed order. Item total, tax and grand total always show. Each optional line
 * shows only when its value is non-null, and its trailing spacer sits inside the same block, so a
 * missing line leaves no gap.
 */
@Composable
fun TotalsContainer(
    item: OrderConfirmationItem.OrderSummaryItem,
    onStateRegulatoryIconClick: () -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BreakdownBoldItem(item.itemTotalDescription, item.itemTotal)
        Spacer(modifier = Modifier.height(getDp8))

        // Inside run, this is the non-null savings string, shown in the amount column.
        item.savings?.run {
            BreakdownBoldItem(stringResource(R.string.text_order_summary_savings), this)
            Spacer(modifier = Modifier.height(Dimens.savingsSpacing))
        }

        item.discountValue?.run {
            BreakdownNormalItem(stringResource(R.string.text_order_summary_discount_pricing), this)
            Spacer(modifier = Modifier.height(Dimens.discountSpacing))
        }

        // This row depends on promosDescription. Its text goes in the right-hand column, while
        // promosValue is the left-hand label, becoming an empty string when null.
        item.promosDescription?.run {
            BreakdownNormalItem(item.promosValue?:"", this)
            Spacer(modifier = Modifier.height(Dimens.discountSpacing))
        }

        item.rewardsValue?.run {
            BreakdownNormalItem(stringResource(R.string.text_order_summary_rewards), this)
            Spacer(modifier = Modifier.height(getDp8))
        }

        item.shippingCost?.run {
            BreakdownBoldItem(stringResource(R.string.text_order_summary_shipping), this)
            Spacer(modifier = Modifier.height(getDp8))
        }
        // Tax has no leading spacer because each optional block above ends with its own.
        BreakdownBoldItem(stringResource(R.string.text_order_summary_tax_desc), item.tax)

        // Unlike the blocks above, this spacer comes before the row, because the tax row has no
        // trailing spacer.
        item.stateRegulatoryFee?.run {
            Spacer(modifier = Modifier.height(getDp8))
            RegulatoryFeeRow(this, onStateRegulatoryIconClick)
        }

        Spacer(modifier = Modifier.height(getDp16))
        Divider()

        // Only when a gift-card description exists, the subtotal (empty if null) and a gift-card
        // line are added. The gift-card line uses giftCardAmount as the label and the description
        // as the amount. A second divider closes the block.
        item.giftCardDescription?.run {
            Spacer(modifier = Modifier.height(getDp16))
            BreakdownBoldItem(stringResource(R.string.text_order_summary_subtotal), item.subTotal.orEmpty())
            Spacer(modifier = Modifier.height(getDp8))
            BreakdownBoldItem(item.giftCardAmount, this)
            Spacer(modifier = Modifier.height(getDp16))
            Divider()
        }

        Spacer(modifier = Modifier.height(getDp16))
        // The grand total is always last, in the larger header style.
        BreakdownHeaderItem(stringResource(R.string.text_order_summary_total), item.totalCost)
    }
}

/**
 * Groups the fee label and the info icon on the left, with the amount on the right via
 * SpaceBetween. Tapping the icon invokes the callback.
 */
@Composable
fun RegulatoryFeeRow(amount: String, onStateRegulatoryIconClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            BoldItem(stringResource(R.string.text_my_bag_totals_state_regulatory_fee))
            Spacer(modifier = Modifier.width(getDp4))
            // clickable follows size, so the touch area is the 16dp icon itself.
            Icon(
                painter = painterResource(id = R.drawable.ic_afterpay_info),
                contentDescription = stringResource(R.string.text_state_regulatory_fee_info),
                modifier = Modifier
                    .size(getDp16)
                    .clickable { onStateRegulatoryIconClick() }
            )
        }
        BoldItem(amount)
    }
}

/**
 * Styling comes entirely from composition locals, so it follows whatever theme values are provided
 * above this composable.
 */
@Composable
fun BoldItem(text: String) {
    Text(
        text = text,
        color = colorsLocal.current.bodyText,
        fontWeight = fontWeightsLocal.current.bold,
        lineHeight = lineHeightsLocal.current.bold,
        style = localTypography.current.bold
    )
}

/**
 * Label on the left, amount on the right. With Top alignment, a wrapped label keeps the amount
 * level with its first line.
 */
@Composable
fun BreakdownBoldItem(label: String, amount: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        BoldItem(label)
        BoldItem(amount)
    }
}

@Composable
fun BreakdownHeaderItem(label: String, amount: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        HeaderItem(label)
        HeaderItem(amount)
    }
}

/**
 * The 4dp start padding indents these rows beneath the bold lines as sub-items.
 */
@Composable
fun BreakdownNormalItem(label: String, amount: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = getDp4),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        NormalItem(label)
        NormalItem(amount)
    }
}

/**
 * The color is fixed to black rather than taken from colorsLocal, so it does not change with the
 * provided theme colors.
 */
@Composable
fun HeaderItem(text: String) {
    Text(
        text = text,
        color = Color.Black,
        fontWeight = fontWeightsLocal.current.bold,
        letterSpacing = letterSpacingLocal.current.normal,
        style = localTypography.current.header
    )
}

/**
 * Uses the secondary text color and normal weight, giving the muted look of the payment text and
 * sub-item rows.
 */
@Composable
fun NormalItem(text: String) {
    Text(
        text = text,
        color = colorsLocal.current.secondaryText,
        fontWeight = fontWeightsLocal.current.normal,
        letterSpacing = letterSpacingLocal.current.normal,
        lineHeight = lineHeightsLocal.current.normal,
        style = localTypography.current.normal
    )
}
