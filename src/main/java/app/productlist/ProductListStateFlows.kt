/*
 * Groups the product list's metadata as mutable state flows, each value wrapped in Success, so the
 * paging source can publish first-page results and collectors can observe each piece separately.
 */
package app.productlist

import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterEntryModel
import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterModel
import com.valvirex.velmedex.domain.home.browse.search.model.RedirectModel
import com.valvirex.velmedex.domain.home.browse.search.model.SortOption
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Each default holds until a first page succeeds: totalResults starts at -1, the same value load
 * writes when the response has no total, and the lists and category name start empty.
 */
data class ProductListStateFlows(
    val totalResults: MutableStateFlow<Success<Int>> = MutableStateFlow(Success(-1)),
    val departmentTags: MutableStateFlow<Success<ArrayList<FilterEntryModel>>> = MutableStateFlow(Success(ArrayList())),
    val filters: MutableStateFlow<Success<ArrayList<FilterModel>>> = MutableStateFlow(Success(ArrayList())),
    val sortOptions: MutableStateFlow<Success<ArrayList<SortOption>>> = MutableStateFlow(Success(ArrayList())),
    val redirectModel: MutableStateFlow<Success<RedirectModel>> = MutableStateFlow(
        Success(
            RedirectModel(null, null, null, null),
        ),
    ),
    val categoryName: MutableStateFlow<Success<String>> = MutableStateFlow(Success("")),
)
