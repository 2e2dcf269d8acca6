/*
 * Assembles the full payment chooser list for checkout and builds the branded card hint message.
 * buildChooserItems first derives the applied vendor row, then stores the vendor plus saved card
 * count in selectedCount, which buildItemList reads through isCompactList to pick a compact or
 * collapsible layout. The result is ordered as vendor row, card rows, optional toggle, add new
 * card row, then vendor buttons. Card rows come from CheckedAcceleratedUIMapper, the toggle from
 * ShowOrHideAllAcceleratedUIMapper and vendor rows from the injected ChooserItemFactory.
 */
package app.checkout.chooser

import android.content.Context
import app.core.toModel
import app.ui.BrandConfig
import app.ui.util.getFormattedStringOrEmpty
import app.ui.util.getStringOrEmpty
import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl
import com.valvirex.velmedex.domain.home.buy.checkout.afterpay.model.AfterpayButtonAndCopyStates
import com.valvirex.velmedex.domain.home.buy.checkout.paypal.model.PayPalButtonState
import com.valvirex.velmedex.presentation.home.mybag.checkout.chooserlist.model.ChooserItem
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference
import java.util.LinkedList
import app.checkout.cards.ChooserItemFactory
import payment.PaymentMethod2

class ChooserItemListMapper(
            context: Context,
            private val chooserItemCheckedAcceleratedUIMapper: CheckedAcceleratedUIMapper,
            private val paymentMethodVendorButtonsUIMapper: VendorButtonsMapper,
            private val chooserItemVendorUIMapper: ChooserItemFactory,
            private val chooserItemShowOrHideAllAcceleratedUIMapper: ShowOrHideAllAcceleratedUIMapper,
            private val cardValidatorImpl: CardValidatorImpl) {

    /**
     * Set at the start of buildChooserItems and read by isCompactList. That helper depends on it
     * being set first, so it carries state between calls.
     */
    private var selectedCount: Int = 0
    private val contextRef = WeakReference(context)

    //region public
    fun buildBrandedCardMessage(paymentMethods: List<PaymentMethod2>?): String {
        // Only branded card types take part. A null list, an empty list or a list with no branded
        // cards all fall through to the default message on the next line.
        val subset = paymentMethods?.filter { cardValidatorImpl.isBrandedCard(it.card.cardType) }
        if (subset.isNullOrEmpty()) return contextRef.getStringOrEmpty(R.string.text_add_branded_card_message_default)
        // Cards are tried in this order: a branded credit card of the app's default brand, then
        // any card of that brand, then any branded credit card, then the first branded card. For
        // example, a branded debit card of the default brand beats a branded credit card of
        // another brand, because the brand match is checked before the credit fallback.
        val brand = toModel(BrandConfig.getDefault().getBrand())
        val brandsubset = subset.filter { it.card.cardBrand == brand.cardBrand }
        val finalSubsetList = brandsubset.filter { cardValidatorImpl.isBrandedCreditCard(it.card.cardType)}
        val finalSubset = if(finalSubsetList.isNotEmpty()) {
            finalSubsetList.first()
        } else {
            if (brandsubset.isNotEmpty()) {
                brandsubset.first()
            } else {
                val defaultSubsetList = subset.filter { cardValidatorImpl.isBrandedCreditCard(it.card.cardType)}
                if(defaultSubsetList.isNotEmpty()) defaultSubsetList.first() else subset.first()
            }
        }
        // The chosen card's type maps to a name resource, and that name is formatted into the
        // message. Only the first card at the winning step counts, so list order breaks ties.
        val tenderShiftText = contextRef.getStringOrEmpty(cardValidatorImpl.getCardNameRes(finalSubset.card.cardType))
        return contextRef.getFormattedStringOrEmpty(R.string.text_use_branded_card_message_multiple, tenderShiftText)
    }

    fun buildChooserItems(
            appliedPaymentVendorMethod: AppliedPaymentVendorMethod?,
            paymentMethods: List<PaymentMethod2>,
            isPaymentMethodListExpanded: Boolean,
            payPalButtonState: PayPalButtonState,
            afterpayButtonAndCopyStates: AfterpayButtonAndCopyStates,
            isThereBackorderCartItem: Boolean,
            isThereDropshipCartItem: Boolean,
            hasGiftCardProduct: Boolean): List<ChooserItem> {
        // Null when no vendor is applied or vendorItemFor has no mapping for it. In either case no
        // vendor row is added and nothing counts toward selectedCount.
        val vendorItem = appliedPaymentVendorMethod?.let(::vendorItemFor)
        val isAnyVendorApplied = vendorItem != null
        // Example: 3 cards plus an applied vendor gives 4, which moves the list out of compact
        // mode.
        selectedCount = computeVendorCount(isAnyVendorApplied, paymentMethods.size)

        val chooserItemsList = buildItemList(paymentMethods, isPaymentMethodListExpanded, isAnyVendorApplied)

        val vendorButtons = buildVendorButtons(
                payPalButtonState,
                afterpayButtonAndCopyStates,
                isThereBackorderCartItem,
                isThereDropshipCartItem,
                hasGiftCardProduct)

        // This order is the display order: vendor row first and vendor buttons last, each added
        // only when not null.
        val list = LinkedList<ChooserItem>()
        vendorItem?.let(list::add)
        list.addAll(chooserItemsList)
        vendorButtons?.let(list::add)

        return list
    }

    //endregion

    //region private
    private fun isCompactList() = selectedCount <= 3
    private fun buildAddNewCardItem() = ChooserItem.ChooserItemAddNewAccelerated(contextRef.getStringOrEmpty(R.string.text_checkout_payment_payment_method_add_new_card))

    private fun buildShowOrHideItem(paymentMethodsCount: Int, isPaymentMethodListExpanded: Boolean): ChooserItem.ChooserItemShowOrHideAllAccelerated {
        return if (isPaymentMethodListExpanded) {
            chooserItemShowOrHideAllAcceleratedUIMapper.buildShowLessCardsItem()
        } else {
            chooserItemShowOrHideAllAcceleratedUIMapper.buildShowAllCardsItem(paymentMethodsCount)
        }
    }

    private fun buildCheckedVendorItem(isSelected: Boolean) = chooserItemVendorUIMapper.buildChooserItem(isSelected)
    private fun buildUncheckedVendorItem(isSelected: Boolean) = chooserItemVendorUIMapper.buildAlternateChooserItem(isSelected)

    private fun buildVendorButtons(payPalButtonState: PayPalButtonState,
                                   afterpayButtonAndCopyStates: AfterpayButtonAndCopyStates,
                                   isThereBackorderCartItem: Boolean,
                                   isThereDropshipCartItem: Boolean,
                                   hasGiftCardProduct: Boolean): ChooserItem.ChooserItemVendorButtons? {
        return paymentMethodVendorButtonsUIMapper.buildVendorButtons(
                payPalButtonState,
                afterpayButtonAndCopyStates,
                isThereBackorderCartItem,
                isThereDropshipCartItem,
                hasGiftCardProduct,
                false)
    }

    private fun buildExpandedList(paymentMethods: List<PaymentMethod2>,
                                  isPaymentMethodListExpanded: Boolean,
                                  isAnyVendorApplied: Boolean): List<ChooserItem> {
        val paymentMethodsLimited = limitPaymentMethods(paymentMethods, isPaymentMethodListExpanded, isAnyVendorApplied)

        val chooserItemsList = LinkedList<ChooserItem>()
        chooserItemsList.addAll(mapPaymentMethods(paymentMethodsLimited))
        // The toggle text uses the number of saved cards, not the number of cards shown. Collapsed with 5
        // cards and a vendor, it shows 2 cards but reports 5.
        chooserItemsList.add(buildShowOrHideItem(paymentMethods.size, isPaymentMethodListExpanded))
        // The add new card row always closes the card section, after the toggle, in both layouts.
        chooserItemsList.add(buildAddNewCardItem())
        return chooserItemsList
    }

    /**
     * There is no limit and no toggle here, because isCompactList already keeps this to at most 3
     * cards, or 2 with a vendor.
     */
    private fun buildCompactList(paymentMethods: List<PaymentMethod2>): List<ChooserItem> {
        return LinkedList<ChooserItem>().apply {
            addAll(mapPaymentMethods(paymentMethods))
            add(buildAddNewCardItem())
        }
    }

    private fun buildItemList(paymentMethods: List<PaymentMethod2>,
                              isPaymentMethodListExpanded: Boolean,
                              isAnyVendorApplied: Boolean): List<ChooserItem> {
        return if (isCompactList()) {
            buildCompactList(paymentMethods)
        } else {
            buildExpandedList(paymentMethods, isPaymentMethodListExpanded, isAnyVendorApplied)
        }
    }

    //endregion

    //region helpers
    private fun computeVendorCount(isAnyVendorApplied: Boolean, paymentMethodsSize: Int): Int {
        return paymentMethodsSize + if (isAnyVendorApplied) 1 else 0
    }

    private fun limitPaymentMethods(paymentMethods: List<PaymentMethod2>,
                                    isPaymentMethodListExpanded: Boolean,
                                    isAnyVendorApplied: Boolean): List<PaymentMethod2> {
        // Example with 5 cards, collapsed: without a vendor 3 cards show, and with one only 2
        // show, so vendor plus cards stay at 3 rows. Expanded returns the list unchanged.
        return when {
            isPaymentMethodListExpanded -> paymentMethods
            isAnyVendorApplied -> paymentMethods.take(2)
            else -> paymentMethods.take(3)
        }
    }

    /**
     * Afterpay goes to the factory's buildChooserItem and PayPal to buildAlternateChooserItem,
     * each with the vendor's own isSelected value. Any other subclass yields null.
     */
    private fun vendorItemFor(appliedPaymentVendorMethod: AppliedPaymentVendorMethod): ChooserItem? {
        return when (appliedPaymentVendorMethod) {
            is AppliedPaymentVendorMethod.AppliedPayPalVendor -> buildUncheckedVendorItem(appliedPaymentVendorMethod.isSelected())
            is AppliedPaymentVendorMethod.AppliedAfterpayVendor -> buildCheckedVendorItem(appliedPaymentVendorMethod.isSelected())
            else -> null
        }
    }

    private fun mapPaymentMethods(paymentMethods: List<PaymentMethod2>): List<ChooserItem> {
        // Each card keeps its input order and becomes a checked or unchecked row according to its
        // own isSelected flag.
        return paymentMethods.map(chooserItemCheckedAcceleratedUIMapper::toChooserItem)
    }

    //endregion

    //region models
    sealed class AppliedPaymentVendorMethod(private var isSelectedInList: Boolean) {

        /**
         * Flips the vendor's selection in place. Subclasses store it in their own
         * isSelectedInList, which isSelected reads back.
         */
        abstract fun setSelected(isSelected: Boolean)

        /**
         * As a data class, equals and hashCode use the current isSelectedInList, so two instances
         * compare equal only while their selection matches.
         */
        data class AppliedPayPalVendor(private var isSelectedInList: Boolean) : AppliedPaymentVendorMethod(isSelectedInList) {
            override fun setSelected(isSelected: Boolean) {
                isSelectedInList = isSelected
            }

            fun isSelected() = isSelectedInList
        }

        data class AppliedAfterpayVendor(private var isSelectedInList: Boolean) : AppliedPaymentVendorMethod(isSelectedInList) {
            override fun setSelected(isSelected: Boolean) {
                isSelectedInList = isSelected
            }

            fun isSelected() = isSelectedInList
        }
    }

    //endregion
}
