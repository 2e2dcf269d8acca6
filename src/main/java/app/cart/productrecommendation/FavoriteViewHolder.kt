/*
 * Base view holder that gives subclasses the icon and accessibility text for a favorite toggle.
 * Both are picked from the same isFavorite flag, so the drawable and the spoken description stay
 * in step.
 */
package app.cart.productrecommendation

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.valvirex.mobile.gap.R

abstract class FavoriteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Returns a drawable resource id, not a Drawable, so the caller sets it on the view itself.
     */
    fun getFavoriteIcon(isFavorite: Boolean) =
        if (isFavorite) R.drawable.ic_favorite_selected else R.drawable.ic_favorite_unselected

    fun getFavoriteContentDescription(isFavorite: Boolean): String =
        itemView.context.getString(
            if (isFavorite) {
                R.string.text_my_favorites_accessibility_added_to_favorites
            } else {
                R.string.text_my_favorites_accessibility_add_to_favorites
            }
        )
}
