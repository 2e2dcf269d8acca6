/*
 * Tracks per-page state for one screen and keeps a list of the BeltatoInlineView objects found in
 * its activity's view tree. Construction runs a first scan with a no-op callback. Later scans go
 * through rateLimitedPopulateInlineViews, which hands the callback to a CallbackIntervalManager
 * that calls back into populateInlineViews. Each scan runs via runOnMain, replaces inlineViews
 * with a fresh depth-first search result and reports the views that have a special-case ancestor.
 */
package com.garnora.granifysdk.state

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.garnora.granifysdk.campaigns.inlineView.BeltatoInlineView
import com.garnora.granifysdk.helpers.CallbackIntervalManager
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.models.Carter
import com.garnora.granifysdk.models.PageIdentifier
import com.garnora.granifysdk.models.ScrollableView
import com.garnora.granifysdk.models.SliderMargins
import com.garnora.granifysdk.util.ThreadDispatcher
import java.util.Date

class PageInfo(
    val pageIdentifier: PageIdentifier,
    val startTime: Date = Date(),
    var currentActivity: FragmentActivity,
    var safeAreaCallback: (() -> SliderMargins?)? = null,
    var scrollableView: ScrollableView? = null,
    val scrapeIntervals: ArrayList<Int>
) {
    var carter: Carter? = null
    /**
     * Each scan replaces this list rather than appending to it, so code holding an earlier list
     * does not see later results.
     */
    var inlineViews = ArrayList<BeltatoInlineView>()
    private val scrapeIntervalManager = CallbackIntervalManager(scrapeIntervals, this::populateInlineViews)

    init {
        populateInlineViews {}
    }

    /**
     * Copies the page's identifier, activity, callbacks and intervals but restarts startTime at
     * now. Carter starts null, inlineViews starts empty, and the init block scans again.
     */
    constructor(oldPage: PageInfo) : this(
        oldPage.pageIdentifier,
        Date(),
        oldPage.currentActivity,
        oldPage.safeAreaCallback,
        oldPage.scrollableView,
        oldPage.scrapeIntervals,
    )


    private fun populateInlineViews(hasSpecialCaseAncestorCallback: (BeltatoInlineView) -> Unit) {
        ThreadDispatcher().runOnMain {
            Logger.write("PageInfo: Searching view hierarchy for BeltatoInlineVew objects", Level.DEBUG)
            val view = (currentActivity.findViewById<View>(android.R.id.content)) as ViewGroup
            inlineViews = searchForInlineViews(view)
            inlineViews.forEach {
                it.checkForSpecialCaseAncestor()
                if (it.specialCaseAncestor != null) {
                    hasSpecialCaseAncestorCallback(it)
                }
            }
        }
    }

    /**
     * Depth-first in child order: for content > [A, FrameLayout > [B]], the result is [A, B].
     */
    private fun searchForInlineViews(viewGroup: ViewGroup): ArrayList<BeltatoInlineView> {
        val inlineViewList = ArrayList<BeltatoInlineView>()
        val childCount = viewGroup.childCount
        for (i in 0 until childCount) {
            val childView = viewGroup.getChildAt(i)
            // A BeltatoInlineView matches first, so the search never descends into it, even when
            // it is itself a ViewGroup.
            when (childView) {
                is BeltatoInlineView -> {
                    inlineViewList.add(childView)
                }
                is ViewGroup -> {
                    inlineViewList.addAll(searchForInlineViews(childView))
                }
            }
        }
        return ArrayList(inlineViewList)
    }

    val path: String
        get() = pageIdentifier.path

    fun rateLimitedPopulateInlineViews(hasSpecialCaseAncestorCallback: (BeltatoInlineView) -> Unit) {
        // CallbackIntervalManager, built from scrapeIntervals, decides when a scan actually runs;
        // this method only forwards the callback to it.
        scrapeIntervalManager.invokeCallback(hasSpecialCaseAncestorCallback);
    }
}
