/*
 * Turns a list of size items into up to three display labels, and checks whether the list holds a
 * lone regular-size filter. The list must hold only FilterSizeTabModel items or only
 * ModelSizeUiModel items. The private cast helpers test every element and return null otherwise,
 * so a mixed list yields three null labels. Filter tab labels get an item-count suffix when items
 * are selected.
 */
package app.extensions

import android.content.Context
import app.featured.model.ModelSizeUiModel
import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterSizeTabModel
import com.valvirex.mobile.gap.R

@Suppress("UNCHECKED_CAST")
fun List<Any>.buildSizeLabels(
    context: Context
): Triple<String?, String?, String?> {
    val filterList = asFilterSizeTabList()
    val modelList = asModelSizeList()

    var l1: String? = null
    var l2: String? = null
    var l3: String? = null

    // An empty list passes both type checks, so this branch runs and all three labels stay null.
    if (filterList != null) {
        // More than three items gives no labels at all, not just the first three.
        if (filterList.size > 3) return Triple(null, null, null)
        filterList.forEachIndexed { i, model ->
            when (i) {
                0 -> l1 = model.formatSizeLabel(context)
                1 -> l2 = model.formatSizeLabel(context)
                2 -> l3 = model.formatSizeLabel(context)
            }
        }
    } else if (modelList != null) {
        if (modelList.size > 3) return Triple(null, null, null)
        modelList.forEachIndexed { i, model ->
            when (i) {
                0 -> l1 = model.label
                1 -> l2 = model.label
                2 -> l3 = model.label
            }
        }
    }

    return Triple(l1, l2, l3)
}

fun FilterSizeTabModel.formatSizeLabel(context: Context): String {
    return label?.let {
        // Above zero selected items, the label and the count go into the format resource;
        // otherwise the plain label is used, and a null label gives "".
        if (selectedItems > 0) {
            context.getString(R.string.update_label_with_item_count_format, it, selectedItems)
        } else {
            it
        }
    }.orEmpty()
}

@Suppress("UNCHECKED_CAST")
fun List<Any>.hasRegularSizeFilter(context: Context): Boolean {
    val filterList = asFilterSizeTabList() ?: return false
    // Exactly one filter tab is required; its label is compared with the resource text, ignoring
    // case.
    if (filterList.size != 1) return false
    return filterList.firstOrNull()?.label?.equals(
        context.getString(R.string.regular_size_filter),
        ignoreCase = true
    ) == true
}

@Suppress("UNCHECKED_CAST")
private fun List<Any>.asFilterSizeTabList(): List<FilterSizeTabModel>? =
    if (this.all { it is FilterSizeTabModel }) this as List<FilterSizeTabModel> else null

@Suppress("UNCHECKED_CAST")
private fun List<Any>.asModelSizeList(): List<ModelSizeUiModel>? =
    if (this.all { it is ModelSizeUiModel }) this as List<ModelSizeUiModel> else null
