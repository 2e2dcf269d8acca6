/*
 * Returns the container and text view of a department tag from either the dark or light binding.
 * isDarkTheme must match the binding's real type, or the cast throws.
 */
package ui.filter

import android.view.View
import android.widget.TextView
import com.valvirex.velmedex.databinding.ItemDepartmentFilterTagBinding
import com.valvirex.velmedex.databinding.ItemDepartmentFilterTagDarkBinding
import androidx.viewbinding.ViewBinding

class DepartmentTagViews(private val binding: ViewBinding, private val isDarkTheme: Boolean) {

    fun getContainer(): View{
        return if (isDarkTheme) {
            (binding as ItemDepartmentFilterTagDarkBinding).containerTagDepartment
        } else {
            (binding as ItemDepartmentFilterTagBinding).containerTagDepartment
        }
    }

    /**
     * Both layouts use the same view name, but each binding type needs its own cast.
     */
    fun getTextView(): TextView {
        return if (isDarkTheme) {
            (binding as ItemDepartmentFilterTagDarkBinding).textFilterDepartment
        } else {
            (binding as ItemDepartmentFilterTagBinding).textFilterDepartment
        }
    }
}
