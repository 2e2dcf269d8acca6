/*
 * Shows a fixed list of account option models in a RecyclerView, choosing one of six row layouts
 * per item by its model class. getItemViewType maps each model to a type code, onCreateViewHolder
 * inflates the matching binding and wraps it in a holder, and onBindViewHolder casts the item at
 * that position back to the model the holder expects. Click callbacks passed in are handed to
 * holders when they are created, so every row of a kind reports through the same function. Switch
 * rows get their own callback, which also receives a function that sets the switch state.
 */
package account.options

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemAccountRedesignSeparatorBinding
import com.valvirex.velmedex.databinding.ItemAccountRedesignSignOutBinding
import com.valvirex.velmedex.databinding.ItemAccountRedesignSimpleOptionBinding
import com.valvirex.velmedex.databinding.ItemAccountRedesignSwitchOptionBinding
import com.valvirex.velmedex.databinding.ItemAccountRedesignTextOptionBinding
import com.valvirex.velmedex.databinding.ItemAccountTitleOptionBinding
import com.valvirex.velmedex.presentation.home.profile.account.model.OptionSeparatorObject
import com.valvirex.velmedex.presentation.home.profile.account.model.SignOutOptionObject
import com.valvirex.velmedex.presentation.home.profile.account.model.SimpleOptionModel
import com.valvirex.velmedex.presentation.home.profile.account.model.SimpleTextModel
import com.valvirex.velmedex.presentation.home.profile.account.model.SwitchOptionModel
import com.valvirex.velmedex.presentation.home.profile.account.model.TextOptionModel
import account.options.AccountOption
import app.ui.forms.inflater

/**
 * The adapter only reads the options list, so its size and item types stay as given at
 * construction.
 */
class AccountOptionsAdapter(
  private val options: List<AccountOption>,
  private val onItemClick: (id: Int) -> Unit,
  private val onSwitchItemClick: (id: Int, switchValue: Boolean, updateSwitch: (Boolean) -> Unit) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * View type codes shared by getItemViewType and onCreateViewHolder; each must stay distinct,
   * because a duplicate would send two model kinds to one layout and break the cast in
   * onBindViewHolder.
   */
  companion object {
    private const val ITEM_TITLE_OPTION = 0
    private const val ITEM_SIMPLE_OPTION = 1
    private const val ITEM_SIGN_OUT = 2
    private const val ITEM_SEPARATOR = 3
    private const val ITEM_SWITCH_OPTION = 4
    private const val ITEM_TEXT_OPTION = 5
  }

  /**
   * Dispatches on the holder's class, not the view type; the cast holds because the holder was
   * created from the type getItemViewType gave for this same item.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (holder) {
      is AccountTitleOptionViewHolder -> {
        val simpleTextModel = options[position] as SimpleTextModel
        holder.bindTitleOption(simpleTextModel)
      }

      is SimpleOptionViewHolder -> {
        val simpleOptionModel = options[position] as SimpleOptionModel
        holder.bind(simpleOptionModel)
      }

      is SignOutViewHolder -> {
        val signOutOptionModel = options[position] as SignOutOptionObject
        holder.bind(signOutOptionModel)
      }

      is SwitchOptionViewHolder -> {
        val switchOptionModel = options[position] as SwitchOptionModel
        holder.bind(switchOptionModel)
      }

      is TextOptionViewHolder -> {
        val textOptionModel = options[position] as TextOptionModel
        holder.bind(textOptionModel)
      }

      is SeparatorViewHolder -> {
        val separatorModel = options[position] as OptionSeparatorObject
        holder.bind(separatorModel)
      }
    }
  }

  /**
   * Any item not matched above gets the separator type, so the list may hold only the five matched
   * model types or OptionSeparatorObject; any other item throws at the separator cast when bound.
   */
  override fun getItemViewType(position: Int): Int = when (options[position]) {
    is SimpleTextModel -> {
      ITEM_TITLE_OPTION
    }

    is SimpleOptionModel -> {
      ITEM_SIMPLE_OPTION
    }

    is SignOutOptionObject -> {
      ITEM_SIGN_OUT
    }

    is SwitchOptionModel -> {
      ITEM_SWITCH_OPTION
    }

    is TextOptionModel -> {
      ITEM_TEXT_OPTION
    }

    else -> ITEM_SEPARATOR
  }

  override fun getItemCount() = options.size

  /**
   * Title and separator holders get no callback, while simple, text and sign-out rows all share
   * onItemClick.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = parent.inflater
    return when (viewType) {
      ITEM_TITLE_OPTION -> {
        val itemBinding = ItemAccountTitleOptionBinding.inflate(inflater, parent, false)
        AccountTitleOptionViewHolder(itemBinding)
      }

      ITEM_SIMPLE_OPTION -> {
        val itemBinding = ItemAccountRedesignSimpleOptionBinding.inflate(inflater, parent, false)
        SimpleOptionViewHolder(itemBinding, onItemClick)
      }

      ITEM_TEXT_OPTION -> {
        val itemBinding = ItemAccountRedesignTextOptionBinding.inflate(inflater, parent, false)
        TextOptionViewHolder(itemBinding, onItemClick)
      }

      ITEM_SIGN_OUT -> {
        val itemBinding = ItemAccountRedesignSignOutBinding.inflate(inflater, parent, false)
        SignOutViewHolder(itemBinding, onItemClick)
      }

      ITEM_SWITCH_OPTION -> {
        val itemBinding = ItemAccountRedesignSwitchOptionBinding.inflate(inflater, parent, false)
        SwitchOptionViewHolder(itemBinding, onSwitchItemClick)
      }

      ITEM_SEPARATOR -> {
        val itemBinding = ItemAccountRedesignSeparatorBinding.inflate(inflater, parent, false)
        SeparatorViewHolder(itemBinding)
      }

      else -> {
        throw IllegalArgumentException("This is not a valid view type for AccountNewOptionsAdapter")
      }
    }
  }
}
