/*
 * Builds a default or an alternate chooser list item, flagged as selected by the caller.
 */
package app.checkout.cards

import com.valvirex.velmedex.presentation.home.mybag.checkout.chooserlist.model.ChooserItem

interface ChooserItemFactory {
    fun buildChooserItem(isSelected: Boolean): ChooserItem
    fun buildAlternateChooserItem(isSelected: Boolean): ChooserItem
}
