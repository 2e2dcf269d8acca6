/*
 * Fills each row of item_measurement with a measurement string, optionally styled, and gives it a
 * spoken description.
 */
package dialog.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import res.R

internal class MeasurementAdapter(
  context: Context,
  resource: Int,
  objects: Array<out String?>,
  private val applyAT: Boolean
) : ArrayAdapter<String?>(context, resource, objects) {

  override fun getView(
    position: Int,
    convertView: View?,
    parent: ViewGroup
  ): View {
    // A recycled row is reused instead of being inflated again.
    val rowView = convertView ?: LayoutInflater.from(context)
        .inflate(R.layout.item_measurement, parent, false)
    val textView = rowView.findViewById<TextView>(R.id.measurement_text)
    val item = getItem(position)
    if (textView != null && item != null) {
      if (applyAT) {
        textView.setTextAppearance(R.style.measurement_text_appearance)
      }
      textView.text = item
      // Screen readers then read the symbols as units: 5'10" becomes 5feet10inches, with no spaces
      // added.
      textView.contentDescription = item.replace("\'", "feet").replace("\"", "inches")
    }
    return rowView
  }
}
