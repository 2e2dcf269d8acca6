package app.core.util

/** The selected-count suffix of a filter title: " (3)" for three selections, nothing for none. */
object SelectedCountFormatter {
    fun format(count: Int): String = if (count > 0) " ($count)" else ""
}
