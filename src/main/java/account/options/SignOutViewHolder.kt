/*
 * Renders the sign-out row and, when its card button is tapped, calls the shared click callback
 * with the fixed id 10, so the receiver tells sign-out apart from other rows only by that id.
 */
package account.options

import androidx.recyclerview.widget.RecyclerView
import app.core.util.setDebounceClickListener
import com.valvirex.velmedex.databinding.ItemAccountRedesignSignOutBinding
import com.valvirex.velmedex.presentation.home.profile.account.model.SignOutOptionObject

private const val ID_SIGN_OUT = 10

class SignOutViewHolder(
  private val binding: ItemAccountRedesignSignOutBinding,
  private val onClickAction: (Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

  fun bind(option: SignOutOptionObject) {
    binding.cardButton.setDebounceClickListener {
      invokeClickAction()
    }
  }

  private fun invokeClickAction() = onClickAction(ID_SIGN_OUT)
}
