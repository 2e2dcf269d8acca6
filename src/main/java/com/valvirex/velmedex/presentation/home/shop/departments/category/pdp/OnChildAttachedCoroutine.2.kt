package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ep.ProductItem
import ep.ProductViewHolder

import yk.ViewImpression

/**
 * Child view attached callback
 *
 * Performs actions when a view is attached to the RecyclerView attached to the enclosing Fragment.
 *
 * @property recyclerView [RecyclerView] holding the child view attached.
 * @property child newly attached child view.
 * @property fragment [ProductDetailFragment] adopting the Coroutine.
 *
 * @constructor Creates an OnChildAttachedCoroutine instance
 */
internal class OnChildAttachedCoroutine(
    private val recyclerView: RecyclerView,
    private val child: View,
    private val fragment: ProductDetailFragment
) {

    /**
     * Tracks an impression for the attached child view.
     */
    fun execute() {
        (recyclerView.getChildViewHolder(child) as? ProductViewHolder)?.apply {
            // fragment.items() must follow the adapter's order. The holder's absolute adapter
            // position indexes it, and that entry must be a ProductItem, or the hard cast throws.
            // Holders that aren't ProductViewHolder are skipped by the safe cast.
            fragment.impressionTracker().trackImpression(
                ViewImpression(this.absoluteAdapterPosition, this.itemView),
                this.itemDetail(),
                (fragment.items()[this.absoluteAdapterPosition] as ProductItem).itemId()
            )
        }
    }
}
