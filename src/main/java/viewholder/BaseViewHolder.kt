package viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A child row of an expandable list ([app.ui.expandable.ExpandableAdapter]). */
abstract class BaseViewHolder<C>(itemView: View) : RecyclerView.ViewHolder(itemView)
