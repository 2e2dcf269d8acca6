/*
 * Pages product images in a ViewPager2. It attaches itself as the pager's adapter on construction
 * and diffs each newly assigned imagesList against the old one. It also reports page positions to
 * an optional ImagePageListener through a callback that tracks the pager's scroll state.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.valvirex.velmedex.databinding.ImageProductHolderBinding
import com.valvirex.velmedex.domain.home.browse.search.model.ImagesModel
import dialog.list.ItemDiffer
import kotlin.properties.Delegates
import app.ui.forms.inflater

class ImagesAdapter(
    private val viewPager: ViewPager2,
    private val listener: ImagePageListener?,
    private val clickListener: ImageClickListener?,
    private val cornerRadius: Int? = null
) : RecyclerView.Adapter<ImageViewHolder>(), ItemDiffer {

    /**
     * Each assignment passes the old and new lists to dispatchDiff, with items treated as the same
     * when their hash codes are equal.
     */
    var imagesList: List<ImagesModel> by Delegates.observable(emptyList()) { _, ov, nv ->
        dispatchDiff(ov, nv, HashEquality)
    }
    /**
     * Holders capture this callback when they are created, so a later reassignment reaches only
     * holders created afterwards.
     */
    var onResourceReady: () -> Unit = {}

    init {
        viewPager.adapter = this
        // ViewPager2's first child is taken to be its internal RecyclerView, and overscroll is
        // turned off on it only if that cast succeeds.
        viewPager.getChildAt(0)?.let {
            (it as? RecyclerView)?.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }
        registerPageCallback()
    }

    override fun getItemCount(): Int = imagesList.size

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(imagesList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = ImageProductHolderBinding.inflate(
            parent.inflater,
            parent,
            false
        )
        return ImageViewHolder(binding, clickListener, cornerRadius, onResourceReady)
    }

    /**
     * Two models whose hashCode values are both 42 count as equal even if their fields differ.
     */
    private object HashEquality : Function2<ImagesModel, ImagesModel, Boolean> {
        override fun invoke(ov: ImagesModel, nv: ImagesModel) = ov.hashCode() == nv.hashCode()
    }

    // Reports scrolled pages to the listener only while a drag is settling.
    private fun registerPageCallback() {
        // Both flags are locals captured by the callback object, so every registration keeps its
        // own state.
        var previousState = -1
        var isDragging = false
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // The flag is set only when a settle follows a drag; a settle that starts from
                // idle, such as a programmatic page change, leaves it false. Idle always resets
                // it.
                if (previousState == ViewPager2.SCROLL_STATE_DRAGGING && state == ViewPager2.SCROLL_STATE_SETTLING) {
                    isDragging = true
                } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    isDragging = false
                }
                previousState = state
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // While the flag is set, every scroll frame reports the first visible page's
                // position, so the listener can receive the same position many times.
                if (isDragging) {
                    listener?.onImagePageChanged(position)
                }
            }

            // This override only delegates to the superclass, so page selection itself reports
            // nothing.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })
    }
}
