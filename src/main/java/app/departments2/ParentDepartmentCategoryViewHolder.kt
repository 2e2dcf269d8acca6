/*
 * Binds a parent department category row that either opens directly or expands to show its child
 * options. Bind sets the title-cased name, the accessibility text and the dividers, then chooses
 * the click behaviour. A parent with no children calls the deep-link and category callbacks
 * straight away; any other parent toggles through onToggle. lastBoundHash records whether this
 * holder was bound as the last parent, and onExpanded and syncExpandedState read that state. On
 * each expand or collapse the arrow is animated, the bottom divider is shown or hidden, and the
 * accessibility text is refreshed.
 */
package app.departments2

import android.view.View
import android.view.animation.RotateAnimation
import android.widget.Button
import app.core.Brand
import app.core.util.setDebounceClickListener
import app.extensions.CaseStyle
import app.extensions.applyCaseType
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.ItemDepartmentCategoryBinding
import com.valvirex.velmedex.presentation.home.browse.shop.departments.category.model.DepartmentCategoryOptionsItem
import com.valvirex.velmedex.presentation.home.browse.shop.departments.category.model.ParentDepartmentCategoryData
import viewholder.ExpandableViewHolder
import accessibility.AccessibilityUtils

class ParentDepartmentCategoryViewHolder(itemView: View) :
    ExpandableViewHolder<ParentDepartmentCategoryData, DepartmentCategoryOptionsItem>(itemView) {

    private val binding: ItemDepartmentCategoryBinding = ItemDepartmentCategoryBinding.bind(itemView)

    private var parentData: ParentDepartmentCategoryData? = null

    /**
     * 0 means the holder was not bound as the last parent; otherwise it stores the binding's
     * hashCode. Since binding never changes, the comparisons in onExpanded act as a yes/no flag.
     */
    private var lastBoundHash = 0

    fun bind(item: ParentDepartmentCategoryData,
                        onCategoryCallback: (String, String, String, String?) -> Unit,
                        onDeepLinkTriggered: (String, String?, Boolean) -> Unit,
                        setLastParentCategory: Boolean
    ) {
        parentData = item
        binding.textCategoryName.text = item.name.applyCaseType(CaseStyle.TITLE)
        updateAccessibility(item)

        // GAP hides both dividers whatever the last-parent flag is, and leaves lastBoundHash as it
        // was.
        if (BrandConfig.getDefault().getBrand() == Brand.GAP) {
            binding.viewDivider.visibility = View.GONE
            binding.viewBottomDivider.visibility = View.GONE
        } else if (setLastParentCategory) {
            binding.viewBottomDivider.visibility = View.VISIBLE
            lastBoundHash = binding.hashCode()
        } else {
            binding.viewBottomDivider.visibility = View.GONE
            lastBoundHash = 0
        }
        // Only childless parents get a click handler here: the arrow is hidden, the parent's id is
        // passed as both ids, and the last argument is null. Other parents get back the arrow and
        // the expanding tap.
        if (item.children.isEmpty()) {
            binding.imageArrow.visibility = View.GONE
            binding.root.setDebounceClickListener {
                // A deep link, when present, is triggered before the category callback
                item.deepLink?.let { onDeepLinkTriggered(it, null, false) }
                onCategoryCallback(item.id, item.id, item.name, null)
            }
        } else {
            binding.imageArrow.visibility = View.VISIBLE
            // The call is null-safe, so when onToggle is unset the tap does nothing.
            binding.root.setOnClickListener { onToggle?.invoke(this) }
        }
    }

    /**
     * isExpanded is the new state: expanding shows the last parent's bottom divider and collapsing
     * hides it again.
     */
    override fun onExpanded(isExpanded: Boolean) {
        super.onExpanded(isExpanded)
        val animation = if (isExpanded) {
            updateAccessibility(parentData)
            if (BrandConfig.getDefault().getBrand() == Brand.GAP) {
                binding.viewDivider.visibility = View.GONE
                binding.viewBottomDivider.visibility = View.GONE
            } else if (binding.hashCode() == lastBoundHash) {
                binding.viewBottomDivider.visibility = View.VISIBLE
            }
            // Rotation is about the arrow's own centre (0.5, 0.5), starting at 180 degrees and
            // ending at 0; collapsing starts at -180 instead.
            RotateAnimation(180f, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
        } else {
            updateAccessibility(parentData)
            if (BrandConfig.getDefault().getBrand() == Brand.GAP) {
                binding.viewDivider.visibility = View.GONE
                binding.viewBottomDivider.visibility = View.GONE
            } else if (binding.hashCode() == lastBoundHash){
                binding.viewBottomDivider.visibility = View.GONE
            }
            RotateAnimation(-180f, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
        }
        // The animation lasts 200 ms, and fillAfter keeps its final frame on screen once it ends.
        animation.duration = 200
        animation.fillAfter = true
        binding.imageArrow.startAnimation(animation)
    }

    /**
     * This sets the arrow's rotation directly, without animation, so a rebound holder shows the
     * right state at once: 180 degrees when expanded and 0 when collapsed.
     */
    override fun syncExpandedState(expanded: Boolean) {
        super.syncExpandedState(expanded)
        if (expanded) {
            binding.imageArrow.rotation = 180f
        } else {
            binding.imageArrow.rotation = 0f
        }
    }

    /**
     * A null item leaves the view unchanged. When the row is expanded, the action text offers to
     * collapse it and the description reports it as expanded; when collapsed, the reverse applies.
     */
    private fun updateAccessibility(item: ParentDepartmentCategoryData?) {
        item?.let {
            val v = binding.root
            if (isExpanded()) {
                AccessibilityUtils.setActionText(v, it.collapsedActionText)
                v.contentDescription = it.expandedContentDescription
            } else {
                AccessibilityUtils.setActionText(v, it.expandedActionText)
                v.contentDescription = it.collapsedContentDescription
            }
            AccessibilityUtils.setRole(v, Button::class.java.name)
        }
    }
}
