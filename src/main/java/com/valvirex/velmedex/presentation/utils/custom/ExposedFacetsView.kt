/*
 * Shows a horizontal strip of chips: a Filter item first, then one item per exposed facet, then a
 * Sort item unless filter and sort are combined into one. updateFacets builds the list and
 * remembers its arguments. setFiltersCount and setSortLabel replay those arguments so the strip
 * rebuilds with the new count or label. Clicks travel from FacetAdapter's lambdas through the
 * private forwarders to the public callback properties.
 */
package com.valvirex.velmedex.presentation.utils.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import app.sticky.FacetAdapter
import app.sticky.SpacingItemDecoration

import com.valvirex.velmedex.databinding.ExposedFacetsViewBinding
import com.valvirex.mobile.gap.R

import facetitem.FacetItem

import facetdata.ExposedFacet

class ExposedFacetsView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyle: Int = 0,
	defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyle, defStyleRes) {

	private val binding: ExposedFacetsViewBinding = ExposedFacetsViewBinding.inflate(LayoutInflater.from(context),
		this, true)

	/**
	 * The adapter is first accessed in init, so it is created during construction. Its lambdas
	 * read the callback properties at click time, so reassigning onFilterClick and the others
	 * later still takes effect.
	 */
	private val facetsAdapter by lazy {
		FacetAdapter(
			triggerFilterClick = { onFilterCallback() },
			triggerSortClick = { onSortCallback() },
			triggerFacetClick = { facet, facetText ->
				onFacetCallback(facet, facetText)
			}
		)
	}



	/**
	 * These hold the last arguments given to updateFacets, which are reused when the count or sort
	 * label changes.
	 */
	private var submittedFacets: List<ExposedFacet> = emptyList()
	private var isCombinedFilterSort: Boolean = true

	var onFilterClick: () -> Unit = {}
	var onSortClick: () -> Unit = {}
	var onFacetClick: (facet: String, facetText: String) -> Unit = { _, _ -> }

	private var filtersCount: Int = 0

	/**
	 * While the adapter list is still empty, the count is only stored; it shows up on the next
	 * updateFacets call.
	 */
	fun setFiltersCount(count: Int) {
		filtersCount = count
		if (getCurrentList().isNotEmpty()) {
			updateFacets(submittedFacets, isCombinedFilterSort)
		}
	}

	private var sortLabel: String? = null

	fun setSortLabel(newLabel: String) {
		sortLabel = newLabel
		if (getCurrentList().isNotEmpty()) {
			updateFacets(submittedFacets, isCombinedFilterSort)
		}
	}

	/**
	 * The getter builds a new mutable list on every read, so updateFacets can insert into it
	 * without touching a list already handed to the adapter.
	 */
	private val defaultList: MutableList<FacetItem>
		get() = mutableListOf(
			FacetItem.Filter(
				title = if (isCombinedFilterSort) R.string.filter_plus_sort else R.string.filter,
				count = filtersCount
			),
			FacetItem.Sort(sortLabel)
		)

	init {
		binding.facetsRecyclerView.run {
			setHasFixedSize(false) // Allows resizing
			addItemDecoration(
				SpacingItemDecoration(
					// top padding
					paddingTop = resources.getDimension(R.dimen.margin_all_12).toInt(),
					// bottom padding
					paddingBottom = resources.getDimension(R.dimen.margin_all_12).toInt(),
					spacing = resources.getDimension(R.dimen.margin_all_12).toInt()
				)
			)
			layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
			adapter = facetsAdapter
		}
	}

	private fun onFacetCallback(facet: String, facetText: String) {
		onFacetClick(facet, facetText)
	}

	private fun onFilterCallback() {
		onFilterClick()
	}

	private fun onSortCallback() {
		onSortClick()
	}

	/**
	 * post defers the scroll to a later main-thread pass, after layout work already queued, so it
	 * applies to a newly submitted list.
	 */
	fun scrollToTop() {
		binding.facetsRecyclerView.post {
			binding.facetsRecyclerView.scrollToPosition(0)
		}
	}

	fun getCurrentList(): List<FacetItem> {
		return facetsAdapter.currentList.toList() // returning a copy of current list
	}

	/**
	 * Only Facet entries are returned; the Filter and Sort items are left out.
	 */
	val facets: List<FacetItem>
		get() = getCurrentList().filterIsInstance<FacetItem.Facet>()

	val itemCount: Int
		get() = facetsAdapter.itemCount

	fun updateFacets(facets: List<ExposedFacet>, isCombinedFilterSort: Boolean) {
		this.submittedFacets = facets
		this.isCombinedFilterSort = isCombinedFilterSort
		val updatedList = defaultList
		// Inserting at index 1 puts the facets between Filter and Sort. For example, two facets A
		// and B give [Filter, A, B, Sort]. In combined mode, Sort is then removed, leaving
		// [Filter, A, B].
		updatedList.addAll(1, facets.map { FacetItem.Facet(label = it.label, value = it.value, count = it.count) })
		facetsAdapter.setCombined(isCombinedFilterSort)
		if (isCombinedFilterSort) {
			updatedList.removeIf { it is FacetItem.Sort }
		}
		facetsAdapter.submitList(updatedList)
	}

}
