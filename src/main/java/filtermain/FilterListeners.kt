package filtermain

import com.valvirex.velmedex.presentation.home.shop.filter.FilterKey

/** Told how many entries a detail page has selected. */
interface FilterCountListener {
    fun onFilterCountChanged(filterKey: FilterKey, count: Int)
}

/** Told which filter page (a key id) the main page opened. */
interface FilterPageListener {
    fun onFilterPageSelected(pageData: String)
}

/** The main page: lists the filter keys. */
interface FilterKeysView {
    fun setFilterKeys(keys: List<String>)
}
