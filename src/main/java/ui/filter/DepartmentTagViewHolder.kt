/*
 * Holds one selected department tag chip. init chooses the dark or light binding, wraps it in
 * SelectedFilterTagViews and wires clicks on the close view to pass the bound FilterEntryModel to
 * onCloseSelectedTag. Binding replaces the model that later clicks report.
 */
package ui.filter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.extensions.CaseStyle
import app.extensions.applyCaseType
import com.valvirex.velmedex.databinding.ItemFilterTagSelectedBinding
import com.valvirex.velmedex.databinding.ItemFilterTagSelectedDarkBinding
import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterEntryModel
import androidx.viewbinding.ViewBinding

class DepartmentTagViewHolder(
    itemView: View,
    isDarkTheme: Boolean,
    onCloseSelectedTag: (FilterEntryModel) -> Unit
) : RecyclerView.ViewHolder(itemView) {
    private val tagViews: SelectedFilterTagViews
    /**
     * Set by bindDepartmentTag. It is lateinit, so a click before the first bind throws.
     */
    private lateinit var departmentTag: FilterEntryModel

    init {
        val binding: ViewBinding = if (isDarkTheme) {
            ItemFilterTagSelectedDarkBinding.bind(itemView)
        } else {
            ItemFilterTagSelectedBinding.bind(itemView)
        }
        tagViews = SelectedFilterTagViews(binding, isDarkTheme)
        getContainer().setOnClickListener { notifyTagClicked(onCloseSelectedTag,it)}
    }

    private fun notifyTagClicked(function: (FilterEntryModel) -> Unit, view: View){
        function(departmentTag)
    }
    fun bindDepartmentTag(departmentTag: FilterEntryModel) {
        this.departmentTag = departmentTag
        // A null label sets null text.
        getTextView().text = departmentTag.label?.applyCaseType(CaseStyle.TITLE)
    }

    fun getContainer(): View {
        // Returns the close target, not a container; clicks on it remove the tag.
        return tagViews.getCloseImage()
    }

    fun getTextView(): TextView {
        return tagViews.getTextView()
    }
}
