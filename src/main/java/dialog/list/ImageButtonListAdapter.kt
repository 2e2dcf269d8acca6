/*
 * Shows dialog items with a title, subtitle and icon in a ListAdapter, which diffs each new list
 * through ImageItemDiffCallback. Each holder keeps the action of the item it last bound. A click
 * anywhere on the row passes the displayed title to that action and then calls dismissAction.
 */
package dialog.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.common.databinding.ItemButtonImageListDialogBinding
import com.valvirex.common.ui.dialogs.ButtonListSelectionDialogImageItem
import util.ImageLoader

internal class ImageButtonListAdapter(private val dismissAction: () -> Unit) :
    ListAdapter<ButtonListSelectionDialogImageItem, ImageButtonListAdapter.ImageButtonViewHolder>(
        ImageButtonListAdapter.ImageItemDiffCallback()
    ) {

  override fun onBindViewHolder(
    optionHolder: ImageButtonViewHolder,
    position: Int
  ) {
    getItem(position).run { optionHolder.bind(this) }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): ImageButtonViewHolder {
    val binding =
      ItemButtonImageListDialogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return ImageButtonViewHolder(binding, dismissAction)
  }

  override fun getItemCount(): Int {
    return currentList.size
  }

  class ImageButtonViewHolder(
    private val binding: ItemButtonImageListDialogBinding,
    private val dismissAction: () -> Unit
  ) : RecyclerView.ViewHolder(binding.root) {

    init {
      // The listener is attached once per holder; bind only swaps the action it calls.
      itemView.setOnClickListener { handleClick(it) }
    }

    private lateinit var itemAction: (String) -> Unit

    private fun handleClick(view: View) {
      // The action gets the title as shown in the view, read back as a string, not a field of the
      // item.
      itemAction(binding.titleView.text.toString())
      dismissAction()
    }

    fun bind(dialogImageItem: ButtonListSelectionDialogImageItem) {
      binding.titleView.text = dialogImageItem.title
      binding.subtitleView.text = dialogImageItem.subtitle
      ImageLoader.load(binding.iconView, dialogImageItem.imageUrl)
      itemAction = dialogImageItem.action

    }
  }

  class ImageItemDiffCallback : DiffUtil.ItemCallback<ButtonListSelectionDialogImageItem>() {

    override fun areItemsTheSame(
      oldItem: ButtonListSelectionDialogImageItem,
      newItem: ButtonListSelectionDialogImageItem
    ): Boolean {
      // Both checks use equals, so any change to an item makes it count as a different item: it is
      // removed and reinserted rather than updated in place.
      return oldItem == newItem
    }

    override fun areContentsTheSame(
      oldItem: ButtonListSelectionDialogImageItem,
      newItem: ButtonListSelectionDialogImageItem
    ): Boolean {
      return oldItem == newItem
    }
  }
}
