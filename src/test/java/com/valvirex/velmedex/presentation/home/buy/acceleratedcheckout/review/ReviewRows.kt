package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.checkout.ui.AcceleratedReviewAdapter
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.model.AcceleratedReviewItem

/** The one-page review's laid-out row of the first item of type T, or null while the list has none (tests read and click the review through it). */
inline fun <reified T : AcceleratedReviewItem> Activity.reviewRow(): View? {
    val list = findViewById<RecyclerView>(R.id.recycler_accelerated_review_items) ?: return null
    val index = (list.adapter as AcceleratedReviewAdapter).currentList.indexOfFirst { it is T }
    return if (index < 0) null else list.findViewHolderForAdapterPosition(index)?.itemView
}

/** Every text the row shows, one a line. */
inline fun <reified T : AcceleratedReviewItem> Activity.reviewRowText(): String = reviewRow<T>()?.let(::rowTexts).orEmpty().joinToString("\n")

fun rowTexts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { rowTexts(view.getChildAt(it)) }
    else -> emptyList()
}
