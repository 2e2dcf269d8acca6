/*
 * Binds one bonus-cash card in a RecyclerView list. bind copies the title, description and
 * call-to-action text into the layout, stores the promo code and bar code, shows or hides the
 * call-to-action and rescales the three text sizes. The click listeners are set once in init and
 * read the stored fields only when clicked, so a recycled holder reports the values from its
 * latest bind call.
 */
package loyalty

import android.text.Spannable
import androidx.recyclerview.widget.RecyclerView
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import app.extensions.scaleTextSize
import com.valvirex.velmedex.databinding.ItemAccountRedesignBonusCashBinding
import com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign.model.OnAccountRedesignLoyaltyInformation
import com.valvirex.mobile.gap.R

internal class BonusCashViewHolder(
    private val binding: ItemAccountRedesignBonusCashBinding,
    private val onItemClick: () -> Unit,
    private val onBonusCashDetailClick: (Spannable, String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Both fields are null until the first bind, and the call-to-action listener reads them at
     * click time rather than capturing them.
     */
    private var promoCodeWithTitle: Spannable? = null
    private var barCode: String? = null

    init {
        itemView.setDebounceClickListener { onItemClick() }
        binding.cardCallToAction.setDebounceClickListener {
            // Details are only opened once both values have been bound
            promoCodeWithTitle?.let {
                barCode?.let {
                    onBonusCashDetailClick(promoCodeWithTitle!!, barCode!!)
                }
            }
        }
    }

    internal fun bind(bonusCashUiInfo: OnAccountRedesignLoyaltyInformation.AccountRedesignBonusCashUiInfo) {
        promoCodeWithTitle = bonusCashUiInfo.promoCodeWithTitle
        barCode = bonusCashUiInfo.barCode
        binding.cardTitle.text = bonusCashUiInfo.title
        binding.cardDescription.text = bonusCashUiInfo.description
        binding.cardCallToAction.text = bonusCashUiInfo.callToAction

        if (bonusCashUiInfo.showDetails) {
            binding.cardCallToAction.makeVisible()
        } else {
            binding.cardCallToAction.makeGone()
        }

        // Text sizes are applied again on every bind. The title and call-to-action share one
        // dimension, while the description uses a spacing dimension.
        binding.cardTitle.scaleTextSize(
            binding.root.context.resources.getDimension(R.dimen.card_promotion_description_text_size)
        )
        binding.cardDescription.scaleTextSize(
            binding.root.context.resources.getDimension(R.dimen.line_spacing_all_8)
        )
        binding.cardCallToAction.scaleTextSize(
            binding.root.context.resources.getDimension(R.dimen.card_promotion_description_text_size)
        )
    }
}
