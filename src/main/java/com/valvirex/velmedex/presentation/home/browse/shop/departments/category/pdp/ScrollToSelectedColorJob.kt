/*
 * Suspending job that, for one list item view, starts video autoplay when the view's holder is a
 * ProductHorizontalViewHolder. It uses the holder's adapter position to pick the matching product
 * image URL.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import product.horizontal.ProductHorizontalViewHolder
import videoitem.CurrentItemMetaData

class ScrollToSelectedColorJob(
    private val recyclerView: RecyclerView,
    private val itemView: View,
    private val fragment: ProductDetailFragment,
) {

    suspend operator fun invoke() {
        val holder = recyclerView.getChildViewHolder(itemView)
        // Other holder types are skipped, so nothing is played for them.
        if (holder is ProductHorizontalViewHolder) {
            fragment.videoAutoplayManager
                .play(
                    CurrentItemMetaData(holder.absoluteAdapterPosition, holder.itemView),
                    holder.videoPlayer,
                    fragment.productImages[holder.absoluteAdapterPosition].url,
                )
        }
    }
}
