/*
 * Drives a two-level expandable list of department categories: parent rows come from the supplied
 * list, and each parent's option rows are its children. Binding hands the click and deep-link
 * callbacks on to the view holders, and child rows also receive their parent's id and name. When a
 * parent expands, the adapter reports the position to the caller and records a
 * hierarchy-navigation event naming the brand, department and parent category. The parent count is
 * captured once at construction, so the last-row flag assumes the list does not change size
 * afterwards.
 */
package app.shop.departments

import android.view.ViewGroup
import app.analytics.navigation.CategoryPath
import app.analytics.navigation.CategoryTrail
import app.analytics2.ScreenAnalyticsTracker
import app.departments2.DepartmentCategoryOptionViewHolder
import app.departments2.ParentDepartmentCategoryViewHolder
import app.ui.expandable.ExpandableAdapter
import app.ui.forms.inflateLayout as inflate
import com.valvirex.velmedex.presentation.home.browse.shop.departments.category.model.DepartmentCategoryOptionsItem
import com.valvirex.velmedex.presentation.home.browse.shop.departments.category.model.ParentDepartmentCategoryData
import com.valvirex.mobile.gap.R
import kotlin.reflect.KFunction3

/**
 * list is the same collection handed to the base adapter and is indexed directly by parent
 * position in the bindings and the expansion listener.
 */
class DepartmentCategoryAdapter(
    private val brandCode: String,
    private val departmentName: String,
    private val shopAnalytics: ScreenAnalyticsTracker,
    private val list: List<ParentDepartmentCategoryData>,
    private val onCategoryCallback: (parentId: String, parentName: String, childId: String, childName: String?) -> Unit,
    onExpandedPosition: (Int) -> Unit,
    private val onDeepLinkTriggered: (deepLink: String, newDeepLink: String?, isGiftCard: Boolean) -> Unit
) : ExpandableAdapter<ParentDepartmentCategoryData,
        DepartmentCategoryOptionsItem,
        ParentDepartmentCategoryViewHolder,
        DepartmentCategoryOptionViewHolder>(list) {

    /**
     * Declared above the init block so this zero is assigned first; init then overwrites it with
     * list.size. If init were moved above this line, the initializer would reset the count to 0.
     */
    private var parentCount = 0
    override fun onCreateParentViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ParentDepartmentCategoryViewHolder {
        return ParentDepartmentCategoryViewHolder(
            parent.inflate(R.layout.item_department_category)
        )
    }

    /**
     * The parent's id and name are read from list by position, so the child knows which category
     * it belongs to when its click callback fires.
     */
    override fun onBindChildViewHolder(
        childViewHolder: DepartmentCategoryOptionViewHolder,
        parentPosition: Int,
        childPosition: Int,
        child: DepartmentCategoryOptionsItem
    ) {
        childViewHolder.bind(
            parentCategoryId = list[parentPosition].id,
            parentCategory = list[parentPosition].name,
            departmentCategory = child,
            onItemClick = onCategoryCallback,
            onDeepLinkTriggered = onDeepLinkTriggered
        )
    }

    override fun onBindParentViewHolder(
        parentViewHolder: ParentDepartmentCategoryViewHolder,
        parentPosition: Int,
        parent: ParentDepartmentCategoryData
    ) {
        // The expanded state is applied before bind, so the holder already shows the right state
        // when it binds the item.
        parentViewHolder.setExpanded(parent.isExpanded)
        parentViewHolder.bind(
            item = parent,
            onCategoryCallback = onCategoryCallback,
            onDeepLinkTriggered = onDeepLinkTriggered,
            setLastParentCategory = parentPosition == parentCount - 1
        )
    }

    override fun onCreateChildViewHolder(
        child: ViewGroup,
        viewType: Int
    ): DepartmentCategoryOptionViewHolder {
        return DepartmentCategoryOptionViewHolder(
            child.inflate(R.layout.item_department_category_option)
        )
    }

    init {
        setExpandable(true)
        parentCount = list.size
        // Only expansion is handled: collapse does nothing and records no analytics event.
        setExpansionListener(object : ExpansionListener {
            override fun onParentExpanded(parentPosition: Int) {
                onExpandedPosition(parentPosition)
                // Records the parent level only, so the deeper trail and path levels are passed as
                // null.
                shopAnalytics.trackHierarchyNavigation(
                    CategoryTrail(
                        brandCode,
                        list[parentPosition].name,
                        null,
                        null
                    ), CategoryPath(
                        departmentName,
                        list[parentPosition].name,
                        null
                    )

                )
            }

            override fun onParentCollapsed(parentPosition: Int) {}
        })
    }

}
