/*
 * Resolves the child's holder in the given RecyclerView and, only for a positioned
 * ProductHorizontalViewHolder, sends its position, view, video player and list url to the
 * fragment's horizontalItemsViewModel; the scope argument is unused.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import videoitem.CurrentItemMetaData
import kotlinx.coroutines.CoroutineScope
import product.horizontal.ProductHorizontalViewHolder

// Reports the child view's holder, if it is a horizontal product item, as visible.
internal class VisibleItemTrackingCoroutine(
    private val recyclerView: RecyclerView,
    private val child: View,
    private val fragment: ProductDetailDarkFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val productHorizontalViewHolder: ProductHorizontalViewHolder?
        val viewHolder = recyclerView.getChildViewHolder(child)
        // Holders of any other type end up null and are ignored.
        if (viewHolder is ProductHorizontalViewHolder) {
            productHorizontalViewHolder = viewHolder
        } else {
            productHorizontalViewHolder = null
        }
        // NO_POSITION means the holder has no current adapter position, so nothing is reported; a
        // valid position also indexes fragment.horizontalItems, which must contain that index.
        if (productHorizontalViewHolder != null && productHorizontalViewHolder.absoluteAdapterPosition != RecyclerView.NO_POSITION) {
            // Position 3, for example, is sent with the holder's itemView and videoPlayer and the
            // url of horizontalItems[3].
            fragment.horizontalItemsViewModel.onItemVisible(
                CurrentItemMetaData(productHorizontalViewHolder.absoluteAdapterPosition, productHorizontalViewHolder.itemView),
                productHorizontalViewHolder.videoPlayer,
                fragment.horizontalItems[productHorizontalViewHolder.absoluteAdapterPosition].url
            )
        }
    }
}
