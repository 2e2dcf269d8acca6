package com.garnora.granifysdk.campaigns.inlineView

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.ListView
import androidx.core.view.doOnDetach
import androidx.recyclerview.widget.RecyclerView
import com.garnora.granifysdk.helpers.InlineWasDetachedNotifier
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger

/**
 * This class occupies the same space as other views, but its `collapse` and `expand` functions should be called to control how much space in the view is taken up by inline campaign content (most commonly, banners).
 *
 * If multiple inline views are present in the view, the view that should display a provided campaign must be determined by the label of the campaign matching the label for the inline view.
 *
 * This class will fire
 * wasDetachedCallback
 * on detach only if it has no `RecyclerView` or `ListView` ancestor. With such an ancestor, a label change on recycling is used instead of a removal from view.
 *
 * In the event that multiple `RecyclerView` or `ListView` ancestors are nested, only the nearest will be considered the `BeltatoInlineView`'s `specialCaseAncestor`.
 */
class BeltatoInlineView(activityContext: Context, attributeSet: AttributeSet) : FrameLayout(activityContext, attributeSet) {

    /***
     * The inline offer id with which the `BeltatoInlineView` was identified in the campaign.
     * Set to null when the view is recycled with a new label.
     */
    @get:Synchronized @set:Synchronized
    internal var offerId: String? = null

    /**
     * Collapse Handler
     */
    private var collapseHandler: (BeltatoInlineView.(Int) -> Unit)? = null

    /**
     * set the collapse handler
     */
    fun setCollapseHandler(collapseHandler: BeltatoInlineView.(Int) -> Unit) {
        this.collapseHandler = collapseHandler
    }

    /**
     * Expand Handler
     */
    private var expandHandler: (BeltatoInlineView.(Int) -> Unit)? = null

    /**
     * Set the expand handler
     */
    fun setExpandHandler(expandHandler: BeltatoInlineView.(Int) -> Unit) {
        this.expandHandler = expandHandler
    }

    /**
     * The label of the campaign that `BeltatoInlineView` should display.
     *
     * This property should be set to a Beltato inline label when the embedder knows that the campaign should be displayed in the `BeltatoInlineView`.
     */
    @get:Synchronized
    internal var label: BeltatoInlineViewLabel? = null
        private set

    /**
     * The nearest `RecyclerView` or `ListView` ancestor, if any.
     *
     * When set, detaching this view does not fire `wasDetachedCallback`; the ancestor's detach does.
     */
    @get:Synchronized @set:Synchronized
    internal var specialCaseAncestor: View? = null

    /**
     * a Callback that serves to 'redisplay a recycled view' by trying to find a new campaign
     */
    @get:Synchronized @set:Synchronized
    internal var tryRedisplayRecycledViewCallback: (()->Unit)? = null

    /**
     * a Callback for when the view was recycled with a new label
     */
    @get:Synchronized @set:Synchronized
    internal var wasRecycledCallback: (()->Unit)? = null

    /**
     * A Callback for when the view left the view hierarchy
     */
    @get:Synchronized @set:Synchronized
    internal var wasDetachedCallback: () -> Unit = {
        offerId?.let { offerId ->
            Logger.write("BeltatoInlineView: $label no longer in view", Level.DEBUG)
            InlineWasDetachedNotifier.publish(offerId)
        }

    }

    /**
     * Walks up the parent chain and returns the nearest RecyclerView or ListView. Returns null
     * once the chain ends without one.
     */
    private fun findSpecialCaseAncestor(): View? {
        var ancestor: ViewParent? = this.parent
        while (ancestor != null) {
            when(ancestor) {
                is RecyclerView, is ListView -> {
                    return ancestor as View
                }
            }
            ancestor = ancestor.parent
        }
        return null
    }

    /**
     * Expands only if the label hasn't changed since the request, so a recycled view with a new
     * label ignores a stale expand.
     */
    private fun labelStillValid(label: BeltatoInlineViewLabel): Boolean {
        return label == this.label
    }

    /**
     * Runs only when a shown view gets a new label inside a list. Collapses to zero first, then
     * fires the recycled callback before offerId is cleared. Nulling the callback makes it fire at
     * most once until it is set again. removeAllViews drops the previous campaign's content.
     */
    private fun prepareRecycledViewForRedisplay() {
        collapse(0)
        if (wasRecycledCallback != null) {
            wasRecycledCallback?.let {
                it()
            }
        }
        offerId = null
        wasRecycledCallback = null
        removeAllViews()
    }

    internal fun checkForSpecialCaseAncestor() {
        specialCaseAncestor = findSpecialCaseAncestor()
        // doOnDetach runs once, on the ancestor's next detach, or immediately if the ancestor is
        // not attached.
        specialCaseAncestor?.doOnDetach {
            wasDetachedCallback()
        }
    }

    internal fun collapse(toHeight: Int) {
        collapseHandler?.invoke(this, toHeight)
    }

    internal fun detachFromWindow() {
        // Lets callers force the detach path, including the super call and the wasDetachedCallback
        // check.
        onDetachedFromWindow()
    }

    internal fun expand(toHeight: Int, label: BeltatoInlineViewLabel) {
        if (labelStillValid(label)) {
            expandHandler?.invoke(this, toHeight)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // if a detached view does not have a special case ancestor it is no longer with the view hierarchy and must be considered clear of campaigns pending display
        if (specialCaseAncestor == null) {
            wasDetachedCallback()
        }
    }

    override fun onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach()
        // When a list reattaches this view, the view retries finding a campaign.
        tryRedisplayRecycledViewCallback?.invoke()
    }

    // use label setter to set label
    fun setLabel(label: BeltatoInlineViewLabel) {
        val oldLabel = this.label
        this.label = label
        // Recycling is assumed only when an offer is shown, the label actually changed and a list
        // ancestor exists. Otherwise the view only retries display.
        if( offerId != null && label != oldLabel && this.label != null && specialCaseAncestor!=null) {
            prepareRecycledViewForRedisplay()
        } else {
            tryRedisplayRecycledViewCallback?.invoke()
        }
    }
}
