/*
 * Builds the show all and show less toggle rows for the collapsible card list, each pairing
 * localized text with a collapsed or expanded icon. ChooserItemListMapper calls
 * buildShowLessCardsItem when the list is expanded and buildShowAllCardsItem otherwise.
 */
package app.checkout.chooser

import android.content.Context
import app.ui.util.getFormattedStringOrEmpty
import app.ui.util.getStringOrEmpty
import com.valvirex.velmedex.presentation.home.mybag.checkout.chooserlist.model.ChooserItem
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference

class ShowOrHideAllAcceleratedUIMapper(context: Context) {

    private val contextRef = WeakReference(context)

    //region public
    fun buildShowAllCardsItem(cards: Int): ChooserItem.ChooserItemShowOrHideAllAccelerated {
        // The count is formatted into the text. ChooserItemListMapper passes the number of saved
        // cards.
        return ChooserItem.ChooserItemShowOrHideAllAccelerated(
            contextRef.getFormattedStringOrEmpty(
                R.string.text_checkout_payment_accelerated_payment_method_show_all_cards,
                cards
            ),
            R.drawable.ic_show_all_collapsed
        )
    }

    /**
     * Unlike buildShowAllCardsItem, no count is passed here; the text comes from an unformatted
     * resource.
     */
    fun buildShowLessCardsItem(): ChooserItem.ChooserItemShowOrHideAllAccelerated {
        return ChooserItem.ChooserItemShowOrHideAllAccelerated(
            contextRef.getStringOrEmpty(R.string.text_checkout_payment_accelerated_payment_method_show_less_cards),
            R.drawable.ic_show_less_expanded
        )
    }
    //endregion
}
