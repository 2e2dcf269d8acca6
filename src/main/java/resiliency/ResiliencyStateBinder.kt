/*
 * Fills a resiliency state view from theme attributes. Each setter resolves an attribute to a
 * resource id and applies it to the icon, title or subtitle view.
 */
package resiliency

import android.view.View
import com.valvirex.velmedex.databinding.ViewCustomResiliencyStateBinding
import androidx.core.content.ContextCompat
import app.core.util.resolveAttributeResourceId

class ResiliencyStateBinder(private val binding: ViewCustomResiliencyStateBinding) {

    /**
     * The context is taken once from the bound root view and reused for every attribute lookup.
     */
    private val context = binding.root.context

    fun setErrorIcon(errorIconAttribute: Int) {
        val iconResolvedId = context.resolveAttributeResourceId(errorIconAttribute)
        // A resolved id of 0 hides the icon instead of loading a drawable, so a theme can leave
        // the icon out.
        if (iconResolvedId == 0) {
            binding.errorIcon.visibility = View.GONE
        } else {
            binding.errorIcon.setImageDrawable(ContextCompat.getDrawable(context, iconResolvedId))
            binding.errorIcon.visibility = View.VISIBLE
        }
    }

    fun setSubtitle(subtitleAttribute: Int) {
        val subtitleResolvedId = context.resolveAttributeResourceId(subtitleAttribute)
        binding.errorSubTitle.text = context.getText(subtitleResolvedId)
    }

    fun setTitle(titleAttribute: Int) {
        val titleResolvedId = context.resolveAttributeResourceId(titleAttribute)
        binding.errorTitle.text = context.getText(titleResolvedId)
    }

}
