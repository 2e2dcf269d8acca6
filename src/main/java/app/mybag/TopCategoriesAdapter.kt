/*
 * Displays divisions as top-category rows, and each holder forwards clicks to onCategoryClicked.
 */
package app.mybag

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bag.adapter2.EmptyBagCategoryViewHolder
import app.ui.forms.inflater
import com.valvirex.velmedex.databinding.ItemEmptyBagTopCategoriesBinding
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Division

class TopCategoriesAdapter(
    private val onCategoryClicked: (Division) -> Unit
) : RecyclerView.Adapter<EmptyBagCategoryViewHolder>() {

    /**
     * Starts empty, so the count is zero until setDivisions is called.
     */
    private var divisions: List<Division> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmptyBagCategoryViewHolder {
        return EmptyBagCategoryViewHolder(
            ItemEmptyBagTopCategoriesBinding.inflate(parent.inflater, parent, false),
            onCategoryClicked
        )
    }

    override fun onBindViewHolder(holder: EmptyBagCategoryViewHolder, position: Int) {
        holder.bind(divisions[position])
    }

    override fun getItemCount() = divisions.size

    /**
     * Only the stored reference changes here. No change notification is issued, so the caller must
     * refresh the rows.
     */
    fun setDivisions(newDivisions: List<Division>) {
        divisions = newDivisions
    }
}
