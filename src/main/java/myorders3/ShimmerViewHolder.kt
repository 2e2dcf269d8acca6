/*
 * Drives the loading placeholder of the orders list, which holds three single-order shimmer
 * containers. Each holder keeps one ShimmerController; showShimmer hands it a container and
 * resetShimmer calls its stopShimmer.
 */
package myorders3

import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.valvirex.velmedex.databinding.ItemMyOrdersHistoryShimmerBinding
import ui.overlay.ShimmerController

class ShimmerViewHolder(
    private val binding: ItemMyOrdersHistoryShimmerBinding
) : RecyclerView.ViewHolder(binding.root) {
    private val shimmerHelper = ShimmerController()

    fun showShimmer(shimmerFrameLayout: ShimmerFrameLayout) {
        shimmerHelper.setShimmerView(shimmerFrameLayout)
    }

    /**
     * Hands each of the three containers to the controller in turn and calls stopShimmer right
     * after each one.
     */
    fun showAllShimmers() {
        showShimmer(binding.firstOrderShimmer.singleOrderShimmerContainer)
        resetShimmer()
        showShimmer(binding.secondOrderShimmer.singleOrderShimmerContainer)
        resetShimmer()
        showShimmer(binding.thirdOrderShimmer.singleOrderShimmerContainer)
        resetShimmer()
    }

    fun resetShimmer() {
        shimmerHelper.stopShimmer()
    }
}
