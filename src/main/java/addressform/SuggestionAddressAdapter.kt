/*
 * Backs an autocomplete dropdown of place suggestions, showing each suggestion's full address in a
 * row_autocomplete_address row.
 */
package addressform

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.valvirex.mobile.gap.R
import addresses.PlaceSuggestion
import app.ui.forms.inflateLayout as inflate

class SuggestionAddressAdapter(
    context: Context,
    private val items: MutableList<PlaceSuggestion>
) : ArrayAdapter<PlaceSuggestion>(context, R.layout.row_autocomplete_address, items) {

    class AutoCompleteViewHolder {
        lateinit var description: TextView
    }

    /**
     * A new row gets its holder stored in the view tag, so recycled rows skip findViewById. The !!
     * throws if the layout has no description view.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: AutoCompleteViewHolder
        val view: View

        if (convertView == null) {
            holder = AutoCompleteViewHolder()
            view = parent.inflate(R.layout.row_autocomplete_address)
            holder.description = view.findViewById(R.id.description)!!

            view.tag = holder
        } else {
            holder = convertView.tag as AutoCompleteViewHolder
            view = convertView
        }

        // Reads from the list given to the constructor, so position must fall within it.
        holder.description.text = items[position].fullAddress

        return view
    }
}
