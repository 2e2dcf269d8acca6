/*
 * Shows a fixed list of dialog items as clickable text rows in a RecyclerView. On bind, the
 * adapter hands each row's text and action to its view holder. A click on the row's text runs that
 * action and then dismissAction. The background color is chosen once per holder, at creation, from
 * the two flags passed in.
 */
package dialog.list

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.common.ui.dialogs.ButtonListSelectionDialogItem
import com.google.android.material.textview.MaterialTextView
import com.valvirex.mobile.gap.R
import accessibility.AccessibilityUtils
import views.ViewInflater

internal class ButtonListAdapter(
  private val items: List<ButtonListSelectionDialogItem>,
  private val dismissAction: () -> Unit,
  private val isDark: Boolean,
  private val isBRRedesign: Boolean
) : RecyclerView.Adapter<ButtonListAdapter.ButtonViewHolder>() {

  override fun onBindViewHolder(
    holder: ButtonViewHolder,
    position: Int
  ) {
    // The action is taken from the item at bind time, so a recycled holder runs the action of the
    // item it now shows.
    items[position]
        .run { holder.bind(text, getAction()) }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): ButtonViewHolder {
    val builder = ViewInflater.inflate(
        parent, R.layout.item_button_list_dialog
    )
    return ButtonViewHolder(builder, dismissAction, isDark, isBRRedesign)
  }

  override fun getItemCount() = items.size

  class ButtonViewHolder(
    itemView: View,
    private val dismissAction: () -> Unit,
    isBr: Boolean,
    isBRRedesign: Boolean
  ) : RecyclerView.ViewHolder(itemView) {
    /**
     * Assigned in bind; it must be set before any click reaches handleClick.
     */
    private lateinit var itemAction: () -> Unit
    private val textView: MaterialTextView = itemView.findViewById(R.id.button_title_view)

    init {
      textView.setOnClickListener { handleClick(it) }
      applyBackground(isBr, isBRRedesign)
    }

    /**
     * The item action runs before the dialog is dismissed.
     */
    private fun handleClick(view: View) {
      itemAction()
      dismissAction()
    }

    /**
     * A background is set only when isBr is true; isRedesign then picks between the two colors and
     * otherwise has no effect.
     */
    private fun applyBackground(isBr: Boolean, isRedesign: Boolean) {
      if (isBr) {
        if (isRedesign) {
          textView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.redesign_background))
        } else {
          textView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.dark_background))
        }
      }
    }

    fun bind(text: String, action: () -> Unit) {
      this.textView.apply {
        this.text = text
        contentDescription = text
        // Marks the text view as a Button for accessibility services, so it is announced like a
        // button.
        AccessibilityUtils
            .setAccessibilityClassName(
                this@apply,
                Button::class.java.name
            )
      }.also { itemAction = action }
    }
  }
}
