package app.checkout.ordersummary

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.valvirex.mobile.gap.R
import orderconfirmation.OrderConfirmationItem
import app.config.CustomTextStyles
import app.config.getDp4
import app.config.getDp8
import app.config.getDp16
import app.config.getDp24
import app.config.LocalIcons
import app.config.LocalShapes
import app.config.ThemeColors
import app.ui.layouts.BrandedOutlinedButton
import app.ui.layouts.OrderConfirmationProductGrid

/**
 * A composable function that displays the pickup store information.
 *
 * @param item The item containing all the required information about the store.
 * @param onStoreAddressClick Callback for when the store address is clicked.
 * @param onStorePhoneClick Callback for when the store phone number is clicked.
 * @param onStoreDetailsClick Callback for when the store details are clicked.
 */
@Composable
fun PickupStoreItemComposable(
    item: OrderConfirmationItem.PickupStoreItem,
    onStoreAddressClick: (String) -> Unit,
    onStorePhoneClick: (String) -> Unit,
    onStoreDetailsClick: (String) -> Unit
) = Column(
    modifier = Modifier
        .fillMaxWidth()
        .background(ThemeColors.cardBackground, RoundedCornerShape(LocalShapes.current.cornerRadius))
        .clip(RoundedCornerShape(LocalShapes.current.cornerRadius))
        .padding(getDp16),
    horizontalAlignment = Alignment.CenterHorizontally
) {
    // Display the person name
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = item.personName,
        style = CustomTextStyles.headerTextStyle
    )
    // Every section is separated by the same 16dp gap.
    Spacer(modifier = Modifier.height(getDp16))

    // Display "Picked up by:" and the person contact info
    PickedUpBy(
        personPhone = item.personPhone,
        storeNameDetails = item.storeNameDetails
    )
    Spacer(modifier = Modifier.height(getDp16))

    // Display store contact information
    StoreContactInfo(
        storeAddress = item.storeAddress,
        storePhone = item.storePhone,
        storeId = item.storeId,
        onStoreAddressClick = onStoreAddressClick,
        onStorePhoneClick = onStorePhoneClick,
        onStoreDetailsClick = onStoreDetailsClick
    )
    Spacer(modifier = Modifier.height(getDp16))

    // Display the product details grid
    OrderConfirmationProductGrid(
        item.totalItems,
        item.productCards
    )
}

/**
 * A composable function that displays the contact information of the store.
 *
 * @param storeAddress The address of the store.
 * @param storePhone The phone number of the store.
 * @param storeId The ID of the store.
 * @param onStoreAddressClick Callback for when the store address is clicked.
 * @param onStorePhoneClick Callback for when the store phone number is clicked.
 * @param onStoreDetailsClick Callback for when the store details are clicked.
 */
@Composable
private fun StoreContactInfo(
    storeAddress: String,
    storePhone: String?,
    storeId: String,
    onStoreAddressClick: (String) -> Unit,
    onStorePhoneClick: (String) -> Unit,
    onStoreDetailsClick: (String) -> Unit
) = Column(modifier = Modifier.fillMaxWidth()) {
    // Store address row (clickable)
    Row(
        modifier = Modifier
            .clickable { onStoreAddressClick(storeAddress) }
    ) {
        // The icon has no content description because the text beside it carries the meaning;
        // Color.Unspecified keeps the painter's own colours.
        Icon(
            painter = LocalIcons.current.addressIcon,
            contentDescription = null,
            modifier = Modifier
                .size(getDp16)
                .align(Alignment.CenterVertically),
            tint = Color.Unspecified
        )
        // Inside a Row, size() gives an 8dp horizontal gap between icon and text.
        Spacer(modifier = Modifier.size(getDp8))
        // The address is always shown and clickable, even when blank, and the callback gets it
        // unchanged.
        Text(
            text = storeAddress,
            modifier = Modifier.align(Alignment.CenterVertically),
            style = CustomTextStyles.smallMediumTextStyle
        )
    }

    // Store phone row (clickable) if the phone is not blank
    if (!storePhone.isNullOrBlank()) {
        // The 24dp gap sits inside the check, so with no phone the address row is followed only by
        // the 16dp gap before the button.
        Spacer(modifier = Modifier.height(getDp24))
        // Inside this branch storePhone is smart-cast to String, so the callback never receives
        // null or a blank number.
        Row(
            modifier = Modifier
                .clickable { onStorePhoneClick(storePhone) }
        ) {
            // Decorative like the address icon; the number in the text next to it is what gets
            // read out.
            Icon(
                painter = LocalIcons.current.phoneIcon,
                contentDescription = null,
                modifier = Modifier
                    .size(getDp16)
                    .align(Alignment.CenterVertically),
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.size(getDp8))
            Text(
                text = storePhone,
                modifier = Modifier.align(Alignment.CenterVertically),
                style = CustomTextStyles.smallMediumTextStyle
            )
        }
    }
    // This gap is added whether or not the phone row is shown.
    Spacer(modifier = Modifier.height(getDp16))

    // "Store Details" button
    BrandedOutlinedButton(
        Modifier,
        stringResource(id = R.string.text_order_confirmation_text_pickup_store_details),
        { onStoreDetailsClick(storeId) }
    )
}

/**
 * A composable function that displays the person who picked up the order.
 *
 * @param personPhone The phone number of the person who picked up the order.
 * @param storeNameDetails The store name details, shown only when present.
 */
@Composable
private fun PickedUpBy(personPhone: String, storeNameDetails: String?) = Column(
    modifier = Modifier
        .fillMaxWidth()
        .background(Color.White, RoundedCornerShape(LocalShapes.current.cornerRadius))
        .clip(RoundedCornerShape(LocalShapes.current.cornerRadius))
        .padding(horizontal = getDp16, vertical = getDp24)
) {
    Text(
        text = stringResource(id = R.string.text_order_confirmation_text_pickup_picked_up_by),
        style = CustomTextStyles.descriptionTextStyle
    )
    Spacer(modifier = Modifier.height(getDp4))
    // Unlike the store phone, this number is always shown, even when empty.
    Text(text = personPhone, style = CustomTextStyles.pickupStoreContactInfoTextStyle)
    // This 8dp gap is always added, so with store details present there are 8dp above and 8dp
    // below them before the note.
    Spacer(modifier = Modifier.height(getDp8))

    // Display store details if available
    storeNameDetails?.let {
        // Only null skips this block; an empty string still adds an empty Text and another 8dp
        // gap.
        Text(text = it, style = CustomTextStyles.descriptionTextStyle)
        Spacer(modifier = Modifier.height(getDp8))
    }

    // Display additional information
    Text(
        text = stringResource(id = R.string.text_order_confirmation_text_pickup_edit_your_information_by_calling_our_store),
        style = CustomTextStyles.xSmallRegularTextStyle
    )
}
