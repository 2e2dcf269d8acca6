package extensions

import androidx.recyclerview.widget.RecyclerView

/** The list settings the app's content lists share: rows do not change the list's own size. */
fun applyDefaults(recyclerView: RecyclerView) {
    recyclerView.setHasFixedSize(true)
}
