/*
 * Sets the error icon of the orders empty-state view from a theme attribute. The attribute is
 * resolved against the binding's context, and the icon is shown with the resulting drawable or
 * hidden when the attribute does not resolve.
 */
package myorders2

import android.content.Context
import android.view.View
import com.valvirex.velmedex.databinding.ViewOrdersEmptyStateBinding
import androidx.core.content.ContextCompat
import app.core.util.resolveAttributeResourceId

class OrdersEmptyStateBinder(
    private val binding: ViewOrdersEmptyStateBinding
) {
    private val context: Context = binding.root.context

    fun showErrorIcon(errorIconAttribute: Int) {
        val errorIconId = context.resolveAttributeResourceId(errorIconAttribute)
        // 0 means the attribute did not resolve to a drawable
        if (errorIconId == 0) {
            binding.errorIcon.visibility = View.GONE
        } else {
            binding.errorIcon.setImageDrawable(
                ContextCompat.getDrawable(context, errorIconId)
            )
            binding.errorIcon.visibility = View.VISIBLE
        }
    }
}
