/*
 * Shows an account card whose tapped view passes the current deep-link navigation status to the
 * caller's onSignInClick. bind styles the card from the UI model and resets the status to Idle.
 * When the model's status is Requested, bind sets Triggered and clicks the view in code, so the
 * callback gets Triggered instead of Idle. navStatus is the one piece of state shared by bind and
 * the click handler.
 */
package app.account.barclays

import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.core.util.applyUnderline
import app.core.util.setDebounceClickListener
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.AccountCardComponentBinding
import com.valvirex.velmedex.presentation.home.profile.account.model.AccountWalletUiModel
import com.valvirex.velmedex.presentation.home.profile.wallet.barclays.OnBarclaysDeepLinkNavStatus

class BarclaysSignInViewHolder(
    private val binding: AccountCardComponentBinding,
    private val onSignInClick: (OnBarclaysDeepLinkNavStatus?) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Reset on each bind, so a recycled holder does not carry Triggered into another item.
     */
    private var navStatus: OnBarclaysDeepLinkNavStatus = OnBarclaysDeepLinkNavStatus.Idle

    init {
        // Set once per holder; navStatus is read when the click happens, not when the listener is
        // set.
        binding.b.setDebounceClickListener { onSignInTapped() }
    }

    private fun onSignInTapped() {
        onSignInClick(navStatus)
    }

    fun bind(barclaysSignIn: AccountWalletUiModel.BarclaysSignIn) = with(binding) {
        if (BrandConfig.getDefault().getBrand() != Brand.OldNavy) {
            binding.b.apply { text = text.applyUnderline() }
        }
        barclaysSignIn.cardUiModel.apply {
            c.cardElevation = cardElevation
            c.strokeWidth = cardStrokeWidth
            c.setCardBackgroundColor(cardBackgroundColor)
        }
        // The reset comes before the check, so a user tap after an ordinary bind sends Idle.
        navStatus = OnBarclaysDeepLinkNavStatus.Idle
        // A pending deep link starts the sign-in flow right away
        if (barclaysSignIn.onBarclaysDeepLinkNavStatus == OnBarclaysDeepLinkNavStatus.Requested) {
            navStatus = OnBarclaysDeepLinkNavStatus.Triggered
            // performClick goes through the listener set in init, which passes the now-Triggered
            // status to onSignInClick.
            b.performClick()
        }
    }
}
