/*
 * Shows promotional banners in a ViewPager with a row of dot indicators and a background tinted
 * per banner, and turns pages on a timer. setContent must run first: it stores the list, builds
 * the adapter, attaches the page listener, draws the dots and starts the timer when there are two
 * or more pages. onPageSelected keeps currentPage, the background and the dot tints in step with
 * the shown page, whether a swipe or the timer changed it. The timer runs only while the view is
 * attached: detaching cancels it, and attaching restarts it when more than one page is set.
 */
package com.valvirex.velmedex.common.prominence

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import com.valvirex.velmedex.common.databinding.PromoProminenceBannerBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import promo.banner.PromoBannerAdapter
import promo.banner.PromoProminenceDataModel
import com.valvirex.mobile.gap.R
import app.core.util.getThemeColor

class PromoProminenceBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated straight into this layout, so the pager, background and indicator row are children
     * of this view.
     */
    private val binding = PromoProminenceBannerBinding
        .inflate(LayoutInflater.from(context), this, true)

    /**
     * Indexed by page position in onPageSelected, so it must hold the same banners, in the same
     * order, as the adapter.
     */
    private var items: MutableList<PromoProminenceDataModel> = arrayListOf()

    private var currentPage = 0
    private var adapter: PromoBannerAdapter? = null
    private val autoScrollDelayMillis = 6000L

    /**
     * Keeps the red, green and blue channels and sets alpha to 153 (0.6 × 255). For example,
     * opaque white 0xFFFFFFFF becomes 0x99FFFFFF.
     */
    private fun dimColor(color: Int): Int {
        val alpha = (0.6f * 255).toInt()
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        return Color.argb(alpha, red, green, blue)
    }

    /**
     * startAutoScroll launches this loop on the main thread while the view is attached. It moves
     * no page until setContent sets an adapter.
     */
    private var autoScrollJob: Job? = null

    private fun launchAutoScroll() = CoroutineScope(Dispatchers.Main).launch {
        while (true) {
            delay(autoScrollDelayMillis)
            adapter?.let {
                // Wraps from the last page back to the first. With 3 pages the order is 0, 1, 2,
                // 0, 1, …
                currentPage = if (currentPage == it.count - 1) {
                    0
                } else {
                    currentPage + 1
                }
                withContext(Dispatchers.Main) {
                    binding.promoProminenceViewPager.setCurrentItem(currentPage, false)
                }
            }
        }
    }

    private fun startAutoScroll() {
        // Returns early while detached or while a loop is already active, so these calls never
        // start a second loop.
        if (!isAttachedToWindow || autoScrollJob?.isActive == true) return
        autoScrollJob = launchAutoScroll()
    }

    private fun stopAutoScroll() {
        // The job ends at its next delay. isActive then reads false, so startAutoScroll can launch
        // a new loop on the next attach.
        autoScrollJob?.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A single page has nothing to rotate to, so the timer starts only with two or more pages.
        if ((adapter?.count ?: 0) > 1) startAutoScroll()
    }

    override fun onDetachedFromWindow() {
        stopAutoScroll()
        super.onDetachedFromWindow()
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        // Called when a page becomes the selected one
        override fun onPageSelected(position: Int) {
            // Recording a swiped-to page makes the timer continue from there rather than from its
            // old count.
            currentPage = position
            // toColorInt throws on a string it cannot parse. A null color falls back to the
            // theme's colorBackground.
            items[position].bannerColor?.let {
                binding.promoProminenceBackground.setBackgroundColor(it.toColorInt())
            } ?: kotlin.run {
                val backgroundColor = context.getThemeColor(android.R.attr.colorBackground)
                binding.promoProminenceBackground.setBackgroundColor(backgroundColor)
            }

            val indicatorView = binding.promoProminenceIndicatorView

            for (index in 0 until indicatorView.childCount) {
                val child = indicatorView.getChildAt(index)
                val imageView = child as? ImageView
                imageView?.let {
                    // The selected dot gets the banner's textColor at full strength, or white when
                    // it is null or empty. Every other dot gets the same color at 60% alpha.
                    val colorFilter = if (index == position) {
                        items[position].textColor.takeIf { !it.isNullOrEmpty() }?.toColorInt()
                            ?: Color.WHITE
                    } else {
                        val color = items[position].textColor.takeIf { !it.isNullOrEmpty() }
                            ?.toColorInt() ?: Color.WHITE
                        dimColor(color)
                    }

                    imageView.setColorFilter(
                        colorFilter,
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
        }

        // Called while a page is being scrolled
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {}

        // Called when the scroll state changes
        override fun onPageScrollStateChanged(state: Int) {}
    }

    fun setContent(
        titleList: List<PromoProminenceDataModel>,
        onShopClicked: (PromoProminenceDataModel) -> Unit,
        onDetailClicked: (String) -> Unit
    ) {
        if (items.isNotEmpty()) {
            items.clear()
        }
        items = titleList.toMutableList()

        // The adapter gets the caller's list, while items holds a copy. Both have the same size
        // and order.
        adapter = PromoBannerAdapter(titleList, onShopClicked, onDetailClicked)

        binding.promoProminenceViewPager.apply {
            this.adapter = this@PromoProminenceBanner.adapter
            addOnPageChangeListener(pageChangeListener)
        }

        // titleList must not be empty, because element current_page (0) is read here. The banner
        // at that index sets the initial background.
        titleList[current_page].bannerColor?.let {
            binding.promoProminenceBackground.setBackgroundColor(it.toColorInt())
        } ?: kotlin.run {
            val backgroundColor = context.getThemeColor(android.R.attr.colorBackground)
            binding.promoProminenceBackground.setBackgroundColor(backgroundColor)
        }

        // Show the current page without animation
        binding.promoProminenceViewPager.setCurrentItem(currentPage, false)

        val pageCount = titleList.size
        // Clearing first lets repeated setContent calls rebuild the dots instead of stacking them.
        binding.promoProminenceIndicatorView.removeAllViews()
        if (pageCount > 1) {
            binding.promoProminenceIndicatorView.isVisible = true
            repeat(pageCount) { index ->
                val indicator = ImageView(context).apply {
                    setImageResource(R.drawable.indicatorDot)
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // These margins are in pixels, not dp.
                        setMargins(10, 0, 8, 0)
                    }
                    layoutParams = params
                }

                // Dots are tinted as though page 0 is selected. Dot 0 gets full strength and the
                // rest are dimmed, all from the first banner's textColor.
                val colorFilter = if (index == 0) {
                    items[0].textColor.takeIf { !it.isNullOrEmpty() }?.toColorInt()
                        ?: Color.WHITE
                } else {
                    val color = items[0].textColor.takeIf { !it.isNullOrEmpty() }?.toColorInt()
                        ?: Color.WHITE

                    dimColor(color)
                }

                indicator.setColorFilter(
                    colorFilter,
                    PorterDuff.Mode.SRC_IN
                )
                binding.promoProminenceIndicatorView.addView(indicator)
            }
            startAutoScroll()
        } else {
            // With one page or none, the dots are hidden and this call starts no timer.
            binding.promoProminenceIndicatorView.isVisible = false
        }
    }

    companion object {
        private const val current_page = 0
    }
}
