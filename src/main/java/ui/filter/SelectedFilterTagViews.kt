/*
 * Returns the close target and the text view of a selected filter tag from the dark or light
 * binding. The cast throws if isDarkTheme does not match the binding type.
 */
package ui.filter

import android.view.View
import android.widget.TextView
import com.valvirex.velmedex.databinding.ItemFilterTagSelectedBinding
import com.valvirex.velmedex.databinding.ItemFilterTagSelectedDarkBinding
import androidx.viewbinding.ViewBinding

class SelectedFilterTagViews(private val binding: ViewBinding, private val isDarkTheme: Boolean) {

    fun getCloseImage(): View {
        return if (isDarkTheme) {
            (binding as ItemFilterTagSelectedDarkBinding).imageFilterCloseSelectedTag
        } else {
            // The light layout uses the tag text itself as the close target
            (binding as ItemFilterTagSelectedBinding).textFilterSelectedTag
        }
    }

    /**
     * In the light layout this returns the same view as getCloseImage.
     */
    fun getTextView(): TextView {
        return if (isDarkTheme) {
            (binding as ItemFilterTagSelectedDarkBinding).textFilterSelectedTag
        } else {
            (binding as ItemFilterTagSelectedBinding).textFilterSelectedTag
        }
    }
}
