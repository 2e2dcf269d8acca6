/*
 * Turns a selected department into the UI data for an expandable two-level category list, with a
 * title and a hero image. Each child of the department becomes a parent row, and that child's own
 * children become its options. Each parent row also gets expand and collapse accessibility texts
 * built from string resources through the weak context reference. Afterwards the first parent row
 * may be marked expanded. The selectedPosition field is only written and read back by
 * setSelectedPosition and takes no part in the mapping.
 */
package departments

import android.content.Context
import app.ui.util.getFormattedStringOrEmpty
import app.ui.util.getStringOrEmpty
import com.valvirex.velmedex.domain.home.browse.shop.departments.model.DepartmentModel
import com.valvirex.velmedex.domain.home.browse.shop.departments.model.Usage
import com.valvirex.velmedex.presentation.home.browse.shop.departments.category.model.CategoriesUiData
import com.valvirex.velmedex.presentation.home.browse.shop.departments.category.model.DepartmentCategoryOptionsItem
import com.valvirex.velmedex.presentation.home.browse.shop.departments.category.model.ParentDepartmentCategoryData
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference

class DepartmentCategoryMapper(context: Context) {
    /**
     * The context is held weakly so the mapper does not keep it alive; the string helpers receive
     * the reference itself rather than a resolved context.
     */
    private val contextRef = WeakReference(context)
    private var selectedPosition: Int = 0

    fun toCategoriesUiData(selectedDepartment: DepartmentModel): CategoriesUiData {
        val parentDepartmentList = mutableListOf<ParentDepartmentCategoryData>()

        // A null children list leaves parentDepartmentList empty, so the result carries only the
        // name and image.
        selectedDepartment.children?.forEach { parentChild ->
            val childDepartmentList = parentChild.buildChildOptions()
            parentDepartmentList.add(
                ParentDepartmentCategoryData(
                    id = parentChild.id,
                    name = parentChild.name,
                    children = childDepartmentList,
                    deepLink = parentChild.deepLink,
                    newDeepLink = parentChild.newDeepLink,
                    expandedContentDescription = getFormattedStringOrEmpty(contextRef, R.string.text_departments_accessibility_expanded, *arrayOf(parentChild.name)),
                    collapsedContentDescription = getFormattedStringOrEmpty(contextRef, R.string.text_departments_accessibility_collapsed, *arrayOf(parentChild.name)),
                    expandedActionText = getStringOrEmpty(contextRef,R.string.text_departments_accessibility_action_expand),
                    collapsedActionText = getStringOrEmpty(contextRef,R.string.text_departments_accessibility_action_collapse)
                )
            )
        }

        // The first row opens when it is the only row or its name is a section name; for example,
        // ["Categories", "Shoes"] and ["Shoes"] open the first row, while ["Shoes", "Bags"] opens
        // none.
        if (parentDepartmentList.isNotEmpty() && (parentDepartmentList.size == 1 || parentDepartmentList[0].name.matchesSection())) {
            parentDepartmentList[0].isExpanded = true
        }

        return CategoriesUiData(
            selectedDepartment.name,
            selectedDepartment.images.firstOrNull { it.usage == Usage.HERO_IMAGE }?.url,
            parentDepartmentList
        )
    }

    /**
     * A null children list on the parent gives an empty options list, never null.
     */
    private fun DepartmentModel.buildChildOptions(): List<DepartmentCategoryOptionsItem> {
        return this.children?.map { child ->
            DepartmentCategoryOptionsItem(
                name = child.name,
                id = child.id,
                deepLink = child.deepLink,
                newDeepLink = child.newDeepLink,
                redirectUrl = child.customUrl
            )
        } ?: emptyList()
    }

    private fun String.matchesSection(): Boolean {
        // This compares against enum constant names ignoring case, so "activities" matches
        // ACTIVITIES but "Activity" matches nothing.
        return DepartmentSection.entries.any { it.name.equals(this, ignoreCase = true) }
    }

    /**
     * This stores the position and returns the same value unchanged.
     */
    fun setSelectedPosition(parentPosition: Int): Int {
        this.selectedPosition = parentPosition
        return selectedPosition
    }

    enum class DepartmentSection {
        CATEGORIES,
        ACTIVITIES
    }
}
