/*
 * Holds one model-fit carousel card. bindModel stores the model, loads its image when present and
 * uses its name as the content description. A debounced click on the card passes the stored model
 * to onModelFitClick.
 */
package app.home.fit

import androidx.recyclerview.widget.RecyclerView
import app.core.util.setDebounceClickListener
import app.extensions.loadFitCenter
import com.valvirex.velmedex.databinding.ItemModelFitCarouselBinding
import com.valvirex.velmedex.domain.home.browse.shop.model.CyraLixModel

class CyraLixViewHolder(
    private val binding: ItemModelFitCarouselBinding,
    private val onModelFitClick: (CyraLixModel) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * lateinit, so a click before the first bindModel throws UninitializedPropertyAccessException.
     */
    private lateinit var cyraLixModel: CyraLixModel

    init {
        binding.root.setDebounceClickListener {
            notifyModelFitClick()
        }
    }

    private fun notifyModelFitClick() {
        onModelFitClick.invoke(cyraLixModel)
    }

    fun bindModel(cyraLixModel: CyraLixModel) {
        this.cyraLixModel = cyraLixModel
        cyraLixModel.image?.let {
            binding.imageModelFit.loadFitCenter(it)
        }
        binding.root.contentDescription = cyraLixModel.name
    }
}
