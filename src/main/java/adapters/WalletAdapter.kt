/*
 * Shows the account wallet as a list of sign-in prompt and card tiles, using ListAdapter so list
 * updates are diffed by WalletDiffCallback. Each AccountWalletUiModel subtype maps to a view type,
 * and each view type maps to a view-binding-backed holder. The holder receives the relevant click
 * callback at creation and the model (or the card it wraps) at bind time.
 */
package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.account.barclays.BarclaysSignInViewHolder
import com.valvirex.velmedex.databinding.AccountBarclaysTileLayoutBinding
import com.valvirex.velmedex.databinding.AccountCardComponentBinding
import com.valvirex.velmedex.presentation.home.profile.account.model.AccountWalletUiModel
import com.valvirex.velmedex.presentation.home.profile.wallet.barclays.OnBarclaysDeepLinkNavStatus
import com.valvirex.velmedex.presentation.home.shared.WalletItem
import views.ViewInflater
import wallet.BarclaysCardViewHolder

class WalletAdapter(
    private val onItemClick: (Int, WalletItem.BarclaysCardItem) -> Unit,
    private val onSignInClick: (OnBarclaysDeepLinkNavStatus) -> Unit
) : ListAdapter<AccountWalletUiModel, RecyclerView.ViewHolder>(WalletDiffCallback()) {

    /**
     * This is an exhaustive when over AccountWalletUiModel, so only the two view ids in the
     * companion can ever be returned.
     */
    override fun getItemViewType(position: Int) = when (currentList[position]) {
        is AccountWalletUiModel.BarclaysSignIn -> BARCLAYS_SUB
        is AccountWalletUiModel.BarclaysCardUiModel -> BARCLAYS_CARD
    }

    override fun getItemCount() = currentList.size

    /**
     * The cast matches the holder chosen for this position's view type. A card holder receives
     * only the card inside its UI model, not the wrapper.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cardItemState = currentList[position]
        when (holder) {
            is BarclaysSignInViewHolder -> holder.bind(
                cardItemState as AccountWalletUiModel.BarclaysSignIn
            )
            is BarclaysCardViewHolder -> holder.bind(
                (cardItemState as AccountWalletUiModel.BarclaysCardUiModel).card
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = ViewInflater.from(parent)
        return when (viewType) {
            // Bindings are inflated with attachToParent false, because RecyclerView attaches the
            // item view itself.
            BARCLAYS_SUB -> BarclaysSignInViewHolder(
                AccountCardComponentBinding.inflate(layoutInflater, parent, false),
                onSignInClick
            )
            BARCLAYS_CARD -> BarclaysCardViewHolder(
                AccountBarclaysTileLayoutBinding.inflate(
                    ViewInflater.from(parent),
                    parent,
                    false
                ),
                onItemClick
            )
            else -> throw IllegalArgumentException("${WalletAdapter::class.java.name} view type: $viewType not supported")
        }
    }

    /**
     * Identity is judged by runtime class alone, so any two card models count as the same item.
     * For example, replacing one card with another gives same-item but unequal contents, which
     * DiffUtil treats as a change and rebinds in place instead of a remove plus an insert.
     * Contents are compared with equals.
     */
    class WalletDiffCallback : DiffUtil.ItemCallback<AccountWalletUiModel>() {
        override fun areItemsTheSame(
            oldItem: AccountWalletUiModel,
            newItem: AccountWalletUiModel
        ) = oldItem::class.java == newItem::class.java

        override fun areContentsTheSame(
            oldItem: AccountWalletUiModel,
            newItem: AccountWalletUiModel
        ) = oldItem == newItem
    }

    companion object {
        private const val BARCLAYS_SUB = 1
        private const val BARCLAYS_CARD = 2
    }
}
