/*
 * Lists store-hour strings one per row and bolds the row for the current day. currentDay is
 * treated as one-based, and each row's position is compared against it.
 */
package app.featured2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.forms.inflater as layoutInflater
import com.valvirex.velmedex.databinding.ItemStoreHoursBinding

class StoreHoursAdapter(
    private var data: List<String>,
    private val currentDay: Int
) : RecyclerView.Adapter<StoreHoursViewHolder>() {

    override fun onBindViewHolder(holder: StoreHoursViewHolder, position: Int) {
        // currentDay 1 highlights position 0; a currentDay of 0 or greater than data.size
        // highlights no row.
        holder.bindStoreHour(data[position], (position == currentDay - 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreHoursViewHolder {
        val binding = ItemStoreHoursBinding.inflate(
            parent.layoutInflater,
            parent,
            false
        )
        return StoreHoursViewHolder(binding)
    }

    override fun getItemCount() = data.size
}
