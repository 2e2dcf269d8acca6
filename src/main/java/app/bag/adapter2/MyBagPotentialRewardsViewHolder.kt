/*
 * Binds the bag row that shows potential reward points and a sign-in or create-account button. The
 * click listener and zero margins are applied once in init, when the holder is created. bind only
 * replaces the points text, so rebinding a recycled holder never registers the listener again.
 */
package app.bag.adapter2

import androidx.recyclerview.widget.RecyclerView
import app.core.util.setDebounceClickListener
import app.core.util.setMargins
import com.valvirex.velmedex.databinding.ItemMyBagPotentialRewardsBinding
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel

class MyBagPotentialRewardsViewHolder(
    private val binding: ItemMyBagPotentialRewardsBinding,
    onSignInClicked: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.myBagSignInOrCreateAccountButton.setDebounceClickListener { invokeSignIn(onSignInClicked) }
        binding.root.setMargins(
            topMarginDp = 0,
            bottomMarginDp = 0,
            leftMarginDp = 0,
            rightMarginDp = 0
        )
    }

    private fun invokeSignIn(signInClickListener: () -> Unit) = signInClickListener()

    fun bind(item: MyBagUIModel.MyBagPotentialRewardsItem) {
        binding.myBagPotentialPointsText.text = item.potentialPointsCopy
    }
}
