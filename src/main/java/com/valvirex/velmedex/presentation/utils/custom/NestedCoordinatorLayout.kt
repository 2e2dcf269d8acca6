/*
 * The layout takes part in nested scrolling in two roles. As a parent, CoordinatorLayout's own
 * handlers run first; as a child, a NestedScrollingChildHelper forwards what is left upward. Each
 * parent callback is paired with one child call (start with start, pre-scroll with pre-scroll,
 * scroll with scroll, stop with stop), so the outer parent sees one session for each inner
 * session. The helper holds the child-side state, and every NestedScrollingChild3 method delegates
 * to it.
 */
package com.valvirex.velmedex.presentation.utils.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.NestedScrollingChild3
import androidx.core.view.NestedScrollingChildHelper

/**
 * A CoordinatorLayout that is also a nested-scrolling child: the scrolls of its children reach its
 * own behaviours first and then the scrolling parent it sits in (the product list's app bar).
 */
class NestedCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr), NestedScrollingChild3 {

    /**
     * Nested scrolling is enabled from construction, so forwarding to an outer parent needs no
     * setup call.
     */
    private val helper = NestedScrollingChildHelper(this).apply { isNestedScrollingEnabled = true }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        // The behaviours are asked first. startNestedScroll sits left of the ||, so it still runs
        // whether or not they accept, and the outer parent always gets its chance.
        val handled = super.onStartNestedScroll(child, target, axes, type)
        return startNestedScroll(axes, type) || handled
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // Example: with dy 30, the behaviours take 10 and the parent is offered 20. If the parent
        // takes all 20, consumed[1] reports 30 to the scrolling child.
        val ownConsumed = IntArray(2)
        super.onNestedPreScroll(target, dx, dy, ownConsumed, type)
        val parentConsumed = IntArray(2)
        dispatchNestedPreScroll(dx - ownConsumed[0], dy - ownConsumed[1], parentConsumed, null, type)
        consumed[0] = parentConsumed[0] + ownConsumed[0]
        consumed[1] = parentConsumed[1] + ownConsumed[1]
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray
    ) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)
        // The child's consumed and unconsumed distances go upward as they were received, after the
        // behaviours have reacted to them.
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null, type, consumed)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        super.onStopNestedScroll(target, type)
        // The session is stopped after the behaviours, so the outer parent's session ends last,
        // the reverse of the order in onStartNestedScroll.
        stopNestedScroll(type)
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        // The enabled flag lives in the helper, which its start and dispatch calls consult.
        helper.isNestedScrollingEnabled = enabled
    }

    override fun isNestedScrollingEnabled(): Boolean = helper.isNestedScrollingEnabled

    override fun startNestedScroll(axes: Int, type: Int): Boolean = helper.startNestedScroll(axes, type)

    override fun stopNestedScroll(type: Int) = helper.stopNestedScroll(type)

    override fun hasNestedScrollingParent(type: Int): Boolean = helper.hasNestedScrollingParent(type)

    override fun dispatchNestedScroll(
        dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?, type: Int, consumed: IntArray
    ) = helper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed)

    override fun dispatchNestedScroll(
        dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?, type: Int
    ): Boolean = helper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type)

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?, type: Int): Boolean =
        helper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
}
