/*
 * Reports a newly attached RecyclerView child to the fragment's tracker with its position, view,
 * item type and item id; children whose holder is not a ProductItemViewHolder are skipped.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import productitems.ProductItem
import productitems.ProductItemViewHolder

import tracking.ItemEvent

internal class OnChildAttachedCoroutine(
    private val recyclerView: RecyclerView,
    private val view: View,
    private val fragment: ProductDetailDarkFragment
) {

    suspend fun run() {
        val viewHolder = recyclerView.getChildViewHolder(view)

        if (viewHolder is ProductItemViewHolder) {

            // The adapter position also indexes fragment.items, so that list must match adapter
            // order and hold a ProductItem there, or the cast throws.
            fragment.tracker.onItemAttached(
                ItemEvent(viewHolder.absoluteAdapterPosition, viewHolder.itemView),
                viewHolder.getItemType(),
                (fragment.items[viewHolder.absoluteAdapterPosition] as ProductItem).getItemId()
            )
        }
    }
}
