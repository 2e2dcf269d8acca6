/*
 * Turns a product event into a spoken accessibility announcement on the given view. It picks a
 * localized string resource by event type and fills its format placeholder with the product name
 * or the title and subtitle.
 */
package app.bag.shipping

import android.view.View
import com.valvirex.mobile.gap.R

/**
 * Announces favorite and header changes for accessibility
 */
class AccessibilityAnnouncer {

    fun announce(view: View, announceState: ProductEvent) {
        // The when is used as a value with no else branch, so it must cover every ProductEvent
        // subtype; a new subtype needs its own branch and string here.
        view.announceForAccessibility(
            when (announceState) {
                is ProductEvent.FavoriteAddedEvent ->
                    view.context.getString(R.string.text_my_favorites_accessibility_add)
                        .format(announceState.productName)
                is ProductEvent.FavoriteRemovedEvent ->
                    view.context.getString(R.string.text_my_favorites_accessibility_remove)
                        .format(announceState.productName)
                is ProductEvent.TitleAddedEvent ->
                    view.context.getString(R.string.text_cdp_accessibility_header)
                        .format(announceState.titleAndSubtitle)
            }
        )
    }
}
